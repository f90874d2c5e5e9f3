/*
 * Builds a rounded card in code: a row with a text column (label, large value, unit) beside a
 * fixed-size illustration, then a light hint panel, a second hint line and a pill-shaped action
 * button stacked beneath. The constructor creates every child and exposes it as a public final
 * field, so callers only fill in text. setGender recolors the existing views in place, using a
 * dark palette when the value is 1 and, for any other value, the palette the constructor starts
 * with. The helper methods convert dp and sp through the display metrics, so sizes follow screen
 * density and font scale.
 */
package com.zenlano.kegel.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenlano.kegel.R;

import androidx.core.widget.TextViewCompat;
import unnamed.ViewAccessibility;
import unnamed.DrawableFactory;

public final class FemaleHomePlanView extends LinearLayout {
    public final TextView labelView;
    public final TextView valueView;
    public final TextView unitView;
    public final TextView hintView;
    public final LinearLayout hintCard;
    public final ImageView iconView;
    public final AppCompatButton actionButton;

    /**
     * These start values equal the non-1 branch of setGender (0xFF353B55, 0xFF585A62, 0xFF59D8C6),
     * so a new view already shows that palette before setGender is called.
     */
    public int textColorPrimary = Color.rgb(53, 59, 85);
    public int textColorSecondary = Color.rgb(88, 90, 98);
    public int accentColor = Color.rgb(89, 216, 198);

    public FemaleHomePlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        setBackground(DrawableFactory.roundedRect(dpToPx(12), Color.rgb(63, 62, 80)));

        LinearLayout row = createRow();
        row.setMinimumHeight(dpToPx(140));
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));

        LinearLayout leftColumn = createColumn();
        // Zero width with weight 1 gives the text column all the width left after the 94dp icon
        // and its 16dp margin, so long values wrap instead of pushing the icon out of the row.
        LayoutParams leftLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        leftLp.setMarginEnd(dpToPx(16));
        row.addView(leftColumn, leftLp);

        // Field initializers run before this constructor body, so accentColor already holds its
        // default here.
        labelView = createTextView(12, accentColor, 20, false);
        valueView = createTextView(20, Color.WHITE, 27, true);
        valueView.setMinHeight(dpToPx(54));
        unitView = createTextView(12, 0xBFFFFFFF, 20, false);
        leftColumn.addView(labelView);
        addWithTopMargin(leftColumn, valueView, 12);
        addWithTopMargin(leftColumn, unitView, 12);
        ViewAccessibility.setAccessibilityHeading(valueView, true);

        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.icon_home_g);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        LayoutParams iconLp = new LayoutParams(dpToPx(94), dpToPx(141));
        row.addView(iconView, iconLp);

        hintCard = createColumn();
        hintCard.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        hintCard.setMinimumHeight(dpToPx(108));
        hintCard.setBackground(DrawableFactory.roundedRect(dpToPx(8), 0xFFF8F9FB));
        // Because the root is vertical, adding the panel to this places it below the row.
        addWithTopMargin(this, hintCard, 16);

        hintView = createTextView(12, 0xBFFFFFFF, 20, false);
        addWithTopMargin(this, hintView, 16);

        actionButton = new AppCompatButton(context);
        actionButton.setAllCaps(false);
        actionButton.setTextSize(14f);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setIncludeFontPadding(false);
        actionButton.setMinHeight(dpToPx(48));
        actionButton.setMinimumHeight(dpToPx(48));
        actionButton.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
        // The rounded shape gives the pill outline, and the tint over it lets setGender recolor
        // the button by replacing only the tint list.
        actionButton.setBackground(DrawableFactory.roundedRect(dpToPx(24), accentColor));
        actionButton.setBackgroundTintList(ColorStateList.valueOf(accentColor));
        // Removing the state-list animator and the elevation drops the default pressed lift and
        // shadow, so the button stays flat.
        actionButton.setStateListAnimator(null);
        actionButton.setElevation(0f);
        addWithTopMargin(this, actionButton, 16);
    }

    public void setGender(int gender) {
        // Any value other than 1, including 0 or a negative number, takes the second branch.
        boolean isMale = gender == 1;
        textColorPrimary = isMale ? 0xFFF5F7FC : 0xFF353B55;
        textColorSecondary = isMale ? 0xFF9196A3 : 0xFF585A62;
        accentColor = isMale ? 0xFFFFC252 : 0xFF59D8C6;

        // The backgrounds are rebuilt rather than tinted; valueView, unitView and hintView keep
        // the colors they got at construction.
        setBackground(DrawableFactory.roundedRect(dpToPx(12), isMale ? 0xFF1B1C1F : 0xFF3F3E50));
        hintCard.setBackground(DrawableFactory.roundedRect(dpToPx(8), isMale ? 0xFF0E0F11 : 0xFFF8F9FB));
        iconView.setImageResource(isMale ? R.drawable.icon_home_m : R.drawable.icon_home_g);
        labelView.setTextColor(accentColor);
        // Dark text sits on the yellow accent, and white text on the teal one.
        int actionTextColor = isMale ? 0xFF0E0F11 : Color.WHITE;
        actionButton.setTextColor(actionTextColor);
        actionButton.setBackgroundTintList(ColorStateList.valueOf(accentColor));
    }

    public final LinearLayout createRow() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBaselineAligned(false);
        return layout;
    }

    public final LinearLayout createColumn() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Line height is given in sp and converted with scaledDensity, so it follows the user's font
     * size; for example, 20sp at scaledDensity 3.0 gives 60px, used as both the minimum height and
     * the line height so an empty view still keeps one line's height.
     */
    public final TextView createTextView(int sizeSp, int color, int lineHeightSp, boolean bold) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        textView.setIncludeFontPadding(false);
        textView.setMinHeight(Math.round(lineHeightSp * getResources().getDisplayMetrics().scaledDensity));
        textView.setTypeface(null, bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        TextViewCompat.setLineHeight(textView, Math.round(lineHeightSp * getResources().getDisplayMetrics().scaledDensity));
        return textView;
    }

    public final TextView createLabel(int textRes, int sizeSp, int color, boolean bold) {
        // A 14sp label gets a 22sp line height, and any other size gets 20sp.
        TextView textView = createTextView(sizeSp, color, sizeSp == 14 ? 22 : 20, bold);
        textView.setText(textRes);
        return textView;
    }

    /**
     * The child takes full width and wraps its height; parent may be this view or one of its
     * columns, and both are LinearLayouts, so these params fit either one.
     */
    public final void addWithTopMargin(LinearLayout parent, View child, int topDp) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dpToPx(topDp);
        parent.addView(child, lp);
    }

    /**
     * The result is rounded, not truncated: 12dp at density 1.5 gives 18px, and 16dp at density
     * 2.625 gives 42px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
