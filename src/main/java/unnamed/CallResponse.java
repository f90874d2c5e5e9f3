package unnamed;

/** The call that a QueuedCallTask runs. */
public abstract class CallResponse {
    public abstract CallOutcome execute();
}
