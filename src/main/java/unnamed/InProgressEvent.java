/*
 * Progress event that carries the latest touch data. Two events are equal only when both are
 * exactly this class with equal latestEvent values, and the hash is latestEvent's hash minus 31.
 */
package unnamed;

import java.util.Objects;

public final class InProgressEvent extends ProgressEvent {

    public final TouchEventData latestEvent;

    public InProgressEvent(TouchEventData latestEvent) {
        // getClass on a null argument throws NullPointerException, so construction rejects null.
        latestEvent.getClass();
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && InProgressEvent.class == obj.getClass()) {
                InProgressEvent other = (InProgressEvent) obj;
                return Objects.equals(this.latestEvent, other.latestEvent);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
    }
}
