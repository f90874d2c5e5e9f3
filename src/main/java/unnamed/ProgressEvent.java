package unnamed;

/** The state of a back gesture: IdleState or InProgressEvent. */
public abstract class ProgressEvent {
}
