package unnamed;

/** The frame-processor factory that VideoGraphLoader hands to the video graph factory. */
public class FrameProcessorFactory {
}
