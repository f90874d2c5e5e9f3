/*
 * Draws a vertical ruler whose ticks scroll past a fixed horizontal indicator at mid-height, and
 * reports which item sits under that indicator. Touch events go to a gesture detector held by
 * gestureHelper, and flings run through an OverScroller. computeScroll copies the scroller's
 * position into scrollOffset.y and clamps it; once motion stops or slows below the minimum fling
 * velocity, updateSelection snaps to the nearest tick and notifies the listener. scrollOffset.y is
 * the shared state: it stays between -(items - 1) * tickSpacing and 0, and getSelectedItem derives
 * the index from it. Attributes must be read before the paints are built, and labels must be
 * measured before drawing.
 */
package com.zenlano.kegel.widget.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.zenlano.kegel.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DispatchRunnable;
import unnamed.MediaQueryHelper;
import unnamed.OnSelectedItemChangeListener2;
import unnamed.RulerGestureListener;
import unnamed.RulerStyleable;
import unnamed.SelectItemRunnable;

public class VerticalRulerView2 extends View {
    /**
     * Values shown on the ruler, one tick per element; each element's toString() becomes its tick
     * label, and both constructors fill it with the integers 0 to 60, giving 61 ticks.
     */
    public ArrayList items;
    public OnSelectedItemChangeListener2 selectListener;
    public MediaQueryHelper gestureHelper;
    public OverScroller scroller;
    /**
     * tickLabels, tickLabelHeights, tickLabelWidths and selectedLabelHeights are parallel arrays
     * indexed like items and rebuilt by measureLabels; tickLabelWidths is measured with
     * selectedTextPaint because it positions the large selected label.
     */
    public String[] tickLabels;
    public int[] tickLabelHeights;
    public float[] tickLabelWidths;
    public int[] selectedLabelHeights;
    public Paint tickPaint;
    public Paint majorTickPaint;
    public Paint tickTextPaint;
    public Paint indicatorPaint;
    public Paint labelPaint;
    public Paint selectedTextPaint;
    public String unitLabel;
    public Bitmap indicatorBitmap;
    /**
     * Extra margin above and below the viewport in which ticks are still drawn: the larger of
     * tickHalfThickness and half the tallest label on a labelled tick, so labels that straddle an
     * edge are not dropped.
     */
    public float topPadding;
    public float labelWidth;
    public int labelHeight;
    public final Rect textBounds;
    /**
     * touchMode and scrollState both start at 1; computeScroll snaps when the scroller finishes
     * with scrollState not 1, and onTouchEvent snaps on lift when touchMode is 2.
     */
    public int touchMode;
    public int scrollState;
    public int minFlingVelocity;
    public int tickStartX;
    public int majorTickStartX;
    /**
     * Total scrollable extent: (items - 1) * tickSpacing plus the view height, so the lowest
     * allowed scrollOffset.y, which is view height minus contentHeight, centres the last tick.
     */
    public float contentHeight;
    /**
     * Last index sent to the listener; -1 means none yet, so the next snap always notifies.
     */
    public int lastSelectedItem;

    public float tickHalfThickness;

    public int minorTickLength;

    public int majorTickLength;

    public int indicatorWidth;

    public int selectedTextColor;

    public int labelTextColor;

    public int indicatorResId;

    public int tickSpacing;

    public int tickColor;

    public int majorTickColor;

    public int indicatorColor;

    /**
     * Only y is used; 0 centres item 0, and each further tickSpacing in the negative direction
     * moves the centre one item down the list.
     */
    public final PointF scrollOffset;
    public final RulerGestureListener gestureListener;

    /**
     * centerOffset, set in onMeasure, puts tick 0 at mid-height when scrollOffset.y is 0; textGap
     * and indicatorGap are pixel gaps scaled from 11 and 33 density-independent units.
     */
    public int centerOffset;
    public int textGap;
    public int indicatorGap;

