/*
 * Settings screen built by hand from the activity_setting layout. createBinding inflates it and
 * passes the six views to SettingBinding. initData then gives each view its click action: closing
 * the screen, opening another activity, showing a dialog, or opening a web page with a title.
 */
package com.zenlano.kegel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.zenlano.kegel.R;

import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.PersonalizedRecommendationDialog;
import unnamed.SettingBinding;

/**
 * Settings, opened from the Mine page: entries to the personal-information checklist, the
 * personalized-recommendation notice, the user agreement, the privacy policy and account deletion.
 */
public final class SettingActivity extends BaseActivity {

    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        return new SettingBinding((LinearLayout) view, view.findViewById(R.id.iv_back),
                view.findViewById(R.id.tv_checklist), view.findViewById(R.id.tv_recommendation),
                view.findViewById(R.id.tv_user_agreement), view.findViewById(R.id.tv_privacy_policy),
                view.findViewById(R.id.tv_delete_account));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // binding holds what createBinding returned, so this cast relies on that method building a
        // SettingBinding.
        SettingBinding binding = (SettingBinding) this.binding;
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvChecklist.setOnClickListener(v -> startActivityWithExtras(ChecklistActivity.class, null));
        binding.tvRecommendation.setOnClickListener(v -> {
            // One notice at a time.
            if (getSupportFragmentManager().findFragmentByTag("personalized_recommendation") == null) {
                // The tag given to show must match the one searched for above, or the check will
                // not find an open notice.
                new PersonalizedRecommendationDialog().show(getSupportFragmentManager(), "personalized_recommendation");
            }
        });
        // ProtocolWebViewActivity gets the page title from the string resources and the address of
        // the document to show.
        binding.tvUserAgreement.setOnClickListener(v -> startActivity(ProtocolWebViewActivity.createIntent(this,
                getString(R.string.user_agreement), "https://docs.example/UserAg.html")));
        binding.tvPrivacyPolicy.setOnClickListener(v -> startActivity(ProtocolWebViewActivity.createIntent(this,
                getString(R.string.privacy_policy), "https://docs.example/privacyPolicy/app_privacyF.html")));
        // Like the checklist entry, this starts its activity with no extras.
        binding.tvDeleteAccount.setOnClickListener(v -> startActivityWithExtras(DeleteAccountActivity.class, null));
    }
}
