package unnamed;

/** Hands the result of an Alipay payment run to its PayCallback, on the main thread. */
public final class PostResultTask implements Runnable {
    public final MetadataRepo run;
    public final PayCallback callback;
    public final String resultStatus;
    public final int kind;

    public PostResultTask(MetadataRepo run, PayCallback callback, String resultStatus, int kind) {
        this.run = run;
        this.callback = callback;
        this.resultStatus = resultStatus;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onPayFinished(resultStatus);
    }
}
