/*
 * Keeps a process-wide map from channel id to CallRecord and turns call changes into JSON events
 * for React Native. ConnectionSetup puts connections into the map. answerCall and rejectCall look
 * a call up, move its Telecom connection to active or disconnected, record the new state and emit
 * a VoipCallEvent. Once a call has ended it is removed from the map, so a later answer or reject
 * on that id returns without effect. The map is a plain HashMap; the synchronized methods here and
 * ConnectionSetup lock INSTANCE around their access to it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.telecom.DisconnectCause;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.json.JSONObject;

public final class CallManager {
    public static final CallManager INSTANCE = new CallManager();
    public static final Map<String, CallRecord> calls = new HashMap<>();
    // from VoipPackage; no event is sent without it
    public static volatile ReactApplicationContext reactContext;

    public static Uri toAddressUri(String channelId) {
        // VoipConnectionService reads the channel id back with getSchemeSpecificPart, so for
        // example c1 becomes sip:c1 and back again.
        return Uri.fromParts("sip", channelId, null);
    }

    // 1 active, 2 ended
    public static void setState(CallRecord call, int state) {
        call.state = state;
        // Ending also drops the record from the map, so later lookups by this channel id find
        // nothing.
        if (state == 2) {
            calls.remove(call.channelId);
        }
    }

    public static void emitEvent(Map<String, ?> event) {
        // Events raised before VoipPackage supplies a context are dropped, not queued.
        if (reactContext != null) {
            reactContext.emitDeviceEvent("VoipCallEvent", new JSONObject(event).toString());
        }
    }

    public static void showIncomingCall(CallRecord call) {
        // Reads the caller name through the record's connection, so the record must not have
        // ended; for c1 and caller Ada the payload carries type incoming, channelId c1 and
        // callerName Ada.
        emitEvent(MapsKt.mapOf(new Pair<>("type", "incoming"), new Pair<>("channelId", call.channelId), new Pair<>("callerName", call.connection.getCallerDisplayName())));
    }

    public synchronized void answerCall(Context context, String channelId) {
        CallRecord call = calls.get(channelId);
        if (call == null) {
            return;
        }
        call.connection.setActive();
        setState(call, 1);
        emitEvent(MapsKt.mapOf(new Pair<>("type", "answer"), new Pair<>("channelId", channelId)));
    }

    public synchronized void rejectCall(Context context, String channelId) {
        CallRecord call = calls.get(channelId);
        if (call == null) {
            return;
        }
        VoipConnection connection = call.connection;
        // The connection is detached before the state change and the event, so an ended record
        // never holds a connection.
        call.connection = null;
        setState(call, 2);
        emitEvent(MapsKt.mapOf(new Pair<>("type", "end"), new Pair<>("channelId", channelId), new Pair<>("reason", "rejected")));
        // so that Telecom's later onDisconnect adds nothing
        connection.finished = true;
        connection.setDisconnected(new DisconnectCause(DisconnectCause.REJECTED));
        connection.destroy();
    }
}
