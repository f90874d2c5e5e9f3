package unnamed;

/** The message that an EventSink receives. */
public class Message2 {
}
