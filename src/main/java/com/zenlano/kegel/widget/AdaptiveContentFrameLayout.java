/*
 * Measures children against a width that is capped for some results, so content forms a column
 * while the layout itself reports its parent's full width. The width left after horizontal padding
 * is converted to dp, bucketed at 600 and 840 dp, and passed through ActionParser.widthClass,
 * whose result picks the cap. Every visible child is then measured at that width, and the tallest
 * child plus margins and padding sets the height.
 */
package com.zenlano.kegel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ActionParser;

public final class AdaptiveContentFrameLayout extends FrameLayout {
  public AdaptiveContentFrameLayout(Context context) {
    super(context);
  }

  @Override
  public final LayoutParams generateDefaultLayoutParams() {
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_HORIZONTAL;
    return params;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
    availableWidth -= getPaddingLeft() + getPaddingRight();
    availableWidth = Math.max(0, availableWidth);
    float density = getResources().getDisplayMetrics().density;
    // A zero width or a non-positive density skips the dp conversion, avoiding division by zero,
    // and leaves the width uncapped.
    if (availableWidth > 0 && !(density <= 0f)) {
      int widthDp = Math.round(availableWidth / density);
      int widthClass =
          ActionParser.widthClass(
              widthDp >= 840
                  ? 3
                  : widthDp >= 600 ? 2 : 1);
      // A result of 1 caps the column at 560dp and 2 at 720dp; any other result keeps the full
      // width. At density 2, a result of 1 limits a 1600px width to 1120px.
      if (widthClass == 1) {
        int maxWidthDp = 560;
        availableWidth = Math.min(availableWidth, Math.round(maxWidthDp * density));
      } else if (widthClass == 2) {
        int maxWidthDp = 720;
        availableWidth = Math.min(availableWidth, Math.round(maxWidthDp * density));
      }
    } else {
      availableWidth = Math.max(0, availableWidth);
    }
    // The capped width is the parent spec for every child, so margins are taken out of it and a
    // MATCH_PARENT child gets exactly the column width.
    int childWidthSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY);
    int maxChildHeight = 0;
    int childState = 0;
    for (int index = 0; index < getChildCount(); index++) {
      View child = getChildAt(index);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
      int childWidthMeasureSpec =
          getChildMeasureSpec(
              childWidthSpec, params.leftMargin + params.rightMargin, params.width);
      int childHeightMeasureSpec =
          getChildMeasureSpec(
              heightMeasureSpec,
              getPaddingTop() + getPaddingBottom() + params.topMargin + params.bottomMargin,
              params.height);
      child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
      maxChildHeight =
          Math.max(
              maxChildHeight,
              child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
      childState = combineMeasuredStates(childState, child.getMeasuredState());
    }
    int contentHeight =
        Math.max(
            getSuggestedMinimumHeight(), maxChildHeight + getPaddingTop() + getPaddingBottom());
    // The layout reports the parent's full width rather than the column width, so the space beside
    // the column stays inside this view.
    int contentWidth = Math.max(MeasureSpec.getSize(widthMeasureSpec), getSuggestedMinimumWidth());
    // Child measured states are merged so that a child wanting more room passes that flag upward;
    // the height state is shifted into its own bits.
    setMeasuredDimension(
        resolveSizeAndState(contentWidth, widthMeasureSpec, childState),
        resolveSizeAndState(contentHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
  }

  public AdaptiveContentFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
