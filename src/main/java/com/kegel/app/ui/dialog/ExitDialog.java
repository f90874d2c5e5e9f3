/*
 * Builds the exit dialog on the base ExitDialog with fixed text and cancelling turned off, and
 * relays its two click callbacks to a Listener.
 */
package com.kegel.app.ui.dialog;

import android.content.Context;

/**
 * Asks whether to leave the Kegel test; the listener gets confirm() or cancel().
 */
public class ExitDialog extends com.zenlano.kegel.ui.dialog.ExitDialog {
    public ExitDialog(Context context) {
        super(context, "确定退出测试吗？", "继续测试", "退出");
        setCancelable(false);
    }

    /**
     * A null listener fails only later, when a button is clicked.
     */
    public void setListener(Listener listener) {
        setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm() {
                listener.confirm();
            }

            @Override
            public void onCancel() {
                listener.cancel();
            }
        });
    }

    public interface Listener {
        void confirm();

        void cancel();
    }
}
