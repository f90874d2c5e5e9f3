/*
 * Shows a non-cancelable consent dialog whose message carries links, plus agree and disagree
 * buttons. Both buttons get ConsentClickListener instances, with case 0 for agree and case 1 for
 * disagree. The result goes to the parent FragmentManager once, under key
 * "privacy_consent_decision_result" with an "action" string. The resultSent flag survives
 * recreation through the saved state, so a restored dialog keeps its buttons disabled. That flag
 * also stops a second result from being sent.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zenlano.kegel.R;

public final class PrivacyConsentDialog extends DialogFragment {
    public AppCompatButton agreeButton;
    public AppCompatButton disagreeButton;
    /**
     * Once true it stays true: dismissWithResult sets it, updateButtons disables both buttons from
     * it, and it is written to the saved state.
     */
    public boolean resultSent;

    /**
     * The parent FragmentManager is read before dismissNow, because getParentFragmentManager
     * throws once the fragment is no longer attached.
     */
    public final void dismissWithResult(String str) {
        if (!this.resultSent) {
            this.resultSent = true;
            updateButtons();
            FragmentManager parentFragmentManager = getParentFragmentManager();
            dismissNow();
            Bundle bundle = new Bundle();
            bundle.putString("action", str);
            parentFragmentManager.setFragmentResult("privacy_consent_decision_result", bundle);
        }
    }

    /**
     * Skips the buttons while they are null, which is the case before onViewCreated and after
     * onDestroyView. Touches outside the dialog are disabled every time it runs.
     */
    public final void updateButtons() {
        AppCompatButton appCompatButton = this.agreeButton;
        if (!(appCompatButton == null || this.disagreeButton == null)) {
            appCompatButton.setEnabled(!this.resultSent);
            this.disagreeButton.setEnabled(!this.resultSent);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A fresh creation has no bundle and starts with no result sent.
        this.resultSent = bundle != null && bundle.getBoolean("privacy_consent_dialog.result_sent", false);
        setStyle(1, R.style.MyDialogStyle);
        setCancelable(false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_privacy_consent, viewGroup, false);
    }

    /**
     * Clearing the references stops updateButtons from touching views that have been destroyed.
     */
    @Override
    public final void onDestroyView() {
        this.agreeButton = null;
        this.disagreeButton = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("privacy_consent_dialog.result_sent", this.resultSent);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Layout width is the screen width minus 56dp, in the range 0 to 420dp. For example, 360dp at
     * density 3 gives 304dp, which is 912 px. A screen of 800dp is capped at 420dp, and a width
     * under 56dp gives 0.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            float density = getResources().getDisplayMetrics().density;
            int screenWidthDp = getResources().getConfiguration().screenWidthDp;
            // A screenWidthDp of zero is replaced by the pixel width divided by density.
            if (screenWidthDp == 0) {
                screenWidthDp = Math.round(((float) getResources().getDisplayMetrics().widthPixels) / density);
            }
            // Screen width minus a 56dp margin, capped at 420dp.
            window.setLayout(Math.round(density * ((float) Math.min(420, Math.max(0, screenWidthDp - 56)))), -2);
        }
        updateButtons();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) view.findViewById(R.id.txt_duh_content);
        this.agreeButton = (AppCompatButton) view.findViewById(R.id.btn_duh_agree);
        this.disagreeButton = (AppCompatButton) view.findViewById(R.id.btn_duh_unagree);
        ViewAccessibility.setHeading(textView, true);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getText(R.string.privacy_consent_message));
        Annotation[] annotationArr = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), Annotation.class);
        // Only annotations with key "link" and value "user_agreement" or "privacy_policy" become
        // LinkSpans over the same range; other annotations stay in the text unchanged.
        for (Annotation annotation : annotationArr) {
            String key = annotation.getKey();
            if (TextUtils.equals("link", key)) {
                String value = annotation.getValue();
                LinkSpan linkSpan = null;
                if (TextUtils.equals("user_agreement", value) || TextUtils.equals("privacy_policy", value)) {
                    linkSpan = new LinkSpan(this, value);
                }
                if (linkSpan != null) {
                    spannableStringBuilder.setSpan(linkSpan, spannableStringBuilder.getSpanStart(annotation), spannableStringBuilder.getSpanEnd(annotation), 33);
                }
            }
        }
        // Without LinkMovementMethod, taps would not reach the clickable spans.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setHighlightColor(0);
        textView2.setText(spannableStringBuilder);
        this.agreeButton.setOnClickListener(new ConsentClickListener(this, 0));
        this.disagreeButton.setOnClickListener(new ConsentClickListener(this, 1));
        updateButtons();
    }
}
