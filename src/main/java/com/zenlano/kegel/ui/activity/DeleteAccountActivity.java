/*
 * Drives the account deletion screen. initViews obtains an activity-scoped DeleteAccountViewModel
 * built with the intent extras. initData wires headings, the three click listeners, a fragment
 * result listener for the confirmation dialog, and observers of the view model's uiState and the
 * shared membership data. onStart asks the view model to refresh every time the screen starts. The
 * delete button's enabled state depends on both confirmState and debouncer, and
 * updateConfirmButton recomputes it from the two.
 */
package com.zenlano.kegel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.zenlano.kegel.R;

import unnamed.ActivityDeleteAccountBinding;
import unnamed.AnimSpec;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.ConfirmState;
import unnamed.Debouncer;
import unnamed.DeleteAccountObserver;
import unnamed.DeleteAccountViewModel;
import unnamed.DeleteActionListener;
import unnamed.DeleteConfirmDialog;
import unnamed.ErrorReporter;
import unnamed.RetryPolicy;
import unnamed.RunnableTask;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class DeleteAccountActivity extends BaseActivity {
    /**
     * Shared by the privacy-policy link and the delete button.
     */
    public static final AnimSpec DELETE_TRANSITION = new AnimSpec(2);
    public DeleteAccountViewModel deleteAccountViewModel;
    public final RetryPolicy retryPolicy = new RetryPolicy(24);
    public final RunnableTask actionCallback = new RunnableTask(14, this);
    /**
     * updateConfirmButton reads only its state field and treats the values 2 and 3 as reasons to
     * disable the delete button.
     */
    public Debouncer debouncer = new Debouncer(1, 1);
    /**
     * Null until it is assigned elsewhere, and a null value counts as not confirmed.
     */
    public ConfirmState confirmState;

    @Override
    public final BindingRoot createBinding() {
        // Uses the same chain as the other screens: delete_account_scroll and layout are only
        // checked for presence, and the root must be a LinearLayout for the cast below.
        View view = getLayoutInflater().inflate(R.layout.activity_delete_account, null, false);
        int id = R.id.delete_account_scroll;
        if ((NestedScrollView) ViewFinder.findChildViewById(R.id.delete_account_scroll, view) != null) {
            id = R.id.iv_back;
            AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.iv_back, view);
            if (ivBack != null) {
                id = R.id.layout;
                if ((LinearLayout) ViewFinder.findChildViewById(R.id.layout, view) != null) {
                    id = R.id.tv_delete_account;
                    AppCompatTextView tvDeleteAccount = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_delete_account, view);
                    if (tvDeleteAccount != null) {
                        id = R.id.tv_privacy_policy;
                        TextView tvPrivacyPolicy = (TextView) ViewFinder.findChildViewById(R.id.tv_privacy_policy, view);
                        if (tvPrivacyPolicy != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                            if (tvTitle != null) {
                                id = R.id.tv_warning_title;
                                TextView tvWarningTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_warning_title, view);
                                if (tvWarningTitle != null) {
                                    return new ActivityDeleteAccountBinding((LinearLayout) view, ivBack, tvDeleteAccount,
                                            tvPrivacyPolicy, tvTitle, tvWarningTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view, then yields null instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // A ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes, so the factory builds one only when none exists yet.
        ViewModelFactory factory = new ViewModelFactory(this, getIntent().getExtras(), 0);
        deleteAccountViewModel = new ViewModelProvider(this, factory).get(DeleteAccountViewModel.class);
    }


    @Override
    public final void initData() {
        ViewAccessibility.setAccessibilityHeading(((ActivityDeleteAccountBinding) binding).tvTitle, true);
        ViewAccessibility.setAccessibilityHeading(((ActivityDeleteAccountBinding) binding).tvWarningTitle, true);
        ViewAccessibility.attachAnimation(((ActivityDeleteAccountBinding) binding).tvPrivacyPolicy, DELETE_TRANSITION);
        ViewAccessibility.attachAnimation(((ActivityDeleteAccountBinding) binding).tvDeleteAccount, DELETE_TRANSITION);
        // With this activity as lifecycle owner, FragmentManager delivers results posted under
        // this key only while the activity is at least started.
        getSupportFragmentManager().setFragmentResultListener("account_delete_confirmation_result", this, new DeleteAccountObserver(this, 0));
        deleteAccountViewModel.uiState.observe(this, new DeleteAccountObserver(this, 1));
        getViewModel().membership.observe(this, new DeleteAccountObserver(this, 2));
        ((ActivityDeleteAccountBinding) binding).ivBack.setOnClickListener(new DeleteActionListener(this, 0));
        ((ActivityDeleteAccountBinding) binding).tvPrivacyPolicy.setOnClickListener(new DeleteActionListener(this, 1));
        ((ActivityDeleteAccountBinding) binding).tvDeleteAccount.setOnClickListener(new DeleteActionListener(this, 2));

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Called on every start, not only the first, so returning to this screen from another one
        // triggers refresh again.
        deleteAccountViewModel.refresh();
    }

    @Override
    public final void onStop() {
        removeCallbacks(actionCallback);
        super.onStop();
    }

    public final DeleteConfirmDialog findConfirmDialog() {
        // instanceof also rejects null, so the method returns null both when no fragment has this
        // tag and when the tagged fragment is of another type.
        Fragment baseFragment = getSupportFragmentManager().findFragmentByTag("account_delete_confirmation");
        if (baseFragment instanceof DeleteConfirmDialog) {
            return (DeleteConfirmDialog) baseFragment;
        }
        return null;
    }

    public final void updateConfirmButton() {
        ConfirmState confirmState = this.confirmState;
        boolean confirmed = confirmState != null && confirmState.confirmed;
        int i = this.debouncer.state;
        // Example: with confirmed true and debouncer.state 1, the button is enabled at full
        // opacity. The same case with state 2 or 3, or with a null confirmState, disables it at
        // 0.6 alpha. The content description is then reset to the button's current text.
        boolean enabled = confirmed && !(i == 2 || i == 3);
        ((ActivityDeleteAccountBinding) binding).tvDeleteAccount.setEnabled(enabled);
        ((ActivityDeleteAccountBinding) binding).tvDeleteAccount.setAlpha(enabled ? 1.0f : 0.6f);
        ((ActivityDeleteAccountBinding) binding).tvDeleteAccount.setContentDescription(((ActivityDeleteAccountBinding) binding).tvDeleteAccount.getText());
    }
}
