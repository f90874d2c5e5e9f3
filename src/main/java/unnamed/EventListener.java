/*
 * Callback that receives an event-time object together with the flag set describing the events.
 */
package unnamed;

import androidx.media3.common.FlagSet;

public interface EventListener {
    void onEvent(Object eventTime, FlagSet eventParameters);
}
