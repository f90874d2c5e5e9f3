package unnamed;

/** The owner that a BufferState points back to. */
public class BufferOwner {
}
