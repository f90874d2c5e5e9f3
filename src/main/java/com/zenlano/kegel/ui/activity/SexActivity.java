/*
 * Gender choice screen whose state lives in a GenderSelectionController view model. initViews
 * builds that model from the stored preset and the saved state. The male and female views change
 * its selection through onClick, and applyState redraws both options and the confirm button from
 * that selection after each change. resultLauncher is created together with the activity, so the
 * questionnaire's result can reach it.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.R;

import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.CallbackDispatcher;
import unnamed.ClickRouter;
import unnamed.ErrorReporter;
import unnamed.GenderRules;
import unnamed.GenderSelection;
import unnamed.GenderSelectionController;
import unnamed.GenderStore;
import unnamed.KeyValueStore;
import unnamed.ProgressHelper;
import unnamed.SexBinding;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;

/**
 * Onboarding gender choice. Confirming stores the gender (ClickRouter case 16) and opens the
 * questionnaire for it; when the questionnaire ends with RESULT_OK this screen closes
 * (CallbackDispatcher case 5).
 */
public class SexActivity extends BaseActivity implements View.OnClickListener {
    public static final int NO_VALUE = 0;

    public GenderStore store;
    public GenderSelectionController viewModel;
    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the activity is started.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(5, this));

    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_sex, null, false);
        // id tracks the view being looked up, so a failed lookup names that view in the message.
        // For example, a layout without tv_female stops with id set to R.id.tv_female.
        int id = R.id.tv_title;
        TextView tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view);
        if (tvTitle != null) {
            id = R.id.tv_male;
            TextView tvMale = ViewFinder.findChildViewById(R.id.tv_male, view);
            if (tvMale != null) {
                id = R.id.tv_female;
                TextView tvFemale = ViewFinder.findChildViewById(R.id.tv_female, view);
                if (tvFemale != null) {
                    id = R.id.tv_confirm;
                    Button tvConfirm = ViewFinder.findChildViewById(R.id.tv_confirm, view);
                    if (tvConfirm != null) {
                        return new SexBinding((LinearLayout) view, tvTitle, tvMale, tvFemale, tvConfirm);
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // Created before the view model because the factory's create reads store.preset().
        store = new GenderStore(MMKV.defaultMMKV());
        // The factory runs only when no GenderSelectionController exists yet for this activity.
        // After a configuration change the existing one comes back and the preset is not read
        // again. The factory's SavedStateHandle starts from the intent extras.
        viewModel = new ViewModelProvider(this, new AbstractSavedStateViewModelFactory(this, getIntent().getExtras()) {
            @NonNull
            @Override
            protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
                return modelClass.cast(new GenderSelectionController(new KeyValueStore(handle), store.preset()));
            }
        }).get(GenderSelectionController.class);
    }

    @Override
    public final void initData() {
        SexBinding sexBinding = (SexBinding) binding;
        ViewAccessibility.setHeading(sexBinding.tvTitle, true);
        sexBinding.tvMale.setOnClickListener(this);
        sexBinding.tvFemale.setOnClickListener(this);
        sexBinding.tvConfirm.setOnClickListener(new ClickRouter(16, this));
        // Shows the current selection before the user touches anything, including a selection kept
        // by the view model across a recreation.
        applyState(viewModel.selection);
    }

    @Override
    public void onClick(View view) {
        // Only the two option views use this listener, so any id other than tv_male counts as 2.
        viewModel.selectGender(view.getId() == R.id.tv_male ? 1 : 2);
        applyState(viewModel.selection);
    }

    /**
     * Marks the chosen gender; confirming is possible once a gender is chosen.
     */
    public final void applyState(GenderSelection selection) {
        SexBinding sexBinding = (SexBinding) binding;
        // For example, gender 1 marks tvMale selected and tvFemale not, and a gender that is
        // neither 1 nor 2 marks neither.
        ProgressHelper.setOptionState(this, sexBinding.tvMale, selection.gender == 1);
        ProgressHelper.setOptionState(this, sexBinding.tvFemale, selection.gender == 2);
        sexBinding.tvConfirm.setEnabled(GenderRules.isValid(selection.gender));
    }
}
