/*
 * Draws a vertical wheel of text items: the selected item sits at mid-height in its own paint, and
 * its neighbours above and below shrink and fade with distance. Dragging adds to scrollOffset;
 * each time it passes half an item height, the selection moves by one item, either by changing
 * selectedIndex or, in loop mode, by rotating items so selectedIndex stays put. On lift or cancel,
 * settle reports the centred item to selectListener if the offset is already zero, and otherwise
 * posts settleRunnable. Drawing waits until onMeasure has recorded the view size.
 */
package com.zenlano.kegel.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.zenlano.kegel.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionParser;
import unnamed.DispatchRunnable;
import unnamed.OnSelectListener;

public class AgePickerView extends View {

    public ArrayList items;
    public final Paint selectedPaint;
    public final Paint unselectedPaint;
    /**
     * Sizes in pixels from scaledDensity, rounded by +0.5 and an int cast; e.g. scaledDensity 3
     * gives 75 for the largest and 36 for the smallest. One item slot is minTextSize * 4.2 tall,
     * 151.2 px in that case.
     */
    public final float maxTextSize = (int) (25f * MyApplication.instance.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    public final float minTextSize = (int) (12f * MyApplication.instance.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    public final float maxAlpha = 255f;
    /**
     * Equal to maxAlpha by default, so items do not fade until setMinTextAlpha lowers it.
     */
    public float minAlpha = 255f;
    public boolean isLoop = true;
    /**
     * Index into items of the centred entry; in loop mode this is a position in the rotated list,
     * not in the list passed to setData.
     */
    public int selectedIndex;
    public int viewHeight;
    public int viewWidth;
    /**
     * Vertical displacement of the centred item from mid-height, positive downward; drag handling
     * keeps it within half an item height.
     */
    public float scrollOffset = 0;
    public float lastTouchY;
    /**
     * Set while settleRunnable is pending and cleared wherever that runnable is removed.
     */
    public boolean isSettling;
    public boolean isMeasured = false;
    public boolean canScroll = true;
    public String tailText = "";

    public final DispatchRunnable settleRunnable = new DispatchRunnable(2, this);

    public OnSelectListener selectListener;

    public AgePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<String>();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        selectedPaint.setColor(Color.parseColor("#FFFFFF"));

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        unselectedPaint.setColor(Color.parseColor("#B9B9B9"));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        selectListener = onSelectListener;
    }

    public void setStrTail(String tail) {
        tailText = tail;
    }

    /**
     * Clamps the index, cancels any pending settle and clears the offset. With 10 items in loop
     * mode, index 7 rotates the front item to the end twice and index 2 rotates the last item to
     * the front three times; both end at index 5.
     */
    public void setSelected(int index) {
        if (items.isEmpty()) {
            return;
        }
        isSettling = false;
        removeCallbacks(settleRunnable);
        scrollOffset = 0;
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        if (isLoop) {
            // Rotate the list so the selected item sits in the middle.
            int offset = (items.size() / 2) - selectedIndex;
            if (offset < 0) {
                for (int i = 0; i < -offset; i++) {
                    if (isLoop) {
                        String first = (String) items.get(0);
                        items.remove(0);
                        items.add(first);
                    }
                    selectedIndex--;
                }
            } else if (offset > 0) {
                for (int j = 0; j < offset; j++) {
                    wrapLastToFront();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * Selects the first entry equal to value in the current order; null or no match leaves the
     * selection unchanged.
     */
    public void setSelected(String value) {
        if (value == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (((String) items.get(i)).equals(value)) {
                setSelected(i);
                return;
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Replaces items with a copy, or with an empty list for null, and starts the selection a
     * quarter of the way in, e.g. index 25 of 100; unlike setSelected, it does not rotate the list
     * in loop mode.
     */
    public void setData(List<String> data) {

        isSettling = false;
        removeCallbacks(settleRunnable);
        if (data == null) {
            items = new ArrayList();
        } else {
            items = new ArrayList(data);
        }
        selectedIndex = items.isEmpty() ? 0 : items.size() / 4;
        scrollOffset = 0;
        invalidate();

    }

    public int getItemCount() {
        return items.size();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        unselectedPaint.setColor(unSelectedTextColor);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        selectedPaint.setColor(selectedTextColor);
    }

    public void setIsLoop(boolean loop) {
        isLoop = loop;
    }

    public void setMinTextAlpha(float minTextAlpha) {
        minAlpha = minTextAlpha;
    }

    /**
     * A near-zero offset counts as settled: it is zeroed and the centred item, if any, is
     * reported. Otherwise any pending settleRunnable is replaced by a freshly posted one.
     */
    public final void settle() {
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            if (!(selectListener == null || items.isEmpty())) {
                selectListener.onSelect((String) items.get(selectedIndex));
            }
            return;
        }
        isSettling = false;
        removeCallbacks(settleRunnable);
        isSettling = true;
        post(settleRunnable);
    }

    // Text shrinks and fades with its distance from the center.
    public final void drawItem(Canvas canvas, int step, int direction) {
        // raw is the item's distance from centre: step slots away, plus the drag offset on the
        // side where it is drawn. The factor 1 - (raw / (viewHeight / 4))^2, floored at 0, feeds
        // size and alpha; e.g. viewHeight 600 and raw 75 give 0.75, and at raw 150 or more the
        // factor is 0.
        float raw = (minTextSize * 4.2f) * ((float) step) + (((float) direction) * scrollOffset);
        float norm = (float) (1.0d - Math.pow((double) (raw / (viewHeight / 4.0f)), 2.0d));
        float nn = norm < 0.0f ? 0.0f : norm;
        Paint p = unselectedPaint;
        p.setTextSize(ActionParser.interpolate(maxTextSize, minTextSize, nn, minTextSize));
        p.setAlpha((int) ActionParser.interpolate(maxAlpha, minAlpha, nn, minAlpha));
        // Subtracting the mean of the font's top and bottom from y puts the text's vertical centre
        // on y.
        float y = (float) (viewHeight / 2.0d + (((double) direction) * ((double) raw)));
        Paint.FontMetricsInt f = p.getFontMetricsInt();
        // direction * step + selectedIndex stays in range because onDraw stops each side's loop at
        // the list ends.
        canvas.drawText((String) items.get(direction * step + selectedIndex) + tailText, (float) (viewWidth / 2.0d), (float) (((double) y) - ((((double) f.top) / 2.0d) + (((double) f.bottom) / 2.0d))), p);
    }

    /**
     * Out-of-range indices give an empty string instead of throwing.
     */
    public final String getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return "";
        }
        return (String) items.get(index);
    }

    /**
     * Moves the last item to the front, shifting every other item one index later; outside loop
     * mode it does nothing.
     */
    public final void wrapLastToFront() {
        if (isLoop) {
            String last = (String) items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before onMeasure, since the fade factor divides by viewHeight.
        if (isMeasured) {
            // The centred item's distance is its offset alone, so at rest its factor is 1 and it
            // gets the largest size.
            float norm = (float) (1.0d - Math.pow(scrollOffset / (viewHeight / 4.0f), 2.0d));
            float nn = norm < 0.0f ? 0.0f : norm;
            Paint p = selectedPaint;
            p.setTextSize(ActionParser.interpolate(maxTextSize, minTextSize, nn, minTextSize));
            p.setAlpha((int) ActionParser.interpolate(maxAlpha, minAlpha, nn, minAlpha));
            float y = (float) (viewHeight / 2.0d + scrollOffset);
            Paint.FontMetricsInt f = p.getFontMetricsInt();
            float baseline = (float) (((double) y) - ((((double) f.top) / 2.0d) + (((double) f.bottom) / 2.0d)));
            if (items.size() > 0) {
                canvas.drawText((String) items.get(selectedIndex) + tailText, (float) (viewWidth / 2.0d), baseline, p);
            }
            // Every item on both sides is drawn; those a quarter of the height or more from centre
            // get factor 0.
            for (int i = 1; selectedIndex - i >= 0; i++) {
                drawItem(canvas, i, -1);
            }
            for (int i2 = 1; selectedIndex + i2 < items.size(); i2++) {
                drawItem(canvas, i2, 1);
            }
        }
    }

    /**
     * Records the size used by drawing and marks the view ready to draw.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        isMeasured = true;
        invalidate();
    }

    /**
     * With canScroll false, events are refused before they reach onTouchEvent or any listeners.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (canScroll) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || !isEnabled() || items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Touch-down cancels a pending settle, so the wheel stops under the finger, and stops
            // ancestors from intercepting the drag.
            case MotionEvent.ACTION_DOWN:
                isSettling = false;
                removeCallbacks(settleRunnable);
                lastTouchY = event.getY();
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            // Lift and cancel both settle and hand interception back to the parent.
            case MotionEvent.ACTION_UP:
                super.performClick();
                settle();
                ViewParent parent2 = getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                float itemHeight = (minTextSize * 4.2f);
                float half = itemHeight / 2.0f;
                // Example with item height 151.2: an offset of 80 exceeds 75.6, so the previous
                // item becomes centred and the offset becomes -71.2, keeping the text where the
                // finger left it. Outside loop mode, reaching the first item pins the offset at 0.
                scrollOffset += dy;
                // Each half item height dragged moves the selection by one item.
                while (scrollOffset > half) {
                    if ((isLoop || selectedIndex != 0)) {
                        if (!isLoop) {
                            selectedIndex--;
                        }
                        wrapLastToFront();
                        scrollOffset -= itemHeight;
                    } else {
                        scrollOffset = 0.0f;
                        break;
                    }
                }
                // Mirror case for dragging up: the next item becomes centred, either by rotating
                // the first item to the end in loop mode or by raising selectedIndex, and reaching
                // the last item pins the offset at 0.
                while (scrollOffset < (-half)) {
                    if ((isLoop || selectedIndex != items.size() - 1)) {
                        if (!isLoop) {
                            selectedIndex++;
                        }
                        if (isLoop) {
                            String first = (String) items.get(0);
                            items.remove(0);
                            items.add(first);
                        }
                        scrollOffset += itemHeight;
                    } else {
                        scrollOffset = 0.0f;
                        break;
                    }
                }
                // Storing the current y makes each move add only the change since the previous
                // event.
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                ViewParent parent3 = getParent();
                if (parent3 != null) {
                    parent3.requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Removes the pending settle so it cannot run after detach, and releases the parent's
     * intercept lock.
     */
    @Override
    public final void onDetachedFromWindow() {
        isSettling = false;
        removeCallbacks(settleRunnable);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        super.onDetachedFromWindow();
    }
}
