/*
 * Gives a RecyclerView an endless run of rows built from a fixed list of purchase records.
 * getItemCount reports Integer.MAX_VALUE, and onBindViewHolder maps each adapter position back
 * into the list. It then loads that record's avatar with Glide as a circle crop and sets its
 * nickname. Each row is inflated from group_item_remind, and its ViewHolder looks up the two views
 * once so binding only sets content.
 */
package com.zenlano.kegel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.PurchaseDataBean;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {

    public final List<PurchaseDataBean> dataList;
    public final Context context;

    public PurchaseAdapter(Context context, List<PurchaseDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_item_remind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This is position modulo the list size: with 5 records, position 12 gives 12 - (12 / 5) *
        // 5 = 12 - 10 = 2. dataList must not be empty, because a size of 0 makes the division
        // throw ArithmeticException.
        int realPosition = position - ((position / dataList.size()) * dataList.size());
        // Both the image and the nickname read the same wrapped index, so a row always pairs an
        // avatar with its own record.
        Glide.with(holder.itemView).load(dataList.get(realPosition).getAvatar()).apply(RequestOptions.circleCropTransform()).into(holder.avatar);
        holder.nickname.setText(dataList.get(realPosition).getNickname());
    }

    // Endless list: positions wrap around the data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nickname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in group_item_remind, or the fields stay null and binding fails.
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.iv_nickname);
        }
    }
}
