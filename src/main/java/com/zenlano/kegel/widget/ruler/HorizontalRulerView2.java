/*
 * Renders a horizontally scrollable ruler of ticks, one tick per item, with a fixed centre
 * indicator, the selected item's text drawn large above it and a unit label beside that text. The
 * scroll offset lives in scrollPosition.x, which runs from 0 down to -(n-1)*tickSpacing for n
 * items. Touches are passed to a GestureDetector held by the helper, and OverScroller animates
 * flings through computeScroll. After a drag or a fling ends, updateSelection snaps to the nearest
 * tick and reports the index. The constructors must call readAttributes before initPaints, because
 * the paints and the bitmap use the colours and resource id read there, and initPaints then calls
 * measureItems.
 */
package com.zenlano.kegel.widget.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import unnamed.OnSelectedItemChangeListener;
import unnamed.RulerGestureListener;
import unnamed.RulerStyleable;
import unnamed.SelectItemRunnable;

public class HorizontalRulerView2 extends View {
    public final RulerGestureListener gestureListener;
    public MediaQueryHelper gestureController;
    public int minFlingVelocity;
    public OverScroller scroller;

    /**
     * scrollState and flingState share the two constants below, and idle is their starting value.
     */
    public int scrollState = SCROLL_STATE_IDLE;
    /** Idle scroll state. */
    public static final int SCROLL_STATE_IDLE = 1;
    /** Dragging scroll state. */
    public static final int SCROLL_STATE_DRAGGING = 2;
    public int flingState = SCROLL_STATE_IDLE;

    /**
     * Only x is used: it is the horizontal content offset, 0 or negative, and clampScroll keeps it
     * in range.
     */
    public final PointF scrollPosition = new PointF(0, 0);

    public OnSelectedItemChangeListener selectedItemChangeListener;
    /**
     * -1 means nothing has been reported yet. getSelectedItem never returns a negative value, so
     * the first comparison after a reset always differs and notifies.
     */
    public int lastSelectedItem = -1;

    /** Half the stroke width of the tick lines in pixels. */
    public float strokeHalfWidth;

    /** Length of the short tick lines in pixels. */
    public int minorTickLength;
    /** Length of the long tick lines in pixels. */
    public int majorTickLength;

    /** Height of the selection indicator in pixels. */
    public int indicatorHeight;

    /** Space between ticks in pixels. */
    public int tickSpacing;

    public int startOffset; // Horizontal offset of the first tick
    public int tickTop; // Top position of the short ticks
    public int majorTickTop; // Top position of major ticks

    public int indicatorColor;
    public int tickColor;
    public int majorTickColor;
    public int labelColor;
    public int selectedTextColor;

    /**
     * Defaults to the integers 0 through 60 inclusive (61 entries) until setItems replaces them.
     */
    public ArrayList<Object> items = new ArrayList<>();

    /**
     * These arrays run parallel to items and are indexed by item position; measureItems rebuilds
     * all of them together.
     */
    public String[] itemTexts = new String[0];
    public float[] itemTextWidths = new float[0];
    public int[] itemTextHeights = new int[0];
    public float[] selectedTextWidths= new float[0];
    public int[] selectedTextHeights= new int[0];

    /**
     * The larger of half the tick stroke and half the widest label under a major tick. onDraw
     * widens its visible range by this amount so labels that are partly on screen still get drawn.
     */
    public float edgeMargin;

    /** Total width of the scrollable content. */
    public float maxScroll;

    public String label = "公斤";
    public float labelWidth;
    public int labelHeight;

    public int labelOffset; // Space between the indicator and the selected text in pixels
    public int labelPadding; // Extra vertical offset of the label in pixels
    public int textOffset; // Space between Ticks and ItemText in pixels
    public int labelSpacing; // Horizontal space before the label in pixels

    public int indicatorResId;
    public Bitmap indicatorBitmap;

    public HorizontalRulerView2(final Context context) {
        super(context);
        // The bound 0x3C is inclusive, giving the default 61 items.
        for (int i = 0; i <= 0x3C; i++) {
            items.add(i);
        }
        gestureListener = new RulerGestureListener(0, this);

        // readAttributes must come first, since initPaints copies its colours into the paints and
        // decodes its indicatorResId.
        readAttributes(context, null);
        initPaints();
    }

