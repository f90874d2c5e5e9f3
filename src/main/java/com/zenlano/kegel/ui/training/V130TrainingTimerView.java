/*
 * Lays out a vertical timer panel whose children come from an inflated layout and are exposed
 * under two sets of field names. Most of the work happens in onMeasure. It sizes a square disc
 * from the width, then fits the stack to the height given through setAvailableHeight. Extra space
 * is spread into two margins; when the stack is too tall, margins shrink toward fixed minimums and
 * then the disc itself shrinks. compact selects a slightly different set of base sizes, and it is
 * only read during measurement.
 */
package com.zenlano.kegel.ui.training;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlano.kegel.R;

import unnamed.ViewAccessibility;

public final class V130TrainingTimerView extends LinearLayout {
    public final TextView phaseView;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView hintView;
    public final TextView recoveryHintView;
    public final View discView;
    public final View recoveryCardView;
    public int availableHeight;
    public boolean compact;
    public int phase;
    public boolean active;
    // The names V130TrainingActivity uses for the same views, and the style it last applied.
    public final TextView phaseText, titleText, prescriptionText, countdownText, actionText, cueText, recoveryHintText;
    public final View timerCircle, recoveryHint;
    public int appliedGender;
    public boolean appliedRecovery, appliedDimmed;

    public V130TrainingTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(0, dpToPx(12), 0, 0);
        // Attaching to this makes the inflated views children of this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_v130_training_timer, this, true);
        phaseView = findViewById(R.id.timer_phase);
        titleView = findViewById(R.id.timer_title);
        statusView = findViewById(R.id.timer_status);
        valueView = findViewById(R.id.timer_value);
        labelView = findViewById(R.id.timer_label);
        hintView = findViewById(R.id.timer_hint);
        recoveryHintView = findViewById(R.id.recovery_hint);
        discView = findViewById(R.id.timer_disc);
        recoveryCardView = findViewById(R.id.recovery_hint_card);
        // Each pair of names points to the same view object, so a change made through either name
        // affects the same view.
        phaseText = phaseView; titleText = titleView; prescriptionText = statusView; countdownText = valueView;
        actionText = labelView; cueText = hintView; recoveryHintText = recoveryHintView;
        timerCircle = discView; recoveryHint = recoveryCardView;
        ViewAccessibility.setAccessibilityHeading(titleView, true);
        ViewAccessibility.setScreenReaderFocusable(discView, true);
    }

    public final int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public final int dp(int dp) {
        return dpToPx(dp);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These casts need each view's layout params to be LinearLayout.LayoutParams; the local
        // phase holds the title's params and main holds the status line's.
        LayoutParams disc = (LayoutParams) discView.getLayoutParams();
        LayoutParams subtitle = (LayoutParams) hintView.getLayoutParams();
        LayoutParams recovery = (LayoutParams) recoveryCardView.getLayoutParams();
        LayoutParams phase = (LayoutParams) titleView.getLayoutParams();
        LayoutParams main = (LayoutParams) statusView.getLayoutParams();
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // The width limits the disc: a 204dp target is 408px at density 2, and with 360px of
        // available width the size becomes 360; with an unspecified width the target is used as
        // is.
        int target = dpToPx(compact ? 200 : 204);
        int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? target : Math.min(target, Math.max(0, available));
        disc.height = size;
        disc.width = size;
        // Every margin is reset to its base value on each pass, so growth or shrinkage from an
        // earlier measure does not pile up.
        disc.topMargin = dpToPx(compact ? 44 : 42);
        subtitle.topMargin = dpToPx(24);
        recovery.topMargin = dpToPx(24);
        phase.topMargin = dpToPx(compact ? 16 : 20);
        main.topMargin = dpToPx(compact ? 12 : 11);
        // Measuring with an unbounded height gives the stack's natural height at the base margins.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // In compact mode the spare or removed space goes to the recovery card's margin; otherwise
        // it goes to the hint's margin.
        LayoutParams recoveryParams = compact ? recovery : subtitle;
        // Spread spare height above the disc and above the bottom hint.
        int shortfall = availableHeight - getMeasuredHeight();
        if (shortfall > 0) {
            // The odd pixel goes to the lower margin: a shortfall of 101px adds 50 above the disc
            // and 51 to the other margin.
            disc.topMargin += shortfall / 2;
            recoveryParams.topMargin += shortfall - shortfall / 2;
        }
        // Too tall: shrink the margins first, then the disc.
        int overflow = availableHeight > 0 ? Math.max(0, getMeasuredHeight() - availableHeight) : 0;
        // When the shortfall branch ran, the measured height was below availableHeight, so
        // overflow is zero and at most one branch runs per pass.
        if (overflow > 0) {
            // Each base margin is above its floor, so each reduce is non-negative; for example, at
            // density 2 a 100px overflow takes 56 from the disc margin (88 to 32), 24 from the
            // other margin (48 to 24) and 20 from the non-compact title margin (40 to 20).
            int reduce = Math.min(overflow, disc.topMargin - dpToPx(16));
            disc.topMargin -= reduce;
            overflow -= reduce;
            reduce = Math.min(overflow, recoveryParams.topMargin - dpToPx(12));
            recoveryParams.topMargin -= reduce;
            overflow -= reduce;
            reduce = Math.min(overflow, phase.topMargin - dpToPx(10));
            phase.topMargin -= reduce;
            overflow -= reduce;
            reduce = Math.min(overflow, main.topMargin - dpToPx(4));
            main.topMargin -= reduce;
            overflow -= reduce;
            int contentSize = valueView.getMeasuredHeight() + labelView.getMeasuredHeight()
                    + ((LayoutParams) labelView.getLayoutParams()).topMargin
                    + discView.getPaddingTop() + discView.getPaddingBottom();
            // The disc never shrinks below the larger of 148dp and the height of its value, label,
            // label margin and padding, and it never grows here.
            size -= Math.min(overflow, size - Math.min(size, Math.max(dpToPx(148), contentSize)));
            disc.height = size;
            disc.width = size;
        }
        // The final pass measures with the parent's real height spec, using the adjusted params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAvailableHeight(int height) {
        // Negative heights become 0, which turns off both fitting branches; passing the current
        // value again skips a needless layout.
        height = Math.max(0, height);
        if (availableHeight == height) {
            return;
        }
        availableHeight = height;
        requestLayout();
    }
}
