/*
 * Draws a horizontal ruler whose centre marks the selected value, and turns drags, flings, keys
 * and accessibility actions into changes of that value. Every input path moves the pixel offset,
 * clamped to a range derived from the value range. onDraw turns that offset back into the current
 * value and the tick positions, then reports the value to the listener. Snapping runs through
 * animateToNearestTick, either directly or once computeScroll sees a fling end. setRange must be
 * called first: until it sets ready, touches are ignored and no range info is exposed to
 * accessibility.
 */
package com.zenlano.kegel.widget.ruler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.SeekBar;

import java.math.BigDecimal;
import java.util.WeakHashMap;

import unnamed.SnapAnimatorListener;
import unnamed.OnValueChangeListener;
import unnamed.ScrollUpdateListener;
import unnamed.RulerStyleable;
import unnamed.ViewAccessibility;
import unnamed.FloatUtils;

/**
 * A horizontally scrollable ruler view for picking a value, with long labelled ticks
 * and shorter sub-divided ticks in between.
 */
public class RulerView extends View {

    /**
     * Fallback for mainColor, which fills the background, when the style attribute is absent.
     */
    public static final int DEFAULT_LINE_COLOR = Color.parseColor("#FAE40B");
    /**
     * Draw paints (pre-allocated to avoid per-frame allocation)
     */
    public final Paint textPaint;
    public final Paint backgroundPaint;
    public final Paint tickPaint;
    /**
     * Scale metrics
     */
    public final float longTickLength;
    /**
     * Ticks come in three lengths; unlabelled ticks use the short one.
     */
    public final float shortTickLength;
    /**
     * Half again as long as the short tick: 11dp plus 5.5dp gives 16.5dp, used for ticks that pass
     * the +5 or +0.5 checks in onDraw.
     */
    public final float mediumTickLength;
    public final float topPadding;
    /**
     * Pixel density
     */
    public final float density;
    /**
     * Fling / scroll infrastructure
     */
    public final OverScroller scroller;
    /**
     * Pixels per second; a horizontal release must exceed this to start a fling rather than snap
     * at once.
     */
    public final int minFlingVelocity;
    /**
     * Distance a pointer must travel from the down point before the gesture is classed as
     * horizontal or vertical.
     */
    public final int touchSlop;
    public final PaintFlagsDrawFilter drawFilter;
    // Colors
    public int mainColor;
    /**
     * Scroll tracking
     */
    public int lastScrollX;
    /**
     * Pixel spacing between adjacent ticks when subdivisions is non-zero, computed in
     * updateScaleMetrics.
     */
    public float stepWidth;
    /**
     * Value between labelled ticks; setRange and updateScaleMetrics replace zero with 10.
     */
    public float step;
    /**
     * Value between adjacent ticks when subdivided; setRange makes it step divided by
     * subdivisions.
     */
    public float subStep;
    public float baseStepWidth;
    /**
     * setRange fixes this at 10, so after setRange the base unit is subStep and the base width is
     * stepWidth.
     */
    public int subdivisions;
    /**
     * Range / animation
     */
    public float baseValue;
    /**
     * Offset bounds in pixels. minOffset is negative and puts maxValue at the centre; maxOffset
     * puts minValue at the centre.
     */
    public float minOffset;
    public float maxOffset;
    public float downX, downY;
    /**
     * Listener guards
     */
    public float lastNotifiedValue = Float.NaN;
    // Text size / layout
    public float textSize;
    public int textColor;
    public int lineColor;
    public float minValue;
    public float maxValue;
    public float value;
    /**
     * Pixel shift of the ruler relative to baseValue; positive values move toward smaller values.
     */
    public float offset;
    /**
     * Part of offset left over after whole ticks, so tick positions stay within one tick width of
     * the centre.
     */
    public float tickOffset;
    public int viewWidth;
    public int viewHeight;
    public float lastX;
    public boolean moved;
    public boolean horizontalDrag;
    public boolean flinging;
    /**
     * Set by setRange; onTouchEvent, accessibility info and actions all check it.
     */
    public boolean ready;
    /**
     * Mirrors the last request sent to the parent, so the parent is only called when the state
     * changes.
     */
    public boolean interceptDisallowed;
    public OnValueChangeListener listener;
    public VelocityTracker velocityTracker;
    public ValueAnimator snapAnimator;

