package unnamed;

/** The pool of buffers that a ClientConfig holds. */
public class BufferPool {
}
