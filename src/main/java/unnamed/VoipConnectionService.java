/*
 * Creates a VoipConnection for each incoming or outgoing call Telecom asks for. The channel id
 * comes from the request address and the caller name from the callerName extra. The incoming flag
 * sets the starting state: VoipConnectionTest sees ringing for incoming calls and dialing for
 * outgoing ones.
 */
package unnamed;

import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;

// Telecom's start
public final class VoipConnectionService extends ConnectionService {
    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle account, ConnectionRequest request) {
        return createConnection(request, true);
    }

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle account, ConnectionRequest request) {
        return createConnection(request, false);
    }

    private Connection createConnection(ConnectionRequest request, boolean incoming) {
        // Requests without extras give a null caller name.
        Bundle extras = request.getExtras();
        // the address is CallManager.toAddressUri(channelId)
        return new VoipConnection(this, request.getAddress().getSchemeSpecificPart(), extras != null ? extras.getString("callerName") : null, incoming);
    }
}
