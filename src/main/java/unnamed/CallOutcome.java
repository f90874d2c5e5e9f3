package unnamed;

/** The outcome of a CallResponse: the call, its failure and a status. */
public class CallOutcome {
    public final CallResponse call;
    public final Throwable failure;
    public final int status;

    public CallOutcome(CallResponse call, Throwable failure, int status) {
        this.call = call;
        this.failure = failure;
        this.status = status;
    }
}
