package com.zenlano.kegel.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.RulerStyleable;

/**
 * A {@link ViewGroup} that arranges its children in rows, top to bottom.
 * The items are added in order from left to right, wrapping to a new line whenever necessary.
 */
public final class FlowLayout extends ViewGroup {

	/**
	 * Fixed at construction from styled attribute index 0, with 0 when the attribute is absent;
	 * onLayout reads it for every row.
	 */
	public final int gravity;

	public FlowLayout(final Context context) {
		this(context, null);
	}

	public FlowLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);

		final TypedArray a = context.obtainStyledAttributes(attrs, RulerStyleable.flowLayout, 0, 0);
		try {
			this.gravity = a.getInt(0, 0);
		} finally {
			// Recycled in finally so the TypedArray is returned even if reading the attribute
			// throws.
			a.recycle();
		}
	}

	@Override
	public final boolean checkLayoutParams(final LayoutParams p) {
		// Measuring and layout cast every child's params to MarginLayoutParams; other params fail
		// this check and are converted through generateLayoutParams(LayoutParams).
		return p instanceof MarginLayoutParams;
	}

	@Override
	public final LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final LayoutParams generateLayoutParams(final AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	public final LayoutParams generateLayoutParams(final LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		// Children are positioned relative to this view, so only the width matters, not the
		// absolute left edge.
		final int right = r - l;

		// Get the available space within our bounds for laying out the children, excluding padding.
		final int maxWidth = Math.max(0, right - this.getPaddingLeft() - this.getPaddingRight());

		// The current position of our cursor along the y-axis.
		int y = this.getPaddingTop();

		// Start laying out the rows, one at a time, top to bottom.
		int i = 0;
		while (i < this.getChildCount()) {
			// The [first, last] interval defines a "line" that is currently being laid out.
			int first = -1;
			int last = -1;
			// nextX is measured from the start of the content area, padding excluded, and includes
			// each child's horizontal margins.
			int nextX = 0, lineHeight = 0;
			while (i < this.getChildCount()) {
				final View c = this.getChildAt(i);
				if (c.getVisibility() == GONE) {
					i++;
					continue;
				}

				final MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
				final int childWidth = c.getMeasuredWidth() + lp.getMarginStart() + lp.getMarginEnd();

				// We found a view that doesn't fit! Stop looking.
				if (first >= 0 && nextX + childWidth > maxWidth) {
					break;
				}

				// The overflow check needs first >= 0, so a child wider than maxWidth still gets a
				// row of its own and i always advances.
				if (first < 0) {
					// First visible view of the row.
					first = i;
				}

				nextX += childWidth;
				final int childHeight = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
				lineHeight = Math.max(lineHeight, childHeight);
				last = i;
				i++;
			}
			// Reached only when every remaining child is GONE; i already equals the child count,
			// so the outer loop ends.
			if (first < 0) {
				// No items to lay out.
				continue;
			}

			// Now that we've found all the children that fit on the line, lay them out individually.
			int leftOffset = Math.max(0, maxWidth - nextX);
			// 1 centers the line, 2 moves it by the whole free space, anything else keeps it at the start.
			if (this.gravity == 1) {
				// Example: maxWidth 300 and a 200 px row leave 100 free, giving an offset of 50
				// for gravity 1 and 100 for gravity 2.
				leftOffset /= 2;
			} else if (this.gravity != 2) {
				leftOffset = 0;
			}

			final boolean isRtl = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
			// In RTL the cursor walks leftward from the right padding edge, so the offset is taken
			// from the right.
			int x = isRtl ? right - this.getPaddingRight() - leftOffset : this.getPaddingLeft() + leftOffset;
			for (int j = first; j <= last; ++j) {
				final View c = this.getChildAt(j);
				if (c.getVisibility() == GONE) {
					continue;
				}

				final MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
				final int marginLeft = lp.getMarginStart();
				final int marginRight = lp.getMarginEnd();
				// Children sit at the top of their row; shorter ones are not centred vertically.
				final int childTop = y + lp.topMargin;
				final int childBottom = childTop + c.getMeasuredHeight();
				final int childLeft;
				if (isRtl) {
					// In RTL the start margin lies on the child's right, so it is taken off x
					// before the child is placed.
					childLeft = x - marginLeft - c.getMeasuredWidth();
					c.layout(childLeft, childTop, x - marginLeft, childBottom);
					x = childLeft - marginRight;
				} else {
					childLeft = x + marginLeft;
					c.layout(childLeft, childTop, x + marginLeft + c.getMeasuredWidth(), childBottom);
					x = childLeft + c.getMeasuredWidth() + marginRight;
				}
			}
			// lineHeight includes vertical margins, so the next row starts below the tallest
			// child's bottom margin.
			y += lineHeight;
		}
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Get the available space within our bounds for laying out the children, excluding padding.
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit nothing wraps and all visible children share one row.
		final int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE :
				Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight());

		// Keep track of the row's width in x and its height in lineHeight.
		int x = 0, lineHeight = 0;

		// Also keep track of the widest row's width and the column's height.
		int finalWidth = 0, finalHeight = 0;
		int state = 0;
		// Start laying out the rows, one at a time, top to bottom.
		for (int i = 0; i < this.getChildCount(); ++i) {
			final View c = this.getChildAt(i);
			if (c.getVisibility() == GONE) {
				continue;
			}

			// Measure the child, taking its margins into account.
			this.measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
			final MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();

			// Margins enter the width exactly as in onLayout, so the measured rows break at the
			// same children as the laid-out rows.
			final int childWidth = c.getMeasuredWidth() + lp.getMarginStart() + lp.getMarginEnd();
			final int childHeight = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// No wrap while x is 0, so an over-wide child forms its own row instead of an empty
			// one.
			if (x > 0 && x + childWidth > maxWidth) {
				finalWidth = Math.max(finalWidth, x);
				finalHeight += lineHeight;
				x = 0;
				lineHeight = 0;
			}

			// Include the margins on the x and y axes when laying out the child.
			x += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);

			// Folds each child's too-small flags into one value reported with this view's size.
			state = View.combineMeasuredStates(state, c.getMeasuredState());
		}

		// The last row is never closed inside the loop, so its width and height are added here.
		finalWidth = Math.max(finalWidth, x);
		finalWidth += this.getPaddingLeft() + this.getPaddingRight();

		finalHeight += lineHeight;
		finalHeight += this.getPaddingTop() + this.getPaddingBottom();

		// Suggested minimum sizes act as floors; under AT_MOST a larger size is capped to the spec
		// size and flagged too small.
		this.setMeasuredDimension(
				resolveSizeAndState(Math.max(finalWidth, this.getSuggestedMinimumWidth()), widthMeasureSpec, state),
				resolveSizeAndState(Math.max(finalHeight, this.getSuggestedMinimumHeight()), heightMeasureSpec, state << View.MEASURED_HEIGHT_STATE_SHIFT)
		);
	}
}
