/*
 * Dialog cancel listener whose behaviour depends on which. With 0 it forwards the cancel to a
 * BaseDialogFragment target. Any other value finishes the target activity. The target must have
 * the type that which selects.
 */
package unnamed;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int which;
    public final Object target;

    public DialogCancelListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.which) {
            case 0:
                BaseDialogFragment fragment = (BaseDialogFragment) this.target;
                // The fragment's dialog is checked first, so a fragment that has no dialog is
                // skipped.
                if (BaseDialogFragment.dialogOf(fragment) != null) {
                    fragment.onCancel(BaseDialogFragment.dialogOf(fragment));
                }
                return;
            default:
                ((DownloadTaskDeleteActivity) this.target).finish();
                return;
        }
    }
}
