/*
 * Two-button question dialog whose whole layout is built in code: a centred message above a row
 * holding the cancel and confirm buttons. Each button forwards its click to the listener if one is
 * set. Neither button dismisses the dialog, so the listener decides whether it closes.
 */
package com.zenlano.kegel.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to leave the membership page; the listener gets onConfirm() or onCancel().
 */
public class ExitDialog extends Dialog {
    public OnDialogClickListener onDialogClickListener;

    public ExitDialog(Activity activity) {
        this(activity, "确定离开会员开通页面吗？", "再看看", "离开");
    }

    /** The same dialog with other texts (com.kegel.app's ExitDialog of the Kegel test). */
    public ExitDialog(Context context, String question, String cancelText, String confirmText) {
        super(context);
        // 16 dp in pixels, truncated; for example, density 2.75 gives 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText(question);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
        });
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm();
            }
        });
        // Zero width with weight 1 splits the row equally between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Can be set or replaced at any time, because the click handlers read the field on each tap.
     * While it is null, clicks do nothing.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
