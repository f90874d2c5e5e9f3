/*
 * Drop-down list popup anchored to a CompatSpinner. updateLayout sizes the popup from the
 * spinner's width mode. It places the popup horizontally from the spinner's padding, the popup
 * background's padding and the stored offset. setSize recomputes that layout, shows the popup,
 * then selects and checks the spinner's current item. On a first show it also registers a global
 * layout listener and gives it to the popup's dismiss listener. setHeight feeds the offset that
 * updateLayout uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.zenlano.kegel.R;

public final class SpinnerPopup extends DropdownPopup implements ListPopup {
    public final CompatSpinner anchorSpinner;
    public SpinnerDropDownAdapter spinnerAdapter;
    public CharSequence prompt;
    public final Rect bgPadding = new Rect();
    public int horizontalOffset;

    /**
     * Focusable, so the popup window can take focus while shown.
     */
    public SpinnerPopup(CompatSpinner spinner, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.spinnerStyle);
        this.anchorSpinner = spinner;
        this.anchorView = spinner;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new PopupItemClickListener(this);
    }

    @Override
    public CharSequence getTitle() {
        return this.prompt;
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.prompt = charSequence;
    }

    /**
     * The value is kept as horizontalOffset, which updateLayout adds or subtracts when placing the
     * drop-down.
     */
    @Override
    public void setHeight(int i) {
        this.horizontalOffset = i;
    }

    @Override
    public void setSize(int direction, int alignment) {
        PopupWindow popup = this.popup;
        boolean wasShowing = popup.isShowing();
        // Layout is recomputed before show, so the popup opens at the current width and offset.
        updateLayout();
        popup.setInputMethodMode(2);
        show();
        this.listView.setChoiceMode(1);
        this.listView.setTextDirection(direction);
        this.listView.setTextAlignment(alignment);
        int selectedPosition = this.anchorSpinner.getSelectedItemPosition();
        PopupListView list = this.listView;
        // The selection is applied only when the popup actually showed and has a list.
        if (popup.isShowing() && list != null) {
            list.setListSelectionHidden(false);
            list.setSelection(selectedPosition);
            if (list.getChoiceMode() != 0) {
                list.setItemChecked(selectedPosition, true);
            }
        }
        // Returns here when the popup was already open, so repeated calls add no second layout
        // listener.
        if (wasShowing) return;
        final ViewTreeObserver viewTreeObserver = this.anchorSpinner.getViewTreeObserver();
        if (viewTreeObserver == null) return;
        final LayoutChangeListener layoutListener = new LayoutChangeListener(1, this);
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        popup.setOnDismissListener(new PopupDismissListener(this, layoutListener));
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.spinnerAdapter = (SpinnerDropDownAdapter) listAdapter;
    }

    public final void updateLayout() {
        PopupWindow popup = this.popup;
        Drawable background = popup.getBackground();
        int backgroundOffset = 0;
        CompatSpinner spinner = this.anchorSpinner;
        // The spinner's tempRect is reused to hold the background padding and is overwritten on
        // each call.
        Rect rect = spinner.tempRect;
        if (background != null) {
            background.getPadding(rect);
            boolean ok = ViewFeatures.supported;
            // With layout direction 1 the drop-down shifts by the background's right padding;
            // otherwise it moves left by the left padding.
            backgroundOffset = spinner.getLayoutDirection() == 1 ? rect.right : -rect.left;
        } else {
            rect.right = 0;
            rect.left = 0;
        }
        int paddingLeft = spinner.getPaddingLeft();
        int paddingRight = spinner.getPaddingRight();
        int width = spinner.getWidth();
        int widthMode = spinner.dropDownWidthMode;
        // -2 measures the content, capped at the screen width minus the background's side paddings
        // but never narrower than the spinner's inner width. On a 1080px screen with 16px paddings
        // the cap is 1048, so 1200 becomes 1048. A 400px spinner with 20px paddings keeps at least
        // 360.
        if (widthMode == -2) {
            int contentWidth = spinner.measureContentWidth(this.spinnerAdapter, popup.getBackground());
            int screenWidth = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            int leftPadding = rect.left;
            int withoutLeft = screenWidth - leftPadding;
            int rightPadding = rect.right;
            int maxWidth = withoutLeft - rightPadding;
            if (contentWidth > maxWidth) contentWidth = maxWidth;
            setContentWidth(Math.max(contentWidth, (width - paddingLeft) - paddingRight));
        } else if (widthMode == -1) {
            setContentWidth((width - paddingLeft) - paddingRight);
        } else {
            setContentWidth(widthMode);
        }
        boolean supported = ViewFeatures.supported;
        // With layout direction 1, the popup's right edge aligns to the spinner's inner right
        // edge: width 400, right padding 20, drop-down width 360, offset 0 and background right
        // padding 8 give 28. Otherwise, left padding 20 with background left padding 8 gives 12.
        this.dropDownHorizontalOffset = spinner.getLayoutDirection() == 1 ? ((width - paddingRight) - dropDownWidth) - this.horizontalOffset + backgroundOffset : paddingLeft + this.horizontalOffset + backgroundOffset;
    }
}
