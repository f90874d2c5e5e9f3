/*
 * Caps the height of the R.id.illustration view inside the scroll view's single LinearLayout child
 * so the whole column fits the scroll view's own measured height. onMeasure measures once and
 * totals the space taken by every other visible direct child. It writes the remainder into the
 * illustration's maxHeight and measures again, but only when that value changed.
 */
package com.zenlano.kegel.ui.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.R;

public final class TutorialContentScrollView extends NestedScrollView {
  public TutorialContentScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    // An UNSPECIFIED height gives no bound to fit into, so the illustration keeps whatever limit
    // it last had.
    if (heightMode == MeasureSpec.UNSPECIFIED || getChildCount() == 0 || !(getChildAt(0)
        instanceof LinearLayout)) {
      return;
    }
    LinearLayout content = (LinearLayout) getChildAt(0);
    TutorialIllustrationView illustrationView = content.findViewById(R.id.illustration);
    if (illustrationView == null) {
      return;
    }
    // Counts the content padding, the margins of every visible direct child, and the measured
    // heights of all of them except the illustration. For example, padding 16+16, a 300px text
    // with margins 8+8 and a 100px button give 448.
    int otherHeight = content.getPaddingTop() + content.getPaddingBottom();
    for (int index = 0; index < content.getChildCount(); index++) {
      View child = content.getChildAt(index);
      if (child.getVisibility() == GONE) {
        continue;
      }
      LinearLayout.LayoutParams layoutParams =
          (LinearLayout.LayoutParams) child.getLayoutParams();
      otherHeight += layoutParams.topMargin + layoutParams.bottomMargin;
      if (child != illustrationView) {
        otherHeight += child.getMeasuredHeight();
      }
    }
    // With an 800px scroll view and no padding, that example leaves 352px for the illustration;
    // the result is clamped at 0 when the rest already overflows.
    int maxHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
        - otherHeight);
    if (illustrationView.maxHeight != maxHeight) {
      illustrationView.maxHeight = maxHeight;
      illustrationView.requestLayout();
      illustrationView.invalidate();
      // A second measure pass makes the new limit take effect in this layout; an unchanged limit
      // costs no extra pass.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
