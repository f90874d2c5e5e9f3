/*
 * Shows one entry of textList at a time and, while scrolling is on, a self-reposting Runnable
 * advances currentIndex every INTERVAL_MS, sliding the old line up and the new one in from below.
 * setTextList fills the list and shows entry 0 without animation, while startScroll and stopScroll
 * post or remove the runnable. Detaching from the window also stops it.
 */
package com.zenlano.kegel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that scrolls up to the next entry of its list every few seconds. After the
 * last entry it asks its ViewCallback for fresh entries and starts over.
 */
public class VerticalScrollTextView extends TextSwitcher {
    /** How long each entry stays. */
    public static final long INTERVAL_MS = 3000L;

    public final List<String> textList = new ArrayList<>();
    public int currentIndex;
    /**
     * Checked by every run of scrollTask, so false ends the repost chain even for a run that is
     * already queued.
     */
    public boolean scrolling;
    public ViewCallback viewCallback;

    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || textList.isEmpty()) {
                return;
            }
            currentIndex++;
            // With three entries the index goes 1, then 2, then 3 wraps to 0 and onRefresh runs;
            // it runs before get, so entries set from onRefresh are the ones shown next.
            if (currentIndex >= textList.size()) {
                currentIndex = 0;
                if (viewCallback != null) {
                    viewCallback.onRefresh();
                }
            }
            setText(textList.get(currentIndex));
            // Reposts itself, so one startScroll keeps the loop going until stopScroll or
            // detachment.
            postDelayed(this, INTERVAL_MS);
        }
    };

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher builds its two TextViews from this factory, so each is single-line and
        // vertically centred.
        setFactory(() -> {
            TextView text = new TextView(getContext());
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER_VERTICAL);
            return text;
        });
        // Moves from one own height below (y fraction 1) to 0 in 300 ms; the out animation moves
        // from 0 to -1, so lines slide upward.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(300L);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(300L);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Replaces the entries; the first one shows at once. */
    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        currentIndex = 0;
        if (!textList.isEmpty()) {
            setCurrentText(textList.get(0));
        }
    }

    public void startScroll() {
        // Removing the task first keeps a second call from running two chains at double speed.
        removeCallbacks(scrollTask);
        scrolling = true;
        postDelayed(scrollTask, INTERVAL_MS);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(scrollTask);
    }

    public void setViewCallback(ViewCallback callback) {
        this.viewCallback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before the view leaves, so no task keeps posting on a detached view.
        stopScroll();
        super.onDetachedFromWindow();
    }

    /** Asked for fresh entries once the list has been shown through. */
    public interface ViewCallback {
        void onRefresh();
    }
}
