/*
 * Holds the views of activity_feedback under a LinearLayout root: two edit boxes with their
 * labels, a length counter, a status text, a submit button and a title. getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

/** View binding of activity_feedback: content and contact boxes, counter, status and submit. */
public final class ActivityFeedbackBinding implements BindingRoot {
    public final LinearLayout root;
    public final AppCompatEditText etContact;
    public final AppCompatEditText etContent;
    public final AppCompatImageButton ivBack;
    public final TextView tvContactLabel;
    public final TextView tvContentLabel;
    public final TextView tvLenght;
    public final TextView tvStatus;
    /**
     * Holds an AppCompatButton despite the tv prefix, so button calls apply to it.
     */
    public final AppCompatButton tvSubmit;
    public final TextView tvTitle;

    /**
     * Stores the views unchecked; etContact and etContent share a type, as do the five TextView
     * arguments, so a swapped order compiles and must be avoided.
     */
    public ActivityFeedbackBinding(LinearLayout root, AppCompatEditText etContact, AppCompatEditText etContent,
            AppCompatImageButton ivBack, TextView tvContactLabel, TextView tvContentLabel, TextView tvLenght,
            TextView tvStatus, AppCompatButton tvSubmit, TextView tvTitle) {
        this.root = root;
        this.etContact = etContact;
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.tvContactLabel = tvContactLabel;
        this.tvContentLabel = tvContentLabel;
        this.tvLenght = tvLenght;
        this.tvStatus = tvStatus;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