    public VerticalRulerView2(Context context) {
        super(context);
        unitLabel = "厘米";
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i <= 60; i++) {
            list.add(i);
        }
        items = list;
        tickLabels = new String[0];
        tickLabelHeights = new int[0];
        tickLabelWidths = new float[0];
        selectedLabelHeights = new int[0];
        textBounds = new Rect();
        touchMode = 1;
        scrollState = 1;
        scrollOffset = new PointF(0.0f, 0.0f);
        lastSelectedItem = -1;
        gestureListener = new RulerGestureListener(1, this);
        // readAttributes must run before initPaints, because the paints and the indicator bitmap
        // take their colours and resource id from the fields it sets.
        readAttributes(context, null);
        initPaints();
    }

    public VerticalRulerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        unitLabel = "厘米";
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i <= 60; i++) {
            list.add(i);
        }
        items = list;
        tickLabels = new String[0];
        tickLabelHeights = new int[0];
        tickLabelWidths = new float[0];
        selectedLabelHeights = new int[0];
        textBounds = new Rect();
        touchMode = 1;
        scrollState = 1;
        scrollOffset = new PointF(0.0f, 0.0f);
        lastSelectedItem = -1;
        gestureListener = new RulerGestureListener(1, this);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Keeps scrollOffset.y within [height - contentHeight, 0], e.g. [-300, 0] for 61 items at
     * spacing 5; the upper bound is checked first, so if contentHeight were below the height, the
     * lower bound would win.
     */
    public final void clampScrollOffset() {

        if (scrollOffset.y > 0.0f) {
            scrollOffset.y = (0.0f);
        }
        if (scrollOffset.y < ((float) getMeasuredHeight()) - contentHeight) {
            scrollOffset.y = (((float) getMeasuredHeight()) - contentHeight);
        }
    }

    /**
     * Builds the scroller, the gesture helper wired to gestureListener, and the six paints (flag 1
     * is Paint.ANTI_ALIAS_FLAG), with text sizes of 14, 32 and 10 sp; it ends with measureLabels
     * because label sizes depend on these paints.
     */
    public final void initPaints() {
        scroller = new OverScroller(getContext());
        gestureHelper = new MediaQueryHelper(getContext(), gestureListener);
        ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
        minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
        tickPaint = new Paint(1);
        tickPaint.setColor(tickColor);
        tickPaint.setStyle(Style.FILL);
        majorTickPaint = new Paint(1);
        majorTickPaint.setColor(majorTickColor);
        majorTickPaint.setStyle(Style.FILL);
        tickTextPaint = new Paint(1);
        tickTextPaint.setColor(tickColor);
        tickTextPaint.setStyle(Style.FILL);
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 14 sp at scaled density
        // 2.75 is 38.5, giving 39.
        tickTextPaint.setTextSize((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, getContext().getResources().getDisplayMetrics()) + 0.5f));
        indicatorPaint = new Paint(1);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStyle(Style.FILL);
        selectedTextPaint = new Paint(1);
        selectedTextPaint.setColor(selectedTextColor);
        selectedTextPaint.setStyle(Style.FILL);
        selectedTextPaint.setTextSize((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32.0f, getContext().getResources().getDisplayMetrics()) + 0.5f));
        selectedTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint = new Paint(1);
        labelPaint.setColor(labelTextColor);
        labelPaint.setStyle(Style.FILL);
        labelPaint.setTextSize((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, getContext().getResources().getDisplayMetrics()) + 0.5f));
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), indicatorResId);
        measureLabels();
    }

    /**
     * Rebuilds the label arrays from items and derives topPadding; it must be rerun after items
     * change and needs tickTextPaint and selectedTextPaint to exist. With no items the arrays are
     * empty and topPadding stays at tickHalfThickness.
     */
    public final void measureLabels() {
        int count = items.size();
        tickLabels = new String[count];
        tickLabelHeights = new int[count];
        tickLabelWidths = new float[count];
        selectedLabelHeights = new int[count];
        topPadding = tickHalfThickness;
        for (int i = 0; i < count; i++) {
            String label = items.get(i).toString();
            tickLabels[i] = label;
            tickLabelHeights[i] = measureTextHeight(tickTextPaint, label);
            // Only every fifth tick carries a label in onDraw, so only those heights can raise
            // topPadding.
            if (i % 5 == 0) {
                topPadding = Math.max(topPadding, tickLabelHeights[i] / 2.0f);
            }
            tickLabelWidths[i] = selectedTextPaint.measureText(label);
            selectedLabelHeights[i] = measureTextHeight(selectedTextPaint, label);
        }
        // labelWidth feeds the horizontal layout computed in onMeasure and setLabel.
        labelWidth = labelPaint.measureText(unitLabel);
        labelHeight = measureTextHeight(labelPaint, unitLabel);
    }

    /**
     * Runs during each draw pass and advances the fling one frame at a time. If the scroller has
     * finished, it snaps once when scrollState still marks a gesture. If motion continues while
     * scrollState is 1 or velocity exceeds minFlingVelocity, it copies and clamps the position and
     * requests another frame. Otherwise it snaps now.
     */
    @Override
    public final void computeScroll() {
        super.computeScroll();
        boolean scrolling = false;
        if (scroller.isFinished()) {
            // Resetting to 1 before snapping means later passes with a finished scroller do not
            // snap again.
            if (scrollState != 1) {
                scrollState = 1;
                updateSelection();
            }
            return;
        } else if (scrollState == 1 || scroller.getCurrVelocity() > ((float) minFlingVelocity)) {
            scrolling = true;
            // computeScrollOffset returns false when the animation has ended; the else branch then
            // parks the scroller with a zero-length startScroll at a position inside the bounds.
            if (scroller.computeScrollOffset()) {
                scrollOffset.y = (float) scroller.getCurrY();
                clampScrollOffset();
                postInvalidateOnAnimation();
            } else {
                // Scroll ended outside the content: jump back inside the bounds.
                float bounceScrollY = 0.0f;
                // Example with bounds [-300, 0]: y = 12 parks at 0, y = -310 parks at -300, and y
                // = -150 stays where it is.
                if (scrollOffset.y > 0.0f) {
                    bounceScrollY = 0.0f;
                } else {
                    if (scrollOffset.y < ((float) getHeight()) - contentHeight) {
                        bounceScrollY = ((float) getMeasuredHeight()) - contentHeight;
                    } else {
                        bounceScrollY = scrollOffset.y;
                    }
                }
                scroller.startScroll(0, (int) bounceScrollY, 0, 0, 0);
            }
        }
        if (!scrolling) {
            // Fling slowed below the minimum velocity: snap to the nearest tick.
            updateSelection();
        }
    }

    /**
     * Sets tick geometry and colours: hard-coded defaults first, which styled attributes read by
     * index then override. Tick lengths derive from the minor length, e.g. 50 px gives a major
     * length of (int)76.0 = 76 and an indicator width of (int)82.5 = 82.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {

        // Half the rounded density, e.g. density 2.75 rounds to 3, giving 1.5 px, so each tick bar
        // is 3 px thick.
        tickHalfThickness = ((float) Math.round(context.getResources().getDisplayMetrics().density * 1.0f)) / 2.0f;
        minorTickLength = 50;
        majorTickLength = 75;
        indicatorWidth = 166;
        tickSpacing = 5;
        indicatorColor = context.getResources().getColor(R.color._FECA66);
        tickColor = context.getResources().getColor(R.color._A1A1A1);
        majorTickColor = context.getResources().getColor(R.color._A1A1A1);

        TypedArray a = context.obtainStyledAttributes(attrs, RulerStyleable.attrs, 0, 0);
        try {
            minorTickLength = a.getDimensionPixelOffset(7, 50);
            majorTickLength = (int) (((double) minorTickLength) * 1.52d);
            indicatorWidth = (int) (((double) minorTickLength) * 1.65d);
            tickSpacing = a.getDimensionPixelOffset(5, 5);
            indicatorColor = a.getColor(0, context.getResources().getColor(R.color._FECA66));
            tickColor = a.getColor(4, context.getResources().getColor(R.color._A1A1A1));
            majorTickColor = a.getColor(6, context.getResources().getColor(R.color._A1A1A1));
            selectedTextColor = a.getColor(2, context.getResources().getColor(R.color._FECA66));
            labelTextColor = a.getColor(1, context.getResources().getColor(R.color._FECA66));
            indicatorResId = a.getResourceId(3, R.drawable.icon_indicator_r);
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            a.recycle();
        }
        indicatorGap = Math.round(context.getResources().getDisplayMetrics().density * 33.0f);
        textGap = Math.round(context.getResources().getDisplayMetrics().density * 11.0f);
    }

    /**
     * Snaps to the nearest tick and notifies on change: getSelectedItem rounds and clamps the
     * current offset, which is then written back exactly. Example: spacing 5 and y = -12 give
     * -round(-2.4) = 2, so y becomes -10 and item 2 is reported once.
     */
    public final void updateSelection() {
        scroller.computeScrollOffset();

        scrollOffset.y = (float) (-getSelectedItem() * tickSpacing);
        postInvalidateOnAnimation();

        int selectedItem = getSelectedItem();
        if (!(selectListener == null || selectedItem == lastSelectedItem)) {
            lastSelectedItem = selectedItem;
            selectListener.onSelectedItemChanged(selectedItem);
        }
    }

    /**
     * Height of the text's tight bounding box from Paint.getTextBounds, or 0 for empty text; it
     * writes into the shared textBounds, so each call overwrites the previous result.
     */
    public final int measureTextHeight(Paint paint, String text) {
        if (text.isEmpty()) {
            return 0;
        }
        textBounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    public List<?> getItems() {
        return items;
    }

    /**
     * Nearest index to the centre: negate the rounded y / tickSpacing, then clamp to [0, items -
     * 1]; with no items the upper clamp gives -1 and the lower clamp then returns 0.
     */
    public int getSelectedItem() {
        int i = -Math.round(scrollOffset.y / ((float) tickSpacing));
        if (i >= items.size()) {
            i = items.size() - 1;
        }
        if (i < 0) {
            return 0;
        }
        return i;
    }

    /**
     * Draws, in order: the visible ticks with a label on every fifth, a vertical spine joining the
     * tick ends, the horizontal indicator at mid-height, the selected label with the unit text
     * below it, and the indicator bitmap.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        // firstTickY is the y of tick 0, about half the height plus the offset, so tick i lies at
        // firstTickY + i * tickSpacing and reaches mid-height when y = -i * tickSpacing.
        int transY = centerOffset + ((int) scrollOffset.y);
        int firstTickY = transY + (tickSpacing / 2);
        // Only ticks that can reach the visible area (including half a label above) are drawn.
        int firstVisibleTickIndex;
        if (items.size() <= 0) {
            firstVisibleTickIndex = 0;
        } else {
            // Example: height 400, spacing 5, y = -50 and topPadding 10 give firstTickY 150, a
            // first index of ceil(-32) - 1 = -33 clamped to 0, and a last index of floor(52) + 1 =
            // 53; the extra step on each side keeps partly visible ticks.
            int rawFirstIndex = (int) Math.ceil(((-topPadding) - firstTickY) / tickSpacing) - 1;
            firstVisibleTickIndex = Math.max(0, Math.min(rawFirstIndex, items.size() - 1));
        }
        float visibleHeight = (float) getHeight();

        int lastVisibleTickIndex;
        if (items.size() <= 0) {
            lastVisibleTickIndex = -1;
        } else {
            int rawLastIndex = (int) Math.floor((visibleHeight + topPadding - firstTickY) / tickSpacing) + 1;
            lastVisibleTickIndex = Math.max(0, Math.min(rawLastIndex, items.size() - 1));
        }
        for (int i2 = firstVisibleTickIndex; i2 <= lastVisibleTickIndex; i2++) {
            int y = firstTickY + (tickSpacing * i2);
            // Minor and major ticks share their right end, because majorTickStartX is set so that
            // majorTickStartX + majorTickLength equals tickStartX + minorTickLength.
            if (i2 % 5 == 0) {
                int left = majorTickStartX;
                float top = ((float) y) - tickHalfThickness;
                int right = left + majorTickLength;
                float bottom = ((float) y) + tickHalfThickness;
                canvas.drawRect((float) left, top, (float) right, bottom, majorTickPaint);
                String label = tickLabels[i2];
                // A baseline at y plus half the label height centres the digits on the tick.
                canvas.drawText(label, (float) ((majorTickStartX + majorTickLength) + textGap), ((float) y) + (((float) tickLabelHeights[i2]) / 2.0f), tickTextPaint);
            } else {
                int left = tickStartX;
                float top = ((float) y) - tickHalfThickness;
                int right = left + minorTickLength;
                float bottom = ((float) y) + tickHalfThickness;
                canvas.drawRect((float) left, top, (float) right, bottom, tickPaint);
            }
        }
        // The spine runs from tick 0 to the last tick along the shared right end, whichever ticks
        // are visible.
        float lastTickY = (float) (((items.size() - 1) * tickSpacing) + firstTickY);
        canvas.drawRect((tickStartX + minorTickLength) - tickHalfThickness, (float) firstTickY, (tickStartX + minorTickLength) + tickHalfThickness, (float) ((int) (lastTickY + tickHalfThickness)), tickPaint);
        // The indicator bar ends at the tick ends and extends indicatorWidth leftward, past the
        // major ticks, since 1.65 exceeds 1.52 times the minor length.
        canvas.drawRect((float) ((tickStartX + minorTickLength) - indicatorWidth), (float) ((int) (((float) getMeasuredHeight()) / 2.0f)) - tickHalfThickness, (float) (((tickStartX + minorTickLength) - indicatorWidth) + indicatorWidth),  (float)((int) (((float) getMeasuredHeight()) / 2.0f)) + tickHalfThickness, indicatorPaint);

        int selectedItem = getSelectedItem();
        int selectedIndicatorRight = tickStartX + minorTickLength;
        // The selected label is right-aligned indicatorGap to the left of the bar using its
        // selectedTextPaint width; the unit text below it is right-aligned to the same edge, and
        // the bitmap sits flush against the bar's left end, centred vertically.
        int labelRight = (selectedIndicatorRight - indicatorWidth) - indicatorGap;
        float labelLeft = labelRight - tickLabelWidths[selectedItem];
        float labelCenterY = ((float) getMeasuredHeight()) / 2.0f;
        canvas.drawText(tickLabels[selectedItem], labelLeft, labelCenterY + (((float) selectedLabelHeights[selectedItem]) / 2.0f), selectedTextPaint);
        float unitLabelWidth = labelWidth;
        canvas.drawText(unitLabel, labelRight - unitLabelWidth, labelCenterY + selectedLabelHeights[selectedItem] + labelHeight, labelPaint);
        canvas.drawBitmap(indicatorBitmap, (selectedIndicatorRight - indicatorWidth) - indicatorBitmap.getWidth(), labelCenterY - (indicatorBitmap.getHeight() / 2), null);
    }

    /**
     * Recomputes every size-dependent value. Example: width 1000, majorTickLength 76, indicatorGap
     * 99 and labelWidth 40 give tickStartX (1000 - 76 + 99 + 40) / 2 = 531 and majorTickStartX 531
     * + 50 - 76 = 505.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        centerOffset = (measuredHeight / 2) - (tickSpacing / 2);
        contentHeight = (((float) (items.size() - 1)) * ((float) tickSpacing)) + ((float) measuredHeight);
        tickStartX = (((getMeasuredWidth() - majorTickLength) + indicatorGap) + ((int) labelWidth)) / 2;
        majorTickStartX = (tickStartX + minorTickLength) - majorTickLength;
    }

    /**
     * Feeds every event to the GestureDetector held in gestureHelper.target and returns its
     * result; the lift check runs afterwards, so it sees touchMode and scrollState as that call
     * left them.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = ((GestureDetector) gestureHelper.target).onTouchEvent(event);
        // When the lift leaves scrollState at 1 and touchMode is 2, the ruler snaps now.
        // touchMode returns to 1 on every such lift.
        if (event.getAction() == MotionEvent.ACTION_UP && scrollState == 1) {
            if (touchMode == 2) {
                updateSelection();
            }
            touchMode = 1;
        }
        return result;
    }

    /**
     * Copies the list, so later changes to the caller's list are not seen, then remeasures labels
     * and recomputes contentHeight from the current height; onMeasure recomputes it again on
     * layout.
     */
    public void setItems(List<?> newItems) {
        items = new ArrayList<>(newItems);
        measureLabels();
        int height = getHeight();
        contentHeight = height + ((int) (((float) tickSpacing) * ((float) (items.size() - 1))));
        post(new DispatchRunnable(28, this));
    }

    /**
     * Changing the unit text changes labelWidth, so the x layout from onMeasure is recomputed here
     * with the same formula; the two must stay in step.
     */
    public void setLabel(String label) {
        unitLabel = label;
        labelWidth = labelPaint.measureText(unitLabel);
        labelHeight = measureTextHeight(labelPaint, unitLabel);
        tickStartX = (((getMeasuredWidth() - majorTickLength) + indicatorGap) + ((int) labelWidth)) / 2;
        majorTickStartX = (tickStartX + minorTickLength) - majorTickLength;
        invalidate();
    }

    /**
     * Resetting lastSelectedItem to -1 makes the next snap report the current item to the new
     * listener, even if it has not changed.
     */
    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener2 listener) {
        selectListener = listener;
        lastSelectedItem = -1;
    }

    /**
     * The selection is applied later through post on the view's message queue, not during this
     * call.
     */
    public void setSelectedItem(int position) {
        post(new SelectItemRunnable(this, position, 2));
    }
}
