/*
 * EventSink implementation that keeps only a lock object; its constructor and sendMessage have
 * empty bodies.
 */
package unnamed;

public final class SyncSink implements EventSink {
    public final Object lock = new Object();

    public SyncSink(Options2 options, Callback callback) {
    }

    @Override
    public final void sendMessage(Message2 message) {
    }
}
