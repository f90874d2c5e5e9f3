/*
 * Shows the personal-information disclosures of one privacy section. initViews picks the
 * DisclosureSection whose key matches the intent extra, falling back to BASIC. initData uses that
 * section for the screen title, the accessibility heading and pane title, and the list: DEVICE
 * shows the device item list and every other section shows the general list. createBinding checks
 * each required view and fails with the ID of the first one missing.
 */
package com.zenlano.kegel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;

import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.ErrorReporter;
import unnamed.DisclosureSection;
import unnamed.PrivacyItemLists;
import unnamed.DisclosureAdapter;
import unnamed.PersonalInfoBinding;
import unnamed.ViewFinder;
import unnamed.ViewAccessibility;

/**
 * Lists the personal information disclosures of one privacy section.
 */
public class PersonalInfoActivity extends BaseActivity {

    /**
     * Intent extra holding the section key that is compared with each DisclosureSection.key.
     */
    private static final String EXTRA_SECTION = "com.zenlano.kegel.extra.PRIVACY_DISCLOSURE_SECTION";

    /**
     * Set in initViews and dereferenced in initData, so it must be resolved before initData runs.
     */
    public DisclosureSection section;

    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_personal_info, null, false);
        // missingId tracks the lookup in progress; the layout and intro views are only checked for
        // presence and are not kept in the binding.
        int missingId = R.id.content_frame;
        AdaptiveContentFrameLayout contentFrame = (AdaptiveContentFrameLayout) ViewFinder.findView(R.id.content_frame, view);
        if (contentFrame != null) {
            missingId = R.id.iv_back;
            AppCompatImageButton back = (AppCompatImageButton) ViewFinder.findView(R.id.iv_back, view);
            if (back != null) {
                missingId = R.id.layout;
                if ((LinearLayout) ViewFinder.findView(R.id.layout, view) != null) {
                    missingId = R.id.rv_disclosures;
                    RecyclerView disclosures = (RecyclerView) ViewFinder.findView(R.id.rv_disclosures, view);
                    if (disclosures != null) {
                        missingId = R.id.tv_disclosure_intro;
                        if ((TextView) ViewFinder.findView(R.id.tv_disclosure_intro, view) != null) {
                            missingId = R.id.tv_title;
                            TextView title = (TextView) ViewFinder.findView(R.id.tv_title, view);
                            if (title != null) {
                                return new PersonalInfoBinding((ConstraintLayout) view, contentFrame, back, disclosures, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; null is returned when ErrorReporter.fail
        // returns.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        String rawSection = getIntent().getStringExtra(EXTRA_SECTION);
        DisclosureSection resolvedSection = DisclosureSection.BASIC;
        // A missing extra never matches, since equals returns false for null, and an unknown key
        // falls through too, leaving BASIC; if keys repeat, the first constant in declaration
        // order wins.
        for (DisclosureSection candidate : DisclosureSection.values()) {
            if (candidate.key.equals(rawSection)) {
                resolvedSection = candidate;
                break;
            }
        }
        section = resolvedSection;
    }

    @Override
    public final void initData() {
        ((PersonalInfoBinding) binding).tvTitle.setText(section.titleRes);
        ViewAccessibility.setHeading(((PersonalInfoBinding) binding).tvTitle, true);
        // The pane title reuses the visible title string, so accessibility services announce the
        // section name.
        ViewAccessibility.setPaneTitle(((PersonalInfoBinding) binding).contentFrame, getString(section.titleRes));
        ((PersonalInfoBinding) binding).rvDisclosures.setLayoutManager(new LinearLayoutManager(this));
        ((PersonalInfoBinding) binding).rvDisclosures.setAdapter(new DisclosureAdapter(section == DisclosureSection.DEVICE
                ? PrivacyItemLists.device : PrivacyItemLists.general));
        ((PersonalInfoBinding) binding).ivBack.setOnClickListener(v -> finish());
    }
}
