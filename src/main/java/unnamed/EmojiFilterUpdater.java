/*
 * Runs when EmojiCompat finishes initializing and reprocesses a TextView's text so emoji handling
 * is applied to text set earlier. It acts only if the view and filter are both still reachable,
 * the filter is still installed on the view, and the view is attached to a window. Weak references
 * let the view and filter be garbage-collected while initialization is pending.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiFilterUpdater extends EmojiCompat.InitCallback {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public EmojiFilterUpdater(TextView textView, InputFilter filter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filter);
    }

    @Override
    public final void onInitialized() {
        CharSequence charSequence;
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (Object obj : filters) {
                    // Uses identity, not equals, so only this exact filter instance counts. The
                    // method returns after the first match, whether or not the view is attached.
                    if (obj == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            EmojiCompat compat = EmojiCompat.get();
                            CharSequence text = textView.getText();
                            int i;
                            // Null text is processed over the range 0 to 0.
                            if (text == null) {
                                i = 0;
                            } else {
                                i = text.length();
                            }
                            charSequence = compat.process(text, 0, i);
                            // An identical instance means nothing was replaced, so setText and the
                            // selection restore are skipped.
                            if (text != charSequence) {
                                // Selection.getSelectionStart and getSelectionEnd return -1 when
                                // there is no selection. The values are read before setText so
                                // they can be restored afterwards.
                                int selectionStart = Selection.getSelectionStart(charSequence);
                                int selectionEnd = Selection.getSelectionEnd(charSequence);
                                textView.setText(charSequence);
                                if (charSequence instanceof Spannable) {
                                    Spannable spannable = (Spannable) charSequence;
                                    // With both ends present the range is restored. With only one,
                                    // the cursor is placed at that offset.
                                    if (selectionStart >= 0 && selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                                    } else if (selectionStart >= 0) {
                                        Selection.setSelection(spannable, selectionStart);
                                    } else if (selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionEnd);
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
