/*
 * Draws one horizontal line of fixed length against the right edge, inside the end padding,
 * centered vertically, with a ValueAnimator prepared to drive it. Color, width, duration and
 * minimum length come from RulerStyleable.lineLoadingView attributes or the constructor defaults.
 * init builds the paint and a single-pass, linear 0-to-1 animator whose updates go to an
 * AnimatorUpdater. updateBounds recomputes the line whenever the size or length changes, and
 * stopAnimation, also run on detach, cancels the animator and restores the line.
 */
package com.zenlano.kegel.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.AnimatorUpdater;
import unnamed.RulerStyleable;

public class LineLoadingView extends View {
    public Paint linePaint;
    public int lineColor;
    public float lineWidth;
    public long duration;

    public ValueAnimator animator;
    public float lineStartX, lineEndX, lineY;
    public boolean running = false;
    public static final int INITIAL_STATE = 0;
    public float minLineLength;

    public LineLoadingView(Context context) {
        super(context);
        // 初始化默认值
        this.running = false;
        this.lineColor = 0xFF0000FF;  // 默认蓝色
        this.lineWidth = 8f;          // 默认8px
        this.duration = 2000;         // 默认2000ms
        this.minLineLength = 50f;     // 默认最小长度
        // With null attrs, init keeps the defaults assigned just above.
        init(context, null);
    }

    public LineLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化默认值
        this.running = false;
        this.lineColor = 0xFF0000FF;  // 默认蓝色
        this.lineWidth = 8f;          // 默认8px
        this.duration = 2000;         // 默认2000ms
        this.minLineLength = 50f;     // 默认最小长度
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // 初始化属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, RulerStyleable.lineLoadingView);
            // The attribute indices are 0 duration, 1 color, 2 width and 3 minimum length, and
            // each fallback repeats the constructor default.
            lineColor = typedArray.getColor(1, 0xFF0000FF);
            lineWidth = typedArray.getDimension(2, 8f);
            duration = typedArray.getInteger(0, 2000);
            minLineLength = typedArray.getDimension(3, 50f);
            typedArray.recycle();
        }

        // 初始化画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        // 初始化动画
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        // A repeat count of 0 gives one 0-to-1 pass per start.
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());

        // Per-frame updates are delivered to an AnimatorUpdater built with this view.
        animator.addUpdateListener(new AnimatorUpdater(1, this));
    }

    public final void updateBounds() {
        lineY = getHeight() / 2f;
        // With width 400, end padding 16 and minLineLength 50, the line runs from x 334 to 384 at
        // half the height; the end padding is always taken off the right edge.
        lineEndX = getWidth() - getPaddingEnd();  // 最右侧位置
        // A length greater than the available width puts the start at a negative x, past the left
        // edge.
        lineStartX = lineEndX - minLineLength;
    }

    public final void stopAnimation() {
        // The running flag keeps repeated calls from cancelling and redrawing when nothing is
        // running.
        if (running) {
            running = false;
            animator.cancel();
            // Recomputing the bounds puts the line back in its resting place after the animation.
            updateBounds(); // 恢复初始状态
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && !running) {
            // 自动启动动画
            running = true;
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopping on detach cancels the animator so that it no longer delivers updates to a view
        // that is off screen.
        super.onDetachedFromWindow();
        // 窗口分离时自动清理资源
        stopAnimation();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 处理尺寸为0的情况
        if (getWidth() == 0 || getHeight() == 0) return;

        // Uses the coordinates from the last updateBounds call.
        canvas.drawLine(lineStartX, lineY, lineEndX, lineY, linePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds depend on width and height, so they are recomputed on every size change
        // before the next draw.
        updateBounds();
    }

    /**
     * 设置动画时长
     * @param duration 毫秒单位
     */
    public void setAnimationDuration(long duration) {
        this.duration = duration;
        // Also passed to the animator so that later starts run for the new length of time.
        animator.setDuration(duration);
    }

    /**
     * 设置线条颜色
     * @param color 颜色值
     */
    public void setLineColor(int color) {
        this.lineColor = color;
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * 设置线条宽度
     * @param width 宽度值 (px)
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置动画监听器
     * @param listener 动画监听器
     */
    public void setAnimationListener(Animator.AnimatorListener listener) {
        if (animator != null) {
            // addListener adds rather than replaces, so each call registers one more listener on
            // the same animator.
            animator.addListener(listener);
        }
    }

    public void setMinLineLength(float length) {
        this.minLineLength = length;
        // Before the first layout the width is 0, so this start may be negative until
        // onSizeChanged recomputes it.
        updateBounds();
        invalidate();
    }
}
