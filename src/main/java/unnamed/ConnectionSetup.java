/*
 * Puts a connection into CallManager's map under its channel id while holding CallManager's lock,
 * creating the record if absent and replacing any earlier connection.
 */
package unnamed;

public final class ConnectionSetup {
    public static void register(VoipConnection connection) {
        synchronized (CallManager.INSTANCE) {
            CallManager.calls.computeIfAbsent(connection.channelId, CallRecord::new).connection = connection;
        }
    }
}
