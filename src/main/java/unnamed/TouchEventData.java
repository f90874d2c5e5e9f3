package unnamed;

/** The back gesture event that BackEventData and InProgressEvent copy. */
public class TouchEventData {
    public float touchX, touchY, progress;
    public int swipeEdge;
    public long frameTimeMillis;
}
