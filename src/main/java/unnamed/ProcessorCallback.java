package unnamed;

/** The callback that a BufferProcessor is given. */
public interface ProcessorCallback {
}
