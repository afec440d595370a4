package unnamed;

public final class CallRecord {
    public final String channelId;
    public int state;
    // null once the call has ended
    public VoipConnection connection;

    public CallRecord(String channelId) {
        this.channelId = channelId;
    }
}
