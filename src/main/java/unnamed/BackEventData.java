/*
 * Holds an unchanging copy of one back-gesture sample: the touch position, progress, swipe edge
 * and frame time taken from a TouchEventData, which can be printed for logging.
 */
package unnamed;

public final class BackEventData {

	public final float touchX;

	public final float touchY;

	public final float progress;

	public final int swipeEdge;

	public final long frameTimeMillis;

	public BackEventData(TouchEventData touchEventData) {
		float eventTouchX = touchEventData.touchX;
		float eventTouchY = touchEventData.touchY;
		float eventProgress = touchEventData.progress;
		int eventSwipeEdge = touchEventData.swipeEdge;
		long eventFrameTimeMillis = touchEventData.frameTimeMillis;
		this.touchX = eventTouchX;
		this.touchY = eventTouchY;
		this.progress = eventProgress;
		this.swipeEdge = eventSwipeEdge;
		this.frameTimeMillis = eventFrameTimeMillis;
	}

	@Override
	public final String toString() {
		// The printed label is BackEventCompat rather than this class's name, so searches of log
		// output need that text.
		String str = "BackEventCompat(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ')';
		return str;
	}
}
