/*
 * Immutable holder for one frame's index, bytes and keyframe flag.
 */
package unnamed;

public final class FrameData {
    public final int index;
    public final byte[] data;
    public final boolean keyframe;

    /**
     * The keyframe flag comes first here, unlike the field order.
     */
    public FrameData(boolean keyframe, int index, byte[] data) {
        this.index = index;
        this.data = data;
        this.keyframe = keyframe;
    }
}
