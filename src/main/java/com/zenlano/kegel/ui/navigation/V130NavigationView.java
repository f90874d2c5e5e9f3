/*
 * Builds a horizontal header bar with a square back-or-close button and a title that fills the
 * rest of the width. The constructor only creates the two children. configure must then set
 * colors, sizes, icon, description, click handler and title together, and it may be called again
 * to restyle for another gender or screen type. Root screens get a solid background, a height and
 * text size taken from dimensions, and no button, while other screens get a transparent 48dp bar.
 * setEnabled keeps the button's state and opacity in step with the bar.
 */
package com.zenlano.kegel.ui.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlano.kegel.R;

import androidx.core.widget.TextViewCompat;
import unnamed.ViewAccessibility;

public final class V130NavigationView extends LinearLayout {
    public final ImageButton backButton;
    public final TextView titleView;

    public V130NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        backButton = new ImageButton(context);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backButton.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        // A 48dp square with 12dp padding on each side leaves a 24dp area for the icon.
        addView(backButton, new LayoutParams(dpToPx(48), dpToPx(48)));

        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        titleView.setIncludeFontPadding(false);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes the title take whatever width remains after the button.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ViewAccessibility.setAccessibilityHeading(titleView, true);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public final void configure(String title, int gender, boolean root, boolean closeable,
                                View.OnClickListener backListener) {
        // Only the value 1 selects the light-on-dark colors; every other value gets the
        // dark-on-light ones.
        boolean male = gender == 1;
        int contentColor = Color.parseColor(male ? "#F5F7FC" : "#353B55");
        int rootBackgroundColor = Color.parseColor(male ? "#0E0F11" : "#F8F9FB");
        setBackgroundColor(root ? rootBackgroundColor : Color.TRANSPARENT);
        setMinimumHeight(root ? getResources().getDimensionPixelSize(R.dimen.v130_root_header_height) : dpToPx(48));
        // The end padding is 20dp in both modes; only the start padding differs.
        setPaddingRelative(root ? getResources().getDimensionPixelSize(R.dimen.v130_root_title_start) : dpToPx(8),
                0, dpToPx(20), 0);

        // Root screens have no back/close button.
        backButton.setVisibility(root ? GONE : VISIBLE);
        backButton.setImageResource(closeable ? R.drawable.abc_ic_clear_material : R.drawable.v130_navigation_back);
        backButton.setImageTintList(ColorStateList.valueOf(contentColor));
        backButton.setContentDescription(getContext().getString(
                closeable ? R.string.v130_close_training : R.string.v130_navigate_back));
        backButton.setOnClickListener(backListener);
        // Only the mask's opaque alpha matters here; it clips the ripple to an oval over the
        // button.
        GradientDrawable rippleMask = new GradientDrawable();
        rippleMask.setShape(GradientDrawable.OVAL);
        rippleMask.setColor(0xFFFFFFFF);
        // Null content means the button has no resting background and shows only the ripple while
        // pressed.
        backButton.setBackground(new RippleDrawable(
                ColorStateList.valueOf(male ? 0x33FFFFFF : 0x22353B55), null, rippleMask));

        titleView.setText(title);
        titleView.setTextColor(contentColor);
        if (root) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.v130_root_title_size));
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        // The line height stays 24sp in both modes, even when the root text size comes from a
        // dimension.
        TextViewCompat.setLineHeight(titleView, Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics())));
        // The cast relies on the params given when the title was added in the constructor;
        // setLayoutParams is needed so the new margin triggers a layout.
        LayoutParams titleParams = (LayoutParams) titleView.getLayoutParams();
        titleParams.setMarginStart(dpToPx(root ? 0 : 4));
        titleView.setLayoutParams(titleParams);
    }

    public final int dpToPx(int dp) {
        // For example, 12dp at density 2.625 gives 31.5, which rounds to 32px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // backButton is only assigned after super(context, attrs) returns, so a call that reaches
        // this override earlier would see null.
        if (backButton != null) {
            backButton.setEnabled(enabled);
            backButton.setAlpha(enabled ? 1f : 0.38f);
        }
    }

}
