/*
 * Draws a ring made of a full background circle plus a progress arc that sweeps from a chosen
 * start angle in proportion to a 0–100 value. Style comes from RulerStyleable.circleProgressView
 * attributes, read once in the constructor, and onSizeChanged fits the arc rectangle inside the
 * square view. The value changes through setCurrent, either directly or from a ValueAnimator that
 * calls it on each frame; pause and resume act on the latest animator.
 */
package com.zenlano.kegel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.RulerStyleable;

public class CircleProgressView extends View {

    public final Paint backgroundPaint; // 绘制背景的画笔
    public final Paint progressPaint;   // 绘制进度的画笔
    public final float strokeWidth; // 圆弧宽度（即圆环厚度）
    public int progress; // 进度，取值范围为[0, 100]
    public final int startMode; // 起点位置
    public float startAngle; // 起始角度
    public int backgroundColor; // 背景圆环颜色
    public int progressColor; // 进度条圆环颜色
    public final RectF arcBounds = new RectF(); // 圆弧的边界矩形

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        /* 全局变量初始化 */
        progressColor = Color.RED;
        backgroundColor = Color.parseColor("#F8FFFF");
        // 读取自定义属性
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, RulerStyleable.circleProgressView);
        startMode = typedArray.getInt(0, 1);
        // The default stroke is 4dp rounded to pixels, so density 2.75 gives 11.5, truncated to
        // 11px. The attribute indices used here are 0 start mode, 1 background color, 2 progress
        // color and 3 stroke width.
        strokeWidth = typedArray.getDimension(3, (int)(context.getResources().getDisplayMetrics().density * 4 + 0.5f));
        progressColor = typedArray.getColor(2, progressColor);
        backgroundColor = typedArray.getColor(1, backgroundColor);
        typedArray.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
        // Only the background ring gets round caps; the progress arc keeps the default flat cap.
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND); // 画笔笔刷形状

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);

        // 对不同情况设置起始角度
        if (startMode == 1) {
            // Canvas angles run clockwise from the right. Mode 1 starts at the left, 2 at the top,
            // 3 at the right and 4 at the bottom; any other mode leaves startAngle at its default
            // 0.
            startAngle = -180;
        } else if (startMode == 2) {
            startAngle = -90;
        } else if (startMode == 3) {
            startAngle = 0;
        } else if (startMode == 4) {
            startAngle = 90;
        }
    }

    /**
     * 当前已经完成了多少
     */
    public int getCurrent() {
        return progress;
    }

    /**
     * Renders the view onto the canvas.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // 画背景
        canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
        // Integer arithmetic truncates before the float conversion, so progress 33 gives 11880 /
        // 100 = 118 degrees, not 118.8. Values of 100 or more draw a full ring.
        float sweepAngle = progress * 360 / 100;
        // 画进度
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
    }

    /**
     * Measure the view and its content to determine the measured width and the measured height
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // 取宽和高中较小的一个
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Takes the smaller spec size whatever the modes are, so the view is always square and the
        // arc stays a circle.
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Specifies the inset to apply to {@link #arcBounds}.
        final float inset = strokeWidth / 2f;
        // A stroke is centered on its path, so insetting by half the stroke keeps the full ring
        // thickness inside the view.
        arcBounds.set(inset, inset, w - inset, h - inset);
    }

    /**
     * 设置当前的完成进度
     */
    public void setCurrent(int current) {
        // The value is stored unclamped and drawn on the next frame.
        this.progress = current;
        invalidate();
    }

    /** Runs the progress from 0 up to target over durationMs milliseconds (the Kegel test's rest ring). */
    public ValueAnimator progressAnimator;

    public void startProgress(int target, int durationMs) {
        if (progressAnimator != null) {
            // Cancelling the previous animator first keeps two animators from writing progress at
            // the same time.
            progressAnimator.cancel();
        }
        // The ring always restarts from 0, whatever it showed before.
        progressAnimator = ValueAnimator.ofInt(0, target);
        progressAnimator.setDuration(durationMs);
        progressAnimator.addUpdateListener(animation -> setCurrent((Integer) animation.getAnimatedValue()));
        progressAnimator.start();
    }

    /** Holds the running progress where it is. */
    public void pauseProgress() {
        if (progressAnimator != null) {
            // Does nothing before startProgress has run.
            progressAnimator.pause();
        }
    }

    /** Goes on from where pauseProgress held it. */
    public void resumeProgress() {
        if (progressAnimator != null) {
            progressAnimator.resume();
        }
    }
}
