/*
 * Adapts an AppCompatTextView to ViewCallAdapter: both callbacks forward their int argument
 * unchanged, together with the stored view, to static methods on AppCompatTextView.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewAutoSizeHelper extends ViewCallAdapter {

    public final AppCompatTextView textView;

    public TextViewAutoSizeHelper(AppCompatTextView textView) {
        super(7, textView);
        this.textView = textView;
    }

    @Override
    public final void applyAutoSizeStep(int step) {
        AppCompatTextView.e(this.textView, step);
    }

    @Override
    public final void applyAutoSizeMin(int min) {
        AppCompatTextView.d(this.textView, min);
    }
}
