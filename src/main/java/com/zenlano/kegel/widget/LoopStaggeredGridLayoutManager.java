/*
 * Staggered grid layout manager whose smooth scroll centres the target item and runs at an
 * adjustable milliseconds-per-pixel rate. smoothScrollToPosition redirects a target of 0 to the
 * last item and starts the inner scroller, which reads speed from the outer instance each time
 * RecyclerView asks for it.
 */
package com.zenlano.kegel.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoopStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Milliseconds per pixel, so a larger value scrolls more slowly.
     */
    public float speed = 0.001f;
    public Context context;

    public LoopStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LoopStaggeredGridLayoutManager(Context context, int spanCount, int orientation) {
        super(spanCount, orientation);

        // initSpeed needs this context, which only this constructor stores.
        this.context = context;
    }

    public void initSpeed(){
        // 获取屏幕密度
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3 this is 9 ms per pixel, so 1000 px takes about 9 seconds.
        speed = 3 * density;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        // 目标为0时改为滚动到最后一个子项
        if (position == 0){
            // getItemCount counts adapter items, not only views currently laid out.
            position = recyclerView.getLayoutManager().getItemCount() - 1;
        }

        // With an empty adapter a target of 0 becomes -1.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Aligns the view's centre with the box's centre, e.g. box 0 to 1000 and view 1200 to
            // 1400 gives 500 - 1300 = -800; snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return speed;
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the layout manager so the scroller knows the direction before the
            // target is laid out.
            return LoopStaggeredGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int getVerticalSnapPreference() {
            // Only passed to calculateDtToFit, which ignores it.
            return SNAP_TO_START;
        }
    }
}
