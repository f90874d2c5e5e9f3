package unnamed;

/** The listener that a TaskQueue is made with. */
public interface QueueListener {
}