    /**
     * Delegates with no attributes, so every colour and size comes from the defaults.
     */
    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Used only for flings; its positions are deltas applied to offset in computeScroll.
        scroller = new OverScroller(context);
        setFocusable(true);
        setClickable(true);

        // --- initialise dimension fields ---
        density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted with the display density.
        longTickLength = 22f * density;
        shortTickLength = 11f * density;
        mediumTickLength = shortTickLength + shortTickLength / 2;
        topPadding = 0f * density;
        textSize = 17f * density;
        baseStepWidth = 100f * density;

        // --- read custom attributes (may override the defaults just set) ---
        TypedArray ta = getContext().obtainStyledAttributes(attrs, RulerStyleable.RULER_VIEW);
        if (ta != null) {
            mainColor = ta.getColor(0, DEFAULT_LINE_COLOR);
            textSize = ta.getDimension(3, textSize);
            textColor = ta.getColor(2, Color.WHITE);
            baseStepWidth = ta.getDimension(4, baseStepWidth);
            lineColor = ta.getColor(1, Color.WHITE);
            ta.recycle();
        }

        // --- touch / fling ---
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // --- paints ---
        backgroundPaint = new Paint();
        backgroundPaint.setColor(mainColor);

        Paint unusedPaint = new Paint();
        unusedPaint.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        tickPaint = new Paint();
        tickPaint.setColor(lineColor);
    }

    /**
     * Value step between adjacent drawn ticks: subStep once subdivided, else step.
     */
    private float getBaseUnit() {
        if (subdivisions != 0) {
            return subStep;
        }
        return step;
    }

    /**
     * Pixel spacing that matches getBaseUnit; onDraw, the snap logic and the offset limits all use
     * this pair together.
     */
    private float getBaseUnitWidth() {
        if (subdivisions != 0) {
            return stepWidth;
        }
        return baseStepWidth;
    }

    /**
     * Re-snaps the range and value, resets baseValue to the value, then recomputes tick width and
     * offset limits. Any change to range, step or value must run through here, or drawing and
     * clamping use stale limits.
     */
    public final void updateScaleMetrics() {
        minValue = snapToStep(minValue);
        maxValue = snapToStep(maxValue);
        value = snapToStep(value);
        baseValue = value;

        if (step == 0f) {
            step = 10f;
        }
        // BigDecimal division rounded to two decimals; with density 2.625, 262.5 divided by 10
        // gives 26.25 pixels.
        if (subdivisions != 0) {
            stepWidth = new BigDecimal(baseStepWidth)
                    .divide(new BigDecimal((float) subdivisions), 2, BigDecimal.ROUND_HALF_UP)
                    .floatValue();
        }

        // Pixels needed to scroll from baseValue to each end. With base 50, max 100, min 0, unit 1
        // and width 20, minOffset is -1000 and maxOffset is 1000.
        minOffset = (maxValue - baseValue) * getBaseUnitWidth() / getBaseUnit() * -1f;
        maxOffset = (baseValue - minValue) * getBaseUnitWidth() / getBaseUnit();
        invalidate();
    }

    /**
     * Draws a long tick with its value label; the tick at the centre is highlighted.
     */
    public final void drawLabeledTick(Canvas canvas, int index, float displayValue) {
        float strokeWidth = 2f * density;
        tickPaint.setStrokeWidth(strokeWidth);
        float indicatorBase = viewWidth / 2 + tickOffset;
        float indicatorX = indicatorBase + index * getBaseUnitWidth();
        if (viewWidth / 2 == indicatorX) {
            tickPaint.setColor(Color.parseColor("#00C3A8"));
        } else {
            tickPaint.setColor(lineColor);
        }

        float tickStartX = viewWidth / 2 + tickOffset + index * getBaseUnitWidth();
        float tickEndX = tickStartX;
        float drawStartY = 0f;
        float drawEndY = drawStartY + longTickLength;
        canvas.drawLine(tickStartX, drawStartY, tickEndX, drawEndY, tickPaint);

        // The label truncates toward zero, so 12.7 shows as 12.
        int intVal = (int) displayValue;
        String label = String.valueOf(intVal);
        float finalBase = viewWidth / 2 + tickOffset;
        float finalX = finalBase + index * getBaseUnitWidth();
        float finalLabelWidth = textPaint.measureText(intVal + "");
        float finalLabelX = finalX - finalLabelWidth / 2f;
        float finalLabelY = getHeight() - topPadding;
        String finalText = intVal + "";
        // A new Rect is made on every labelled tick, on every frame.
        Rect finalBounds = new Rect();
        textPaint.getTextBounds(finalText, 0, finalText.length(), finalBounds);
        finalLabelY -= finalBounds.height();
        canvas.drawText(label, finalLabelX, finalLabelY, textPaint);
    }

    /**
     * Draws a medium-length tick; the tick at the centre is highlighted.
     */
    public final void drawShortTick(Canvas canvas, int index) {
        float strokeWidth = 2f * density;
        tickPaint.setStrokeWidth(strokeWidth);
        float indicatorBase = viewWidth / 2 + tickOffset;
        float indicatorX = indicatorBase + index * getBaseUnitWidth();
        if (viewWidth / 2 == indicatorX) {
            tickPaint.setColor(Color.parseColor("#00C3A8"));
        } else {
            tickPaint.setColor(lineColor);
        }
        float lineStartX = viewWidth / 2 + tickOffset;
        float shortTickStartX = lineStartX + index * getBaseUnitWidth();
        float shortTickEndX = shortTickStartX;
        float shortTickStartY = 0f;
        float shortTickEndY = shortTickStartY + mediumTickLength;
        canvas.drawLine(shortTickStartX, shortTickStartY, shortTickEndX, shortTickEndY, tickPaint);
    }

    /**
     * Applies fling progress. The scroller starts at 0, so each step adds currX minus lastScrollX
     * to offset and clamps it. While the scroller runs, another frame is requested. When it
     * finishes during a fling, the ruler snaps to the nearest tick.
     */
    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            float delta = currX - lastScrollX;
            if (delta != 0f) {
                offset += delta;
                float clamped = Math.max(minOffset, Math.min(maxOffset, offset));
                offset = clamped;
                WeakHashMap tags = ViewAccessibility.viewMap;
                postInvalidateOnAnimation();
            }
            // Saved even when the delta is zero, so the next frame measures from the latest
            // scroller position.
            lastScrollX = currX;

            if (!scroller.isFinished()) {
                WeakHashMap tags = ViewAccessibility.viewMap;
                postInvalidateOnAnimation();
                return;
            }
            if (flinging) {
                flinging = false;
                // flinging is cleared before the snap so this branch runs once per fling.
                scroller.forceFinished(true);
                animateToNearestTick();
            }
        } else if (flinging) {
            // The scroller has already stopped; snap to the nearest tick.
            if (flinging) {
                flinging = false;
                scroller.forceFinished(true);
                animateToNearestTick();
            }
        }
    }

    /**
     * Raises the value in increments until FloatUtils.compareRemainder against the base unit
     * returns 0. The increment is 0.01, 0.1 or 1 depending on whether the unit is below 0.1, below
     * 1 or below 10. Values with a unit of 10 or more are returned unchanged. Values only move
     * upward, and each increment is one more recursive call.
     */
    public final float snapToStep(float value) {
        if (getBaseUnit() < 0.1) {
            return FloatUtils.compareRemainder(value, getBaseUnit()) != 0 ? snapToStep((float) (value + 0.01)) : value;
        } else if (getBaseUnit() < 1.0f) {
            return FloatUtils.compareRemainder(value, getBaseUnit()) != 0 ? snapToStep((float) (value + 0.1)) : value;
        } else if (getBaseUnit() < 10.0f) {
            return FloatUtils.compareRemainder(value, getBaseUnit()) != 0 ? snapToStep(value + 1f) : value;
        }
        return value;
    }

    // =====================================================================
    // Programmatic control
    // =====================================================================

    public final void setRange(float min, float max, float value, float step,
                               OnValueChangeListener listener) {
        this.minValue = min;
        this.maxValue = max;

        this.value = value;
        float clampedValue = value;
        if (value < min) {
            this.value = min;
            clampedValue = min;
        }
        if (value > max) {
            this.value = max;
            clampedValue = max;
        }
        this.baseValue = clampedValue;
        this.step = step == 0f ? 10f : step;
        this.subdivisions = 10;
        this.subStep = this.step / subdivisions;

        this.listener = listener;
        this.ready = true;
        this.lastNotifiedValue = Float.NaN;

        updateScaleMetrics();
    }

    /**
     * Rounds the value with FloatUtils.round and calls the listener only when it differs from the
     * last reported value by more than 0.0001. NaN marks that nothing has been reported yet.
     * onDraw calls this every frame, so this filter is what stops a still ruler from repeating the
     * same value.
     */
    public final void notifyValueChanged() {
        if (listener != null) {
            value = FloatUtils.round(value);
            if (!Float.isNaN(lastNotifiedValue)) {
                float diff = Math.abs(lastNotifiedValue - value);
                if (diff <= 0.0001f) return;
            }
            lastNotifiedValue = value;
            listener.onValueChange(value);
        }
    }

    // =====================================================================
    // Parent intercept management
    // =====================================================================

    public final void requestParentDisallowIntercept(boolean allowIntercept) {
        boolean disallow = !allowIntercept;
        if (interceptDisallowed != disallow) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
                interceptDisallowed = disallow;
            }
        }
    }

    // =====================================================================
    // Accessibility
    // =====================================================================

    @Override
    public CharSequence getAccessibilityClassName() {
        return SeekBar.class.getName();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(getAccessibilityClassName());

        // Before setRange the range fields hold no meaningful values, so only the base info is
        // given.
        if (!ready) return;

        info.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(
                AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_FLOAT,
                minValue, maxValue, value));

        info.setScrollable(minValue < maxValue);
        // Forward and backward are offered only while the value can still move that way, so
        // nothing is offered at the range ends.
        if (value < maxValue) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        }
        if (value > minValue) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        }
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS);
    }

    // =====================================================================
    // Input
    // =====================================================================

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Left or minus lowers the value by one base unit; right, plus or equals raises it. At a range
     * end setCurrentValue returns false, so the key is not consumed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MINUS:
                return setCurrentValue(value - getBaseUnit());
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_PLUS:
            case KeyEvent.KEYCODE_EQUALS:
                return setCurrentValue(value + getBaseUnit());
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        if (super.performAccessibilityAction(action, arguments)) return true;
        if (!ready || !isEnabled()) return false;

        if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            return setCurrentValue(value + getBaseUnit());
        }
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            return setCurrentValue(value - getBaseUnit());
        }
        if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.getId()
                && arguments != null) {
            float target = arguments.getFloat(
                    AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, value);
            return setCurrentValue(target);
        }
        return false;
    }

    // =====================================================================
    // Measure / layout
    // =====================================================================

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width = (widthMode != MeasureSpec.AT_MOST &&
                widthMode != MeasureSpec.EXACTLY) ? minWidth : widthSize;
        // Cached here because drawing reads viewWidth and viewHeight, not the final layout size.
        viewWidth = width;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = (int) (2f * longTickLength + topPadding);

        height = switch (heightMode) {
            case MeasureSpec.AT_MOST -> Math.min(height, heightSize);
            case MeasureSpec.EXACTLY -> Math.max(height, heightSize);
            case MeasureSpec.UNSPECIFIED -> height;
            default -> height;
        };
        viewHeight = height;

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // =====================================================================
    // Touch / Scroll
    // =====================================================================

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !ready) return false;
        int action = event.getActionMasked();
        float x = event.getX();

        VelocityTracker vt = velocityTracker;
        // A new tracker per gesture, so velocity never mixes movements from a previous touch.
        if (action == MotionEvent.ACTION_DOWN) {
            if (vt != null) {
                vt.recycle();
                velocityTracker = null;
            }
            vt = VelocityTracker.obtain();
            velocityTracker = vt;
        } else {
            if (vt == null) {
                vt = VelocityTracker.obtain();
                velocityTracker = vt;
            }
        }
        vt.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN -> {
                // Touching stops any running fling or snap so the finger takes over from the
                // current offset.
                stopScrolling();
                downX = x;
                downY = event.getY();
                lastX = x;
                moved = false;
                horizontalDrag = false;
                // Blocks parent interception for the whole gesture unless it turns out to be
                // vertical.
                requestParentDisallowIntercept(false);
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                if (!moved) {
                    float ddx = x - downX;
                    float ddy = event.getY() - downY;
                    if (Math.hypot(ddx, ddy) >= touchSlop) {
                        moved = true;
                        // The direction is decided once, at the first move beyond touch slop, and
                        // holds until the next down.
                        horizontalDrag = Math.abs(ddx) > Math.abs(ddy);
                        if (!horizontalDrag) {
                            requestParentDisallowIntercept(true);
                        }
                    }
                }
                if (horizontalDrag) {
                    float dx = x - lastX;
                    if (dx != 0f) {
                        offset += dx;
                        float clamped = Math.max(minOffset, Math.min(maxOffset, offset));
                        offset = clamped;

                        WeakHashMap tags = ViewAccessibility.viewMap;
                        postInvalidateOnAnimation();
                    }
                }
                // Updated even for vertical drags, so a horizontal move is always measured from
                // the previous event.
                lastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP -> {
                if (horizontalDrag) {
                    // Velocity in pixels per second, capped at 3000.
                    velocityTracker.computeCurrentVelocity(1000, 3000f);
                    float vx = velocityTracker.getXVelocity();
                    if (Math.abs(vx) > minFlingVelocity) {
                        lastScrollX = 0;
                        flinging = true;
                        int startX = 0;
                        int startY = 0;
                        int velocityX = (int) vx;
                        int velocityY = 0;
                        // Fling bounds are relative to the current offset, so offset plus scroller
                        // position stays within the limits. With offset 100, minOffset -1000 and
                        // maxOffset 500, the bounds are -1100 and 400.
                        int minX = (int) Math.ceil(minOffset - offset);
                        int maxX = (int) Math.floor(maxOffset - offset);
                        int minY = 0;
                        int maxY = 0;
                        scroller.fling(startX, startY, velocityX, velocityY,
                                minX, maxX, minY, maxY);
                        WeakHashMap tags = ViewAccessibility.viewMap;
                        postInvalidateOnAnimation();
                    } else {
                        animateToNearestTick();
                    }
                } else {
                    animateToNearestTick();
                }
                requestParentDisallowIntercept(true);
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // A release without passing touch slop counts as a click.
                if (!moved) {
                    super.performClick();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture still ends on a tick rather than between ticks.
                scroller.forceFinished(true);
                flinging = false;
                animateToNearestTick();
                requestParentDisallowIntercept(true);
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            }
            default -> {
            }
        }
        return true;
    }

    /**
     * Moves the ruler to the given value, clamped to the range.
     */
    public final boolean setCurrentValue(float newValue) {
        float clamped = Math.max(minValue, Math.min(maxValue, newValue));
        if (Math.abs(value - clamped) <= 0.0001f) return false;
        stopScrolling();
        value = clamped;
        baseValue = clamped;
        offset = tickOffset = 0f;
        lastNotifiedValue = Float.NaN;
        updateScaleMetrics();
        notifyValueChanged();
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        return true;
    }

    /**
     * Animate to the nearest snapped tick.
     */
    public final void animateToNearestTick() {
        flinging = false;

        float targetOffset = Math.round(offset / getBaseUnitWidth()) * getBaseUnitWidth();
        int mode = 2;
        targetOffset = Math.max(minOffset, Math.min(maxOffset, targetOffset));
        float finalTarget = targetOffset;

        // Only one snap animation may drive offset at a time, so any earlier one is cancelled
        // first.
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }

        if (Math.abs(offset - finalTarget) <= 0.01f) {
            offset = finalTarget;
            WeakHashMap tags = ViewAccessibility.viewMap;
            postInvalidateOnAnimation();
            return;
        }

        snapAnimator = ValueAnimator.ofFloat(offset, finalTarget);
        snapAnimator.setDuration(300);
        snapAnimator.setInterpolator(new DecelerateInterpolator());
        snapAnimator.addUpdateListener(new ScrollUpdateListener(this, mode));
        snapAnimator.addListener(new SnapAnimatorListener(this, finalTarget));
        snapAnimator.start();
    }

    /**
     * Stop any in-progress animation / fling.
     */
    public final void stopScrolling() {
        scroller.forceFinished(true);
        flinging = false;
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        stopScrolling();
        requestParentDisallowIntercept(true);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);

        canvas.drawRect(0f, 0f, viewWidth, viewHeight, backgroundPaint);
        // Offset is clamped here too, so a value set from elsewhere cannot draw past the range
        // ends.
        if (offset < minOffset) {
            offset = minOffset;
        }
        if (offset > maxOffset) {
            offset = maxOffset;
        }
        int visibleTickCount = (int) (viewWidth / 2 / getBaseUnitWidth());
        int currentTick = (int) (offset / getBaseUnitWidth());
        value = baseValue - currentTick * getBaseUnit();
        tickOffset = offset - ((int) (offset / getBaseUnitWidth())) * getBaseUnitWidth();

        for (int i = -visibleTickCount - 1; i <= visibleTickCount + 1; i++) {

            // value of the tick i steps away from the centre
            float stepDelta = FloatUtils.round(new BigDecimal((float) i)
                    .multiply(new BigDecimal(getBaseUnit())).floatValue());
            float tickValue = new BigDecimal(value)
                    .add(new BigDecimal(stepDelta)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            if (tickValue >= minValue && tickValue <= maxValue) {
                float lineX = viewWidth / 2 + tickOffset + i * getBaseUnitWidth();
                if (lineX > 0f && lineX < viewWidth) {
                    if (subdivisions != 0) {
                        // A zero result from compareRemainder against step gives a labelled long
                        // tick. The checks on tickValue plus 5 and plus 0.5 give a medium tick.
                        // All other ticks are drawn short inline.
                        if (FloatUtils.compareRemainder(tickValue, step) == 0) {
                            drawLabeledTick(canvas, i, tickValue);
                        } else {
                            if (FloatUtils.compareRemainder(tickValue + 5, step) == 0) {
                                drawShortTick(canvas, i);
                            } else {
                                if (FloatUtils.compareRemainder(tickValue + 0.5f, step) == 0) {
                                    drawShortTick(canvas, i);
                                } else {
                                    float strokeWidth = 2f * density;
                                    tickPaint.setStrokeWidth(strokeWidth);
                                    float indicatorBase = viewWidth / 2 + tickOffset;
                                    float indicatorX = indicatorBase + i * getBaseUnitWidth();
                                    if (viewWidth / 2 == indicatorX) {
                                        tickPaint.setColor(Color.parseColor("#00C3A8"));
                                    } else {
                                        tickPaint.setColor(lineColor);
                                    }
                                    float lineStartX = viewWidth / 2 + tickOffset;
                                    float shortTickStartX = lineStartX + i * getBaseUnitWidth();
                                    float shortTickEndX = shortTickStartX;
                                    float shortTickStartY = 0f;
                                    float shortTickEndY = shortTickStartY + shortTickLength;
                                    canvas.drawLine(shortTickStartX, shortTickStartY, shortTickEndX, shortTickEndY, tickPaint);
                                }
                            }
                        }
                    } else {
                        drawLabeledTick(canvas, i, tickValue);
                    }
                }
            }
        }

        // Reporting after every draw sends values to the listener as they change during drags,
        // flings and snaps.
        notifyValueChanged();
    }
}
