package unnamed;

import com.zenlano.kegel.MyApplication;

/** Uploads the local training completions that wait in the outbox, then tells the callback. */
public final class SyncTask implements Runnable {
    public final RecordClient client;
    public final CancelToken token;
    public final UploadCallback callback;

    public SyncTask(RecordClient client, CancelToken token, UploadCallback callback, int kind) {
        this.client = client;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (token.cancelled) {
            return;
        }
        client.sync.sync(MyApplication.instance);
        callback.run();
    }
}
