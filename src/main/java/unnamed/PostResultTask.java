package unnamed;

/** Hands the result of an Alipay payment run to its PayCallback, on the main thread. */
public final class PostResultTask implements Runnable {
    public final PayCallback callback;
    public final String resultStatus;

    public PostResultTask(MetadataRepo run, PayCallback callback, String resultStatus, int kind) {
        this.callback = callback;
        this.resultStatus = resultStatus;
    }

    @Override
    public void run() {
        callback.onPayFinished(resultStatus);
    }
}
