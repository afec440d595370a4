/*
 * Models one VoIP call as an Android Telecom connection keyed by a channel id, reporting itself as
 * ringing for incoming calls or dialing otherwise. Answer and reject requests go straight to
 * CallManager, while showing the incoming call UI and ending the call look up the CallRecord in
 * CallManager.calls while holding the CallManager.INSTANCE lock. Hanging up detaches this
 * connection from its record, emits an end event, then marks the connection disconnected and
 * destroys it; abort takes the same path.
 */
package unnamed;

import android.content.Context;
import android.telecom.Connection;
import android.telecom.DisconnectCause;
import android.telecom.TelecomManager;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class VoipConnection extends Connection {
    /**
     * Checked before taking the lock, so once true, onDisconnect returns without touching the call
     * record or Telecom; volatile makes a write from another thread visible here.
     */
    public volatile boolean finished;
    public final Context context;
    public final String channelId;

    public VoipConnection(Context context, String channelId, String callerName, boolean isIncoming) {
        this.context = context;
        this.channelId = channelId;
        ConnectionSetup.register(this);
        setAudioModeIsVoip(true);
        setAddress(CallManager.toAddressUri(channelId), TelecomManager.PRESENTATION_ALLOWED);
        setCallerDisplayName(callerName, TelecomManager.PRESENTATION_ALLOWED);
        // The initial Telecom state follows call direction: incoming calls ring, outgoing ones
        // dial.
        if (isIncoming) {
            setRinging();
        } else {
            setDialing();
        }
    }

    @Override // android.telecom.Connection
    public void onShowIncomingCallUi() {
        synchronized (CallManager.INSTANCE) {
            // A channel with no record, for example one already removed, shows nothing.
            CallRecord call = CallManager.calls.get(channelId);
            if (call != null) {
                CallManager.showIncomingCall(call);
            }
        }
    }

    @Override // android.telecom.Connection
    public void onAnswer() {
        CallManager.INSTANCE.answerCall(this.context, this.channelId);
    }

    @Override // android.telecom.Connection
    public void onReject() {
        CallManager.INSTANCE.rejectCall(this.context, this.channelId);
    }

    @Override // android.telecom.Connection
    public void onDisconnect() {
        if (this.finished) {
            return;
        }
        synchronized (CallManager.INSTANCE) {
            CallRecord call = CallManager.calls.get(channelId);
            // Only end the call if this connection is still the one attached to it
            if (call != null && call.connection == this) {
                call.connection = null;
                CallManager.setState(call, 2);
                CallManager.emitEvent(MapsKt.mapOf(new Pair<>("type", "end"), new Pair<>("channelId", channelId), new Pair<>("reason", "hangup")));
            }
        }
        // Telecom is told the hangup was local and the connection is destroyed even when no
        // matching record was found.
        setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));
        destroy();
    }

    @Override // android.telecom.Connection
    public void onAbort() {
        // An abort is handled exactly as a local hangup.
        onDisconnect();
    }

    @Override // android.telecom.Connection
    public void onAnswer(int videoState) {
        // The video state is ignored; answering works the same as the no-argument overload.
        CallManager.INSTANCE.answerCall(this.context, this.channelId);
    }
}
