/*
 * Callbacks for a position's start, fractional progress offset and stop.
 */
package unnamed;

public interface PositionListener {

    void onStart(int position);

    void onProgress(int position, float offset);

    void onStop(int position);
}
