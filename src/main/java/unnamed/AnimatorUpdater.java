/*
 * Drives a LineLoadingView's line from a float animator value: each update recomputes where the
 * line starts and ends inside the padded width, then invalidates the view so it redraws. Every
 * type value takes this same path.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zenlano.kegel.widget.LineLoadingView;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimatorUpdater(int type, Object object) {
        this.type = type;
        target = object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int type = this.type;
        Object state = target;
        switch (type) {
            default:
                float fraction = ((Float) animator.getAnimatedValue()).floatValue();
                LineLoadingView view = (LineLoadingView) state;
                int unusedState = LineLoadingView.INITIAL_STATE;
                // Content width between the paddings: a view 240 wide with 20 padding on each side
                // gives 200.
                float width = (view.getWidth() - view.getPaddingStart()) - view.getPaddingEnd();
                float minLineLength = view.minLineLength;
                if (fraction < 0.5f) {
                    // first half: the line grows from the end edge
                    width = Helpers.interpolate(width, minLineLength, fraction * 2.0f, minLineLength);
                    float endX = view.getWidth() - view.getPaddingEnd();
                    view.lineEndX = endX;
                    view.lineStartX = endX - width;
                } else {
                    // second half: the line shrinks towards the start edge
                    view.lineStartX = view.getPaddingStart();
                    // Length falls linearly from the full width to minLineLength. With width 200,
                    // minimum 20 and fraction 0.75, the length is 200 - 180 * 0.5 = 110, so the
                    // line ends 110 px after the start padding.
                    view.lineEndX = view.lineStartX + (width - (width - minLineLength) * ((fraction - 0.5f) * 2.0f));
                }
                view.invalidate();
                return;
        }
    }
}
