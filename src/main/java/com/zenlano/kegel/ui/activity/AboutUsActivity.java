/*
 * Shows an About screen with the app version, a title and a back button. createBinding inflates
 * the layout and checks that nine views exist. It keeps only the back button, the title and the
 * version text in the binding, with the root as a LinearLayout. initData then marks the title as
 * an accessibility heading, formats the fixed version "1.3.3" into the version string and attaches
 * the back button's click handler. initViews does nothing.
 */
package com.zenlano.kegel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.R;

import unnamed.AboutUsBinding;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.ClickRouter;
import unnamed.ErrorReporter;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;

public class AboutUsActivity extends BaseActivity {

    @Override
    public final BindingRoot createBinding() {
        // Inflated without a parent; the root must be a LinearLayout for the binding cast below.
        View view = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
        // Each lookup first records its ID here, so the error names exactly the view that was
        // missing; for example, a null tv_copyright reports tv_copyright.
        int missingId = R.id.about_us_content;
        if ((LinearLayout) ViewFinder.findView(R.id.about_us_content, view) != null) {
            missingId = R.id.about_us_scroll;
            if ((NestedScrollView) ViewFinder.findView(R.id.about_us_scroll, view) != null) {
                missingId = R.id.iv_back;
                AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findView(R.id.iv_back, view);
                if (backButton != null) {
                    missingId = R.id.iv_logo;
                    if ((AppCompatImageView) ViewFinder.findView(R.id.iv_logo, view) != null) {
                        missingId = R.id.layout;
                        if ((LinearLayout) ViewFinder.findView(R.id.layout, view) != null) {
                            missingId = R.id.tv_app_name;
                            if ((TextView) ViewFinder.findView(R.id.tv_app_name, view) != null) {
                                missingId = R.id.tv_copyright;
                                if ((TextView) ViewFinder.findView(R.id.tv_copyright, view) != null) {
                                    missingId = R.id.tv_title;
                                    TextView titleText = (TextView) ViewFinder.findView(R.id.tv_title, view);
                                    if (titleText != null) {
                                        missingId = R.id.tv_version_name;
                                        TextView versionText = (TextView) ViewFinder.findView(R.id.tv_version_name, view);
                                        if (versionText != null) {
                                            return new AboutUsBinding((LinearLayout) view, backButton, titleText,
                                                    versionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing view and returns no binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // Marking the title as a heading lets screen readers jump to it.
        ViewAccessibility.setHeading(((AboutUsBinding) binding).titleText, true);
        ((AboutUsBinding) binding).versionText.setText(getString(R.string.app_version_name,
                "1.3.3"));
        ((AboutUsBinding) binding).backButton.setOnClickListener(new ClickRouter(1, this));
    }

}
