/*
 * Reacts to layout changes of a view in one of three ways, chosen by mode. Mode 0 keeps a showing
 * settings popup of a PlaybackControlView resized and anchored when the view's size changes. Mode
 * 1 checks whether the ControlsLayoutManager's controls still fit inside its host view and
 * switches minimalMode when that answer changes. Follow-up work is posted as LayoutManagerTask so
 * it runs after the current layout pass. Every other mode asks V130TrainingActivity to adjust its
 * timer height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenlano.kegel.ui.activity.V130TrainingActivity;

/**
 * Layout change listener
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;

    /**
     * The type depends on mode: PlaybackControlView for 0, ControlsLayoutManager for 1 and
     * V130TrainingActivity otherwise. A mismatch fails at the cast with ClassCastException.
     */
    public final Object target;

    /**
     * Initialize a LayoutChangeListener
     */
    public LayoutChangeListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int centerHeightWithMargins;
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                PlaybackControlView controlView = (PlaybackControlView) obj;
                int margin = controlView.settingsMargin;
                PopupWindow popupWindow = controlView.settingsWindow;
                // A pure move, with width and height both unchanged, is ignored, and so is any
                // change while the popup is hidden.
                if ((right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) || !popupWindow.isShowing()) {
                    return;
                }
                controlView.updateSettingsWindowSize();
                // The x offset puts the popup's right edge one margin inside the control view's
                // right edge, and the y offset lifts it above the anchor by its height plus the
                // margin. For example, width 1080, popup 400x300 and margin 16 give x 664 and y
                // -316. Passing -1 for width and height keeps the popup's current size.
                popupWindow.update(view, controlView.getWidth() - popupWindow.getWidth() - margin, (-popupWindow.getHeight()) - margin, -1, -1);
                return;
            case 1:
                ControlsLayoutManager layoutManager = (ControlsLayoutManager) obj;
                View hostView = layoutManager.controlView;
                // Width and height here are the host's content area, with padding removed.
                int width = (hostView.getWidth() - hostView.getPaddingLeft()) - hostView.getPaddingRight();
                int height = (hostView.getHeight() - hostView.getPaddingBottom()) - hostView.getPaddingTop();
                View centerView = layoutManager.centerControls;
                // The center controls' padding is subtracted from getWidthWithMargins; a null
                // center view subtracts nothing and leaves height 0.
                int centerWidth = ControlsLayoutManager.getWidthWithMargins(centerView)
                        - (centerView != null ? centerView.getPaddingLeft() + centerView.getPaddingRight() : 0);
                if (centerView == null) {
                    centerHeightWithMargins = 0;
                } else {
                    // The height counterpart is computed inline: view height plus top and bottom
                    // margins when the layout params carry margins.
                    int centerViewHeight = centerView.getHeight();
                    ViewGroup.LayoutParams layoutParams = centerView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        centerViewHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                    centerHeightWithMargins = centerViewHeight;
                }
                int centerHeight = centerHeightWithMargins
                        - (centerView != null ? centerView.getPaddingTop() + centerView.getPaddingBottom() : 0);
                int sideWidth = ControlsLayoutManager.getWidthWithMargins(layoutManager.timeView) + ControlsLayoutManager.getWidthWithMargins(layoutManager.overflowButton);
                // The needed width is the larger of the center controls alone and the time view
                // plus overflow button together.
                int max = Math.max(centerWidth, sideWidth);
                View bottomBar = layoutManager.bottomBar;
                // Bottom bar height including its vertical margins, or 0 when there is no bottom
                // bar.
                int bottomHeight = bottomBar == null ? 0 : bottomBar.getHeight() + 0;
                if (bottomBar != null) {
                    ViewGroup.LayoutParams bottomLayoutParams = bottomBar.getLayoutParams();
                    if (bottomLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams bottomMarginParams = (ViewGroup.MarginLayoutParams) bottomLayoutParams;
                        bottomHeight += bottomMarginParams.topMargin + bottomMarginParams.bottomMargin;
                    }
                }
                boolean fits = false;
                // Both tests are strict. Content 600x400, a center block 300x200 and a bottom bar
                // of 80 give 400 > 360, so the controls fit; a bar of 100 gives 400 > 400, which
                // is false, so minimal mode is used.
                if (width > max && height > centerHeight + (bottomHeight * 2)) {
                    fits = true;
                }
                boolean minimal = !fits;
                // Task 1 is posted only when the mode flips, so repeated layouts with the same
                // outcome post nothing.
                if (layoutManager.minimalMode != minimal) {
                    layoutManager.minimalMode = minimal;
                    view.post(new LayoutManagerTask(layoutManager, 1));
                }
                // Task 2 is posted only outside minimal mode and only when the width changed;
                // height-only changes post nothing.
                boolean widthChanged = right - left != oldRight - oldLeft;
                if (layoutManager.minimalMode || !widthChanged) {
                    return;
                }
                view.post(new LayoutManagerTask(layoutManager, 2));
                return;
            default:
                V130TrainingActivity v130TrainingActivity = (V130TrainingActivity) obj;
                int unsetIndex = V130TrainingActivity.UNSET_INDEX;
                v130TrainingActivity.adjustTimerHeight();
                return;
        }
    }
}
