package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;

import com.zenlano.kegel.R;

/**
 * Callbacks of the Mine page, picked by kind: 0 training totals, 1 membership state and 3 app
 * configuration (observers); 2 the share dialog's result; 4 the return from the share sheet.
 */
public final class MineFragmentListener implements Observer<Object>, FragmentResultListener, ActivityResultCallback<Object> {
    public final MineFragment fragment;
    public final int kind;

    public MineFragmentListener(MineFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.binding == null) {
            return;
        }
        switch (kind) {
            case 0: {
                UserStats stats = (UserStats) value;
                // Totals belong to the signed-in account; signed out the page keeps its zeros.
                if (stats != null && fragment.getViewModel().isLoggedIn()) {
                    fragment.showTrainingStats(stats.days, stats.seconds / 60L);
                }
                return;
            }
            default:
                fragment.refreshUserInfo();
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        final String text = fragment.getString(R.string.share_text, fragment.getString(R.string.app_name));
        final String title = fragment.getString(R.string.share_title);
        // Built on the share executor, launched back on the main thread.
        fragment.startShare(() -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(send, title);
            fragment.postToMainThread(() -> fragment.shareLauncher.launch(chooser));
        });
    }

    @Override
    public final void onActivityResult(Object result) {
    }
}
