package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the home page's record work on the main thread: submit posts a task after delayMs (0: at
 * once) and returns a handle that drops it. Uploads go through the completion sync.
 */
public final class RecordClient {
    public final CompletionJournalSync sync;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RecordClient(CompletionJournalSync sync) {
        this.sync = sync;
    }

    public final Cancelable submit(int delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
        return () -> handler.removeCallbacks(task);
    }
}
