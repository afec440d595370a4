/*
 * Drives VoipConnectionService and its connections the way Telecom would, and records
 * CallManager's events through a React context whose emitDeviceEvent keeps each payload. The first
 * test covers ringing, the incoming UI, answering with and without a video state, and dialing. The
 * second covers rejecting, hanging up and aborting, and checks disconnect causes, events, and that
 * ended calls leave both the service and CallManager's map.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.DisconnectCause;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoipConnectionTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Robolectric builds the service so its connection factories can be called directly.
     */
    private final VoipConnectionService service = Robolectric.setupService(VoipConnectionService.class);

    {
        // Runs once per test instance, installing a fresh capturing context through VoipPackage.
        // Channel ids still differ across tests because CallManager.calls is static and outlives
        // each instance.
        new VoipPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
            @Override
            public void emitDeviceEvent(String eventName, Object data) {
                // Stripping quotes turns the JSON into the form the assertions compare, such as
                // {type:answer,channelId:c1}.
                events.add(data.toString().replace("\"", ""));
            }
        });
    }

    private Connection call(String channelId, boolean incoming) {
        Bundle extras = new Bundle();
        extras.putString("callerName", "Ada");
        // The address uses CallManager.toAddressUri's sip form, from which the service reads the
        // channel id; the account handle passed is null.
        ConnectionRequest request = new ConnectionRequest(null, Uri.parse("sip:" + channelId), extras);
        Connection connection = incoming ? service.onCreateIncomingConnection(null, request) : service.onCreateOutgoingConnection(null, request);
        // the service forgets a connection once it is destroyed
        service.addExistingConnection(null, connection);
        return connection;
    }

    private void assertEnded(Connection connection, int cause) {
        assertEquals(cause, connection.getDisconnectCause().getCode());
        // An ended call must be gone from the service's connections and from CallManager's map,
        // looked up by the channel id in its address.
        assertFalse(service.getAllConnections().contains(connection) || CallManager.calls.containsKey(connection.getAddress().getSchemeSpecificPart()));
    }

    @Test
    public void anIncomingCallRingsShowsItsUiAndIsAnsweredAnOutgoingOneDials() {
        Connection incoming = call("c1", true);
        assertEquals(Connection.STATE_RINGING, incoming.getState());
        assertEquals("sip:c1 Ada", incoming.getAddress() + " " + incoming.getCallerDisplayName());
        // Showing the UI gives the incoming event and answering gives the answer event, as the
        // expected list shows.
        incoming.onShowIncomingCallUi();
        incoming.onAnswer();
        assertEquals(Connection.STATE_ACTIVE, incoming.getState());
        Connection withVideoState = call("c2", true);
        // Answering with video state 0 must activate the call just as the plain onAnswer does.
        withVideoState.onAnswer(0);
        assertEquals(Connection.STATE_ACTIVE, withVideoState.getState());
        assertEquals("[{type:incoming,channelId:c1,callerName:Ada}, {type:answer,channelId:c1}, {type:answer,channelId:c2}]", events.toString());
        assertEquals(Connection.STATE_DIALING, call("c3", false).getState());
    }

    @Test
    public void rejectingHangingUpAndAbortingEndTheCall() {
        Connection rejected = call("c5", true);
        // Rejecting emits an end event with reason rejected and leaves cause REJECTED.
        rejected.onReject();
        // Telecom's later onDisconnect adds nothing
        rejected.onDisconnect();
        Connection hungUp = call("c6", false);
        // Hanging up and aborting both report reason hangup and leave cause LOCAL.
        hungUp.onDisconnect();
        Connection aborted = call("c7", false);
        aborted.onAbort();
        assertEquals("[{type:end,channelId:c5,reason:rejected}, {type:end,channelId:c6,reason:hangup}, {type:end,channelId:c7,reason:hangup}]", events.toString());
        assertEnded(rejected, DisconnectCause.REJECTED);
        assertEnded(hungUp, DisconnectCause.LOCAL);
        assertEnded(aborted, DisconnectCause.LOCAL);
    }
}
