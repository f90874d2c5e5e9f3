package unnamed;

/** Receives messages; SyncSink is one. */
public interface EventSink {
    void sendMessage(Message2 message);
}
