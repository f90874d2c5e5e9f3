/*
 * Runs the feedback form, which has a content field, a contact field, a length label, a status
 * line and a submit button. initViews builds a FeedbackViewModel through
 * PayResultViewModelFactory, using the intent extras and the repository from the application's
 * container. initData adds a CounterTextWatcher to each field, observes the view model's uiState
 * and the base class's sharedEvent, and routes back and submit through FeedbackClickListener.
 * setTextKeepCursor writes a string into a field while keeping the cursor within range and skips
 * text that is unchanged.
 */
package com.zenlano.kegel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;

import unnamed.ActivityFeedbackBinding;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.CounterTextWatcher;
import unnamed.ErrorReporter;
import unnamed.FeedbackClickListener;
import unnamed.FeedbackObserver;
import unnamed.FeedbackViewModel;
import unnamed.PayResultViewModelFactory;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import androidx.lifecycle.ViewModelProvider;

public class FeedBackActivity extends BaseActivity {
    /**
     * The value is assigned in the static block rather than at the declaration, so it is not a
     * compile-time constant and is read at run time.
     */
    public static final int DEFAULT_STATE;
    public FeedbackViewModel feedbackViewModel;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void initViews() {
        // MyApplication.instance must already be set when this runs, because the repository is
        // read from its app container.
        PayResultViewModelFactory factory = new PayResultViewModelFactory(this, getIntent().getExtras(), MyApplication.instance.getAppContainer().repository, 2);
        feedbackViewModel = new ViewModelProvider(this, factory).get(FeedbackViewModel.class);
    }

    /**
     * Returns without touching the field when the text already matches, so no TextWatcher fires
     * and the cursor stays where it is. Otherwise the old cursor is clamped into the new text: a
     * cursor at 10 with a 4-character string lands at 4, and a selection start of -1 lands at 0.
     */
    public static void setTextKeepCursor(AppCompatEditText editText, String str) {
        if (str.contentEquals(editText.getText())) {
            return;
        }
        int selectionStart = editText.getSelectionStart();
        editText.setText(str);
        editText.setSelection(Math.max(Math.min(selectionStart, str.length()), 0));
    }

    @Override
    public final BindingRoot createBinding() {
        // Uses the same chain as the other screens: feedback_scroll is only checked for presence,
        // and the root must be a LinearLayout for the cast below.
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        int id = R.id.et_contact;
        AppCompatEditText etContact = (AppCompatEditText) ViewFinder.findChildViewById(R.id.et_contact, view);
        if (etContact != null) {
            id = R.id.et_content;
            AppCompatEditText etContent = (AppCompatEditText) ViewFinder.findChildViewById(R.id.et_content, view);
            if (etContent != null) {
                id = R.id.feedback_scroll;
                if ((NestedScrollView) ViewFinder.findChildViewById(R.id.feedback_scroll, view) != null) {
                    id = R.id.iv_back;
                    AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.iv_back, view);
                    if (ivBack != null) {
                        id = R.id.tv_contact_label;
                        TextView tvContactLabel = (TextView) ViewFinder.findChildViewById(R.id.tv_contact_label, view);
                        if (tvContactLabel != null) {
                            id = R.id.tv_content_label;
                            TextView tvContentLabel = (TextView) ViewFinder.findChildViewById(R.id.tv_content_label, view);
                            if (tvContentLabel != null) {
                                id = R.id.tv_lenght;
                                TextView tvLenght = (TextView) ViewFinder.findChildViewById(R.id.tv_lenght, view);
                                if (tvLenght != null) {
                                    id = R.id.tv_status;
                                    TextView tvStatus = (TextView) ViewFinder.findChildViewById(R.id.tv_status, view);
                                    if (tvStatus != null) {
                                        id = R.id.tv_submit;
                                        AppCompatButton tvSubmit = (AppCompatButton) ViewFinder.findChildViewById(R.id.tv_submit, view);
                                        if (tvSubmit != null) {
                                            id = R.id.tv_title;
                                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                                            if (tvTitle != null) {
                                                return new ActivityFeedbackBinding((LinearLayout) view, etContact, etContent,
                                                        ivBack, tvContactLabel, tvContentLabel, tvLenght, tvStatus,
                                                        tvSubmit, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view and returns null in place of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initData() {

        // The title and the two labels become headings, and the status line gets live region mode
        // 1, the polite mode, so its changes are announced. Both text watchers are the same class,
        // told apart by the second argument: 0 for content and 1 for contact.
        ViewAccessibility.setAccessibilityHeading(((ActivityFeedbackBinding) binding).tvTitle, true);
        ViewAccessibility.setAccessibilityHeading(((ActivityFeedbackBinding) binding).tvContentLabel, true);
        ViewAccessibility.setAccessibilityHeading(((ActivityFeedbackBinding) binding).tvContactLabel, true);
        ((ActivityFeedbackBinding) binding).tvStatus.setAccessibilityLiveRegion(1);
        ((ActivityFeedbackBinding) binding).etContent.addTextChangedListener(new CounterTextWatcher(this, 0));
        ((ActivityFeedbackBinding) binding).etContact.addTextChangedListener(new CounterTextWatcher(this, 1));

        // Both sources are observed with this activity as owner, so delivery follows its
        // lifecycle. The observers, like the watchers, are one class split by index.
        feedbackViewModel.uiState.observe(this, new FeedbackObserver(this, 0));
        getViewModel().sharedEvent.observe(this, new FeedbackObserver(this, 1));


        ((ActivityFeedbackBinding) binding).ivBack.setOnClickListener(new FeedbackClickListener(this, 0));
        ((ActivityFeedbackBinding) binding).tvSubmit.setOnClickListener(new FeedbackClickListener(this, 1));
    }
}
