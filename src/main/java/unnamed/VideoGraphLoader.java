/*
 * Creates a SingleInputVideoGraph.Factory by reflection with this loader's FrameProcessorFactory
 * and calls start on the result.
 */
package unnamed;

public final class VideoGraphLoader {

    public final FrameProcessorFactory factory;

    public VideoGraphLoader() {
        this.factory = new FrameProcessorFactory();
    }

    public final void start() {
        VideoGraphLoader nativeFactory;
        try {
            nativeFactory =
                    (VideoGraphLoader)
                            (Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory")
                                    .getConstructor(FrameProcessorFactory.class)
                                    .newInstance(this.factory));
        } catch (Exception e) {
            // Any reflective failure, such as a missing class or constructor, surfaces as
            // IllegalStateException with the cause attached.
            throw new IllegalStateException(e);
        }
        nativeFactory.start();
    }
}
