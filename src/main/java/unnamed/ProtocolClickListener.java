package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenlano.kegel.ui.activity.DeleteAccountActivity;
import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;

/**
 * Kind 0: the delete-account button opens DeleteAccountActivity. Kind 1: the back button acts
 * like the system back (steps back through the page history, then closes).
 */
public final class ProtocolClickListener implements View.OnClickListener {
    public final ProtocolWebViewActivity activity;
    public final int kind;

    public ProtocolClickListener(ProtocolWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
                return;
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
