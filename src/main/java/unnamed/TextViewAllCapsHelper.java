/*
 * Reads a boolean from a TextView's styled attributes and forwards it to the TextHelperDelegate
 * inside the helper created for the view. Later toggles are forwarded to the same delegate.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewAllCapsHelper {

    public final TextView view;
    public final ObfuscatedHolder helper;

    public TextViewAllCapsHelper(TextView view) {
        this.view = view;
        helper = new ObfuscatedHolder(view);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // Stays true when the attribute at index 14 is absent.
        boolean useInputFilter = true;
        TypedArray a = view.getContext()
                .obtainStyledAttributes(attrs, Styleables.textViewAttrs,
                        defStyleAttr, 0);
        try {
            if (a.hasValue(14)) {
                useInputFilter = a.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray to the platform even if reading throws.
            a.recycle();
        }
        applyAllCaps(useInputFilter);
    }

    public final void setAllCapsEnabled(boolean enabled) {
        ((TextHelperDelegate) helper.delegate).setAllCapsEnabled(enabled);
    }

    public final void applyAllCaps(boolean enabled) {
        ((TextHelperDelegate) helper.delegate).applyAllCaps(enabled);
    }
}
