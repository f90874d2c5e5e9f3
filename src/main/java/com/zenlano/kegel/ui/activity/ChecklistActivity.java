/*
 * Shows a screen with a title, a back button and two tappable rows, one for the basic section and
 * one for the device section. createBinding inflates the layout, checks that every required view
 * exists and hands a subset of them to ActivityChecklistBinding. initData then reads that binding
 * to make the title an accessibility heading and to give the back button and each row their click
 * handlers. The two rows are set up the same way and differ only in the DisclosureSection they
 * pass.
 */
package com.zenlano.kegel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;

import unnamed.ActivityChecklistBinding;
import unnamed.AnimSpec;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.RowClickListener;
import unnamed.ClickRouter;
import unnamed.DisclosureSection;
import unnamed.ErrorReporter;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;

public class ChecklistActivity extends BaseActivity {
    /**
     * The value is assigned in the static block rather than at the declaration, so this is not a
     * compile-time constant, and other classes read it at run time instead of inlining 0.
     */
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final BindingRoot createBinding() {
        // Inflated with no parent and without attaching, so the layout's root view becomes the
        // binding root unchanged.
        View view = getLayoutInflater().inflate(R.layout.activity_checklist, null, false);
        // id always holds the view currently being looked up, so when the chain falls through, the
        // report names the first missing view. For example, if cl_device_info is absent, id is
        // still R.id.cl_device_info when the report is made.
        int id = R.id.cl_base_info;
        ConstraintLayout clBaseInfo = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_base_info, view);
        if (clBaseInfo != null) {
            id = R.id.cl_device_info;
            ConstraintLayout clDeviceInfo = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_device_info, view);
            if (clDeviceInfo != null) {
                id = R.id.content_frame;
                // content_frame, the scroll view, the two images, the linear layout and the four
                // summary and title text views are only checked for presence and are never passed
                // into the binding.
                if ((AdaptiveContentFrameLayout) ViewFinder.findChildViewById(R.id.content_frame, view) != null) {
                    id = R.id.disclosure_scroll;
                    if ((NestedScrollView) ViewFinder.findChildViewById(R.id.disclosure_scroll, view) != null) {
                        id = R.id.image_base_info;
                        if ((ImageView) ViewFinder.findChildViewById(R.id.image_base_info, view) != null) {
                            id = R.id.image_device_info;
                            if ((ImageView) ViewFinder.findChildViewById(R.id.image_device_info, view) != null) {
                                id = R.id.iv_back;
                                AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.iv_back, view);
                                if (ivBack != null) {
                                    id = R.id.layout;
                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.layout, view) != null) {
                                        id = R.id.tv_base_info_summary;
                                        if ((TextView) ViewFinder.findChildViewById(R.id.tv_base_info_summary, view) != null) {
                                            id = R.id.tv_base_info_title;
                                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_base_info_title, view) != null) {
                                                id = R.id.tv_device_info_summary;
                                                if ((TextView) ViewFinder.findChildViewById(R.id.tv_device_info_summary, view) != null) {
                                                    id = R.id.tv_device_info_title;
                                                    if ((TextView) ViewFinder.findChildViewById(R.id.tv_device_info_title, view) != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                                                        if (tvTitle != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top-level element must be one.
                                                            return new ActivityChecklistBinding((ConstraintLayout) view, clBaseInfo,
                                                                    clDeviceInfo, ivBack, tvTitle);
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
                }
            }
        }
        // Reached only when a lookup returned null; after reporting, the method returns null
        // instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {

    }

    /**
     * binding is the object that createBinding returned, cast back to its concrete type, so this
     * method needs createBinding to have succeeded.
     */
    @Override
    public final void initData() {

        ViewAccessibility.setAccessibilityHeading(((ActivityChecklistBinding) binding).tvTitle, true);

        ((ActivityChecklistBinding) binding).ivBack.setOnClickListener(new ClickRouter(3, this));

        // Each row is made touchable and given AnimSpec(0) before its listener is set. The second
        // row repeats the same three steps with DisclosureSection.DEVICE in place of BASIC.
        ViewAccessibility.setTouchable(((ActivityChecklistBinding) binding).cl1, true);
        ViewAccessibility.attachAnimation(((ActivityChecklistBinding) binding).cl1, new AnimSpec(0));
        ((ActivityChecklistBinding) binding).cl1.setOnClickListener(new RowClickListener(this, DisclosureSection.BASIC, 1));

        ViewAccessibility.setTouchable(((ActivityChecklistBinding) binding).cl2, true);
        ViewAccessibility.attachAnimation(((ActivityChecklistBinding) binding).cl2, new AnimSpec(0));
        ((ActivityChecklistBinding) binding).cl2.setOnClickListener(new RowClickListener(this, DisclosureSection.DEVICE, 1));
    }
}