    public HorizontalRulerView2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i <= 0x3C; i++) {
            items.add(i);
        }
        gestureListener = new RulerGestureListener(0, this);

        readAttributes(context, attrs);
        initPaints();
    }

    public Paint tickPaint;
    public Paint majorTickPaint;
    public Paint tickLabelPaint;
    public Paint indicatorPaint;
    public Paint labelPaint;
    public Paint selectedTextPaint;

    /**
     * Scales by screen density and rounds. For example, density 2.75 and 1dp give round(2.75) = 3
     * px.
     */
    public static int dpToPx(Context context, float dp){
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * With maxScroll = width + (n-1)*tickSpacing, the lower bound width - maxScroll equals
     * -(n-1)*tickSpacing. For 61 items at 5 px that is -300, so the last tick can reach the centre
     * but not pass it.
     */
    public final void clampScroll() {
        if (scrollPosition.x > 0) scrollPosition.x = 0;
        if (scrollPosition.x < getMeasuredWidth() - maxScroll) {
            scrollPosition.x = getMeasuredWidth() - maxScroll;
        }
    }

    public final void initPaints() {
        scroller = new OverScroller(getContext());
        gestureController = new MediaQueryHelper(getContext(), gestureListener);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(tickColor);
        tickPaint.setStyle(Paint.Style.FILL);

        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint.setColor(majorTickColor);
        majorTickPaint.setStyle(Paint.Style.FILL);

        tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickLabelPaint.setColor(tickColor);
        tickLabelPaint.setStyle(Paint.Style.FILL);
        // Converts 14sp to pixels; adding 0.5 before the int cast rounds to the nearest pixel.
        tickLabelPaint.setTextSize((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getContext().getResources().getDisplayMetrics())+0.5f));

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStyle(Paint.Style.FILL);

        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setColor(selectedTextColor);
        selectedTextPaint.setStyle(Paint.Style.FILL);
        selectedTextPaint.setTextSize((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, getContext().getResources().getDisplayMetrics())+0.5f));
        selectedTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics())+0.5f));

        indicatorBitmap = BitmapFactory.decodeResource(getResources(), indicatorResId);

        // Needs tickLabelPaint, selectedTextPaint and labelPaint, so it must run after they are
        // created.
        measureItems();
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // A finished scroller after a fling means the fling ended by itself, so the state is reset
        // and the position snaps to a tick once.
        if (scroller.isFinished()) {
            if (flingState != SCROLL_STATE_IDLE) {
                flingState = SCROLL_STATE_IDLE;
                updateSelection();
            }
            return;
        }
        // Snaps early while a fling is still slowing, once its speed falls to the system's minimum
        // fling velocity.
        if (flingState != SCROLL_STATE_IDLE && scroller.getCurrVelocity() <= minFlingVelocity) {
            updateSelection();
            return;
        }
        // While the animation runs, each frame copies the scroller position, clamps it and asks
        // for another frame.
        if (scroller.computeScrollOffset()) {
            scrollPosition.x = scroller.getCurrX();
            clampScroll();
            postInvalidateOnAnimation();
        } else {
            // When the scroller has no new offset, it is restarted as a zero-length scroll at the
            // clamped current position.
            float currX;
            if (scrollPosition.x > 0) {
                currX = 0;
            } else if (scrollPosition.x < getWidth() - maxScroll) {
                currX = getMeasuredWidth() - maxScroll;
            } else {
                currX = scrollPosition.x;
            }
            scroller.startScroll((int)currX, 0, 0, 0, 0);
        }
    }

    public final void measureItems() {
        itemTexts = new String[items.size()];
        itemTextWidths = new float[itemTexts.length];
        itemTextHeights = new int[itemTexts.length];
        selectedTextWidths= new float[itemTexts.length];
        selectedTextHeights= new int[itemTexts.length];

        // The starting value keeps at least half the stroke width as margin when no labels are
        // wider.
        edgeMargin = strokeHalfWidth;
        for (int i = 0; i < itemTexts.length; i++) {
            itemTexts[i] = items.get(i).toString();
            itemTextWidths[i] = tickLabelPaint.measureText(itemTexts[i]);
            itemTextHeights[i] = measureTextHeight(tickLabelPaint, itemTexts[i]);
            // Only every fifth index carries a drawn label, so only those widths widen the margin.
            if (i % 5 == 0) {
                edgeMargin = Math.max(edgeMargin, itemTextWidths[i] / 2);
            }
            selectedTextWidths[i] = selectedTextPaint.measureText(itemTexts[i]);
            selectedTextHeights[i] = measureTextHeight(selectedTextPaint, itemTexts[i]);
        }
        labelWidth = labelPaint.measureText(label);
        labelHeight = measureTextHeight(labelPaint, label);
    }

    public final void readAttributes(final Context context, final AttributeSet attrs) {
        // Half of one dp in pixels, so each tick rectangle is x ± strokeHalfWidth, about 1dp wide.
        strokeHalfWidth = (float) dpToPx(context, 1) / 2;
        minorTickLength = 50;
        majorTickLength = 75;
        indicatorHeight = 166;
        tickSpacing = 5;

        indicatorColor = context.getResources().getColor(R.color._FECA66); // Light orange
        tickColor = context.getResources().getColor(R.color._A1A1A1);
        majorTickColor = context.getResources().getColor(R.color._A1A1A1);

        final TypedArray a = context.obtainStyledAttributes(attrs, RulerStyleable.horizontalRulerView, 0, 0);
        try {
            // Indices into RulerStyleable.horizontalRulerView. The constant defaults set above
            // apply only to fields these calls do not overwrite.
            minorTickLength = a.getDimensionPixelOffset(5, 50);
            // Major tick length and indicator height scale with the minor length: 50 px gives 76
            // and 82 (82.5 truncated).
            majorTickLength = (int)(minorTickLength * 1.52);
            indicatorHeight = (int)(minorTickLength * 1.65);
            tickSpacing = a.getDimensionPixelOffset(7, 5);
            indicatorColor = a.getColor(0, context.getResources().getColor(R.color._FECA66));
            tickColor = a.getColor(4, context.getResources().getColor(R.color._A1A1A1));
            majorTickColor = a.getColor(6, context.getResources().getColor(R.color._A1A1A1));
            selectedTextColor = a.getColor(2, context.getResources().getColor(R.color._FECA66));
            labelColor = a.getColor(1, context.getResources().getColor(R.color._FECA66));
            indicatorResId = a.getResourceId(3, R.drawable.icon_indicator_d_y);
        } finally {
            a.recycle();
        }

        labelOffset = dpToPx(context,25);
        textOffset = dpToPx(context,11);
        labelSpacing = dpToPx(context,4);
        labelPadding = dpToPx(context,15);
    }

    public final void updateSelection() {
        // Reads the scroller's latest position before picking the item, then overwrites x with the
        // exact tick offset. For example, x = -123 at 5 px spacing gives item 25 and x = -125.
        scroller.computeScrollOffset();
        int selectedItem = getSelectedItem();
        float selectedOffset = -selectedItem * tickSpacing;
        scrollPosition.x = selectedOffset;
        postInvalidateOnAnimation();
        selectedItem = getSelectedItem();
        // Notifies only when the index differs from the last one reported, so repeated snaps to
        // the same tick stay silent.
        if (selectedItemChangeListener != null && selectedItem != lastSelectedItem) {
            lastSelectedItem = selectedItem;
            selectedItemChangeListener.onSelectedItemChanged(selectedItem);
        }
    }

    public final int measureTextHeight(Paint paint, String text){
        if(text.isEmpty()){
            return 0;
        }
        // Reuses the shared textBounds Rect to avoid allocating, so calls must not overlap, for
        // example from another thread.
        Rect bounds = textBounds;
        bounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public final Rect textBounds = new Rect();

    public List<?> getItems() {
        return items;
    }

    /**
     * Returns the currently selected item.
     * @return  the index of the currently selected item.
     */
    public int getSelectedItem() {
        // Rounds the offset to the nearest tick and clamps the result to [0, size-1]. With spacing
        // 5, x = -12 gives -round(-2.4) = 2, and any positive x gives 0.
        int item = -Math.round(scrollPosition.x / tickSpacing);
        if (item >= items.size()) {
            item = items.size() - 1;
        }
        return (item < 0) ? 0 : item;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (items.isEmpty()) return;

        // startOffset puts tick 0 at the view's centre when x is 0. With width 1080 and spacing 5,
        // lineStartX = 538 + x + 2 = 540 + x.
        final int dragStartX = startOffset + (int)scrollPosition.x;
        int LargeTickStartY = tickTop;
        int largeTickEndY = tickTop + minorTickLength;

        int lineStartX = dragStartX + (tickSpacing / 2);

        final float edgeMargin = this.edgeMargin;

        // Only the ticks that can be visible are drawn.
        final int firstVisible = items.size() <= 0 ? 0
                : Math.max(0, Math.min((int)Math.ceil((-edgeMargin - lineStartX) / tickSpacing) - 1,
                items.size() - 1));

        final int lastVisible = items.size() <= 0 ? -1
                : Math.max(0, Math.min((int)Math.floor((getWidth() + edgeMargin - lineStartX) / tickSpacing) + 1,
                items.size() - 1));

        for (int i = firstVisible; i <= lastVisible; i++){
            int x = lineStartX + (i * tickSpacing);
            // Every fifth tick is a major tick with its item text below it. Major ticks start
            // higher and end on the same bottom line as minor ticks.
            if (i % 5 == 0) {
                canvas.drawRect(x - strokeHalfWidth, majorTickTop, x + strokeHalfWidth, majorTickTop + majorTickLength, majorTickPaint); // Draw Large tick
                canvas.drawText(itemTexts[i], x - (itemTextWidths[i] / 2),majorTickTop + majorTickLength + textOffset + itemTextHeights[i], tickLabelPaint);
            } else {
                canvas.drawRect(x - strokeHalfWidth, LargeTickStartY, x + strokeHalfWidth, LargeTickStartY + minorTickLength, tickPaint); // Draw Short tick
            }
        }

        // The horizontal baseline runs from the first tick to the last one along the shared bottom
        // edge of the ticks.
        canvas.drawRect(lineStartX, largeTickEndY - strokeHalfWidth, (int) ((lineStartX + ((items.size() - 1) * tickSpacing)) + strokeHalfWidth), largeTickEndY + strokeHalfWidth, tickPaint);

        // The indicator's bottom lines up with the tick bottoms, and it extends upward by
        // indicatorHeight at the view's horizontal centre.
        int indicatorStartY = tickTop + minorTickLength - indicatorHeight;
        canvas.drawRect((int)(getMeasuredWidth() / 2f) - strokeHalfWidth, indicatorStartY, (int)(getMeasuredWidth() / 2f) + strokeHalfWidth, indicatorStartY + indicatorHeight, indicatorPaint);

        int selectedItem = getSelectedItem();
        float labelXPos = (getMeasuredWidth() / 2f) + labelWidth + labelSpacing;
        float labelYPos = indicatorStartY - labelOffset - labelHeight;
        // Needs itemTexts to match the current items. setItems calls measureItems, so selectedItem
        // always indexes a measured entry.
        canvas.drawText(itemTexts[selectedItem], (getMeasuredWidth() / 2f) - selectedTextWidths[selectedItem] / 2 , indicatorStartY - labelOffset - selectedTextHeights[selectedItem], selectedTextPaint);
        canvas.drawText(label, labelXPos,labelYPos - labelPadding, labelPaint);
        canvas.drawBitmap(indicatorBitmap, (getMeasuredWidth() / 2f) - indicatorBitmap.getWidth()/2, indicatorStartY - indicatorBitmap.getHeight(), null);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Recomputed on every measure because startOffset, maxScroll and the vertical tick
        // positions all depend on the measured size.
        startOffset = getMeasuredWidth() / 2 - tickSpacing / 2;
        maxScroll = getMeasuredWidth() + (items.size() - 1) * tickSpacing;
        // labelHeight feeds the vertical centring, so setLabel repeats these two lines whenever
        // the label changes.
        tickTop = (getMeasuredHeight() - majorTickLength + labelOffset + labelHeight) / 2;
        majorTickTop = tickTop + (minorTickLength - majorTickLength); // Calculate major tick top pos for initial value
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // The helper's target is cast to GestureDetector, and its result is what this method
        // returns.
        boolean result = ((GestureDetector) gestureController.target).onTouchEvent(event);

        // Releasing the finger while no fling is running snaps only if a drag was recorded. A
        // fling is left for computeScroll to settle.
        if (event.getAction() == MotionEvent.ACTION_UP && flingState == SCROLL_STATE_IDLE) {
            if (scrollState == SCROLL_STATE_DRAGGING) {
                updateSelection();
            }

            scrollState = SCROLL_STATE_IDLE;
        }

        return result;
    }

    public void setItems(final List<?> newItems) {
        // Copies the list, so later changes to the caller's list do not reach the ruler.
        this.items = new ArrayList<>(newItems);
        measureItems();

        final int givenWidth = getWidth();
        // Uses the current width, which is 0 before the first layout; onMeasure recomputes it on
        // the next measure.
        this.maxScroll = givenWidth + (this.items.size() - 1) * tickSpacing;
        post(new DispatchRunnable(13,this));
    }

    public void setLabel(String label) {
        this.label = label;
        labelWidth = labelPaint.measureText(this.label);
        labelHeight = measureTextHeight(labelPaint, this.label);
        // Same vertical positioning as onMeasure, rerun because labelHeight may have changed.
        tickTop = (getMeasuredHeight() - majorTickLength + labelOffset + labelHeight) / 2;
        majorTickTop = tickTop + (minorTickLength - majorTickLength);
        invalidate();
    }

    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener onSelectedItemChangeListener) {
        this.selectedItemChangeListener = onSelectedItemChangeListener;
        // Resetting to -1 makes the next updateSelection report the current index to the new
        // listener.
        lastSelectedItem = -1;
    }

    /**
     * Update the currently selected item.
     */
    public void setSelectedItem(int selectedItem) {
        // The work is posted to the view's message queue, so it runs later on the UI thread, not
        // during this call.
        post(new SelectItemRunnable(this, selectedItem, 1));
    }
}
