/*
 * Marker interface that extends StateListener and declares no methods of its own.
 */
package unnamed;

public interface EventSource extends StateListener {

}
