/*
 * Shows a swipeable introduction pager with four indicator dots and a back button, and keeps the
 * visible page across activity recreation. onCreate restores the saved page and clamps it before
 * calling the base class. initData then attaches the adapter, registers the page callback, moves
 * to that page and marks the matching dot. onDestroy unregisters the callback and detaches the
 * adapter that initData attached. onSaveInstanceState stores the pager's live position under the
 * same key that onCreate reads.
 */
package com.zenlano.kegel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlano.kegel.R;

import unnamed.AboutPc2Binding;
import unnamed.BaseActivity;
import unnamed.ClickRouter;
import unnamed.DisclosureAdapter;
import unnamed.ErrorReporter;
import unnamed.PageChangeCallback;
import unnamed.PelvicPages;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.BindingRoot;

public class AboutPCActivity2 extends BaseActivity {
    /**
     * Fallback used wherever a page index falls outside PelvicPages.pages.
     */
    private static final int DEFAULT_PAGE = 0;
    /**
     * Carries the restored page from onCreate to initData.
     */
    public int currentPage;

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new PageChangeCallback(0, this);

    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_about_pc_2, null, false);
        // missingId always holds the ID being looked up, so a failed lookup names exactly that
        // view; for example, a null iv_indicator_2 reports iv_indicator_2.
        int missingId = R.id.iv_back;
        AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findView(R.id.iv_back, view);
        if (backButton != null) {
            missingId = R.id.iv_indicator_0;
            View indicator0 = ViewFinder.findView(R.id.iv_indicator_0, view);
            if (indicator0 != null) {
                missingId = R.id.iv_indicator_1;
                View indicator1 = ViewFinder.findView(R.id.iv_indicator_1, view);
                if (indicator1 != null) {
                    missingId = R.id.iv_indicator_2;
                    View indicator2 = ViewFinder.findView(R.id.iv_indicator_2, view);
                    if (indicator2 != null) {
                        missingId = R.id.iv_indicator_3;
                        View indicator3 = ViewFinder.findView(R.id.iv_indicator_3, view);
                        if (indicator3 != null) {
                            missingId = R.id.pelvic_indicator;
                            // The indicator container must exist, but it is not kept in the
                            // binding.
                            if ((LinearLayout) ViewFinder.findView(R.id.pelvic_indicator, view) != null) {
                                missingId = R.id.pelvic_pager;
                                ViewPager2 pelvicPager = (ViewPager2) ViewFinder.findView(R.id.pelvic_pager, view);
                                if (pelvicPager != null) {
                                    return new AboutPc2Binding((ConstraintLayout) view, backButton, indicator0,
                                            indicator1, indicator2, indicator3, pelvicPager);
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
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // A first launch has no saved state and starts on page 0.
        int restoredPage = savedInstanceState == null
                ? DEFAULT_PAGE
                : savedInstanceState.getInt(
                        "pelvic.introduction.current_page",
                        DEFAULT_PAGE);
        // Clamps out-of-range values; with four pages, a saved 4 or -1 both become 0.
        currentPage = restoredPage < 0 || restoredPage >= PelvicPages.pages.size()
                ? DEFAULT_PAGE
                : restoredPage;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initViews() {
    }

    /**
     * The adapter is set before setCurrentItem because ViewPager2 ignores a move when it has no
     * adapter.
     */
    @Override
    public final void initData() {
        ((AboutPc2Binding) binding).backButton.setOnClickListener(new ClickRouter(0, this));
        ((AboutPc2Binding) binding).pelvicPager.setAdapter(new DisclosureAdapter());
        ((AboutPc2Binding) binding).pelvicPager.registerOnPageChangeCallback(pageChangeListener);
        ((AboutPc2Binding) binding).pelvicPager.setCurrentItem(currentPage, false);
        // The dots and the accessibility state are set here for the restored page.
        updateIndicators(currentPage);
    }

    /**
     * Unregisters the callback and detaches the adapter before the base teardown, undoing what
     * initData set up.
     */
    @Override
    public final void onDestroy() {
        ((AboutPc2Binding) binding).pelvicPager.unregisterOnPageChangeCallback(pageChangeListener);
        ((AboutPc2Binding) binding).pelvicPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Reads the pager's own position, so the saved page reflects any swipes since creation,
        // clamped the same way onCreate clamps.
        int page = ((AboutPc2Binding) binding).pelvicPager.getCurrentItem();
        outState.putInt("pelvic.introduction.current_page",
                page < 0 || page >= PelvicPages.pages.size()
                        ? DEFAULT_PAGE
                        : page);
        super.onSaveInstanceState(outState);
    }

    /**
     * Selects the dot for the clamped position, clears the other dots and describes the page for
     * accessibility services.
     */
    public final void updateIndicators(int position) {
        int safePosition = position < 0 || position >= PelvicPages.pages.size()
                ? DEFAULT_PAGE
                : position;
        AboutPc2Binding pageBinding = (AboutPc2Binding) binding;
        // There are exactly four dots, so a valid position of 4 or more selects none of them.
        View[] indicators = new View[]{
                pageBinding.indicator0,
                pageBinding.indicator1,
                pageBinding.indicator2,
                pageBinding.indicator3
        };
        for (int index = 0; index < indicators.length; index++) {
            indicators[index].setSelected(index == safePosition);
        }
        // Formats a one-based position; index 2 of 4 pages passes 3 and 4 to the string.
        ViewAccessibility.setStateDescription(
                ((AboutPc2Binding) binding).pelvicPager,
                getString(
                        R.string.pelvic_intro_page_state,
                        safePosition + 1,
                        PelvicPages.pages.size()));
    }

}
