/*
 * Shows a list of drawable resource ids as avatar images, and rotateItems shifts the list by one,
 * moving the first avatar to the end with a removal and an insertion notice so the view animates
 * the shift.
 */
package com.zenlano.kegel.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;

import java.util.List;

public class AvatarAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public List<Integer> items;

    public AvatarAdapter(@Nullable List<Integer> data) {
        super(R.layout.group_item_avatar, data);
        // items is the list that getData returns, so rotateItems changes the rows the adapter
        // shows.
        items = getData();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Integer item) {
        baseViewHolder.setImageResource(R.id.iv_portrait, item);
    }

    // Moves the first item to the end of the list
    public void rotateItems() {
        // An empty list returns early, so remove(0) never throws; [a, b, c] becomes [b, c, a].
        if (items.isEmpty()) return;

        notifyItemRemoved(0);
        Integer firstItem = items.remove(0);
        // 添加到尾部，后面会通知
        items.add(firstItem);
        // 通知尾部

        notifyItemInserted(items.size() - 1);
    }
}
