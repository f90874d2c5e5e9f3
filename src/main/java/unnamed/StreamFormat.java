package unnamed;

/** The stream format that a BufferProcessor transforms. */
public class StreamFormat {
}
