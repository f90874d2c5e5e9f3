/*
 * Gives RecyclerView items a 300 ms scale-up when added and a scale-down when removed, reporting
 * each finish from the view animation's end action.
 */
package com.zenlano.kegel.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class RouletteItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // 设置初始状态
        holder.itemView.setScaleX(0);
        holder.itemView.setScaleY(0);

        // 启动动画
        holder.itemView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .withEndAction(() -> dispatchAddFinished(holder))
                .start();

        // False tells RecyclerView that no runPendingAnimations pass is needed, because the
        // animation has already started and reports its own finish.
        return false;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        // 启动退出动画
        holder.itemView.animate()
                .scaleX(0)
                .scaleY(0)
                .setDuration(300)
                .withEndAction(() -> {
                    // Restores full scale before release, since a recycled holder would otherwise
                    // come back at scale 0.
                    holder.itemView.setScaleX(1f);
                    holder.itemView.setScaleY(1f);
                    dispatchRemoveFinished(holder);
                })
                .start();

        return false;
    }

    @Override
    public long getAddDuration() {
        // The 300 ms animations ignore these values, so DefaultItemAnimator does not delay its own
        // moves and changes behind them.
        return 0;
    }

    @Override
    public long getRemoveDuration() {
        return 0;
    }
}
