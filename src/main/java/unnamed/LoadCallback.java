package unnamed;

import android.util.Log;

import java.util.function.Consumer;

/** Error handler of a PracticeViewModel load (kind names the load): logs the failure. */
public final class LoadCallback implements Consumer<Throwable> {
    public final int kind;

    public LoadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.w("PracticeViewModel", "load failed (" + kind + ")", error);
    }
}
