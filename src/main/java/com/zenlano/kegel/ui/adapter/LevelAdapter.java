/*
 * Binds practice-level beans to a strip of level tabs and marks one as selected by comparing each
 * row's adapter position with selectedPosition. The selected tab gets a filled background, light
 * text, a visible status icon and the selected icon URL. The other tabs get a plain background,
 * dark text and the unselected icon URL. The lock icon and the "等级" (level) label with its number
 * are set whether or not the tab is selected.
 */
package com.zenlano.kegel.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class LevelAdapter extends BaseQuickAdapter<LCPracticeLevelBean, BaseViewHolder> {
    /**
     * Set by the constructor so a tab can be highlighted on first display; a value outside the
     * data range highlights none.
     */
    public int selectedPosition ;
    public LevelAdapter( @Nullable List<LCPracticeLevelBean> data,int index) {
        super(R.layout.adapter_level_head_item,data);
        this.selectedPosition = index;
    }

    @Override
    public void convert(BaseViewHolder helper, LCPracticeLevelBean item) {
        if (helper.getAdapterPosition()== selectedPosition){
            helper.getView(R.id.level_ll).setBackground(createSelectedBackground());
            helper.setTextColor(R.id.tv_level_num, Color.parseColor("#FFFFFF"));
            // In this adapter library, setGone(id, true) makes the view visible and false removes
            // it from layout, so the status icon shows only on the selected tab.
            helper.setGone(R.id.iv_level_status,true);

            RequestBuilder<Bitmap> homeRequest = Glide.with(mContext).asBitmap();
            homeRequest.load(item.getServerData().getIcon_selected());
            homeRequest.into((ImageView) helper.getView(R.id.iv_avatar));
        }else {
            helper.getView(R.id.level_ll).setBackground(createUnselectedBackground());
            helper.setTextColor(R.id.tv_level_num,Color.parseColor("#353B55"));
            helper.setGone(R.id.iv_level_status,false);

            RequestBuilder<Bitmap> homeRequest = Glide.with(mContext).asBitmap();
            homeRequest.load(item.getServerData().getIcon_unselected());
            homeRequest.into((ImageView) helper.getView(R.id.iv_avatar));
        }

        // The lock icon is shown exactly when the item reports isLock().
        if (item.isLock()){
            helper.setGone(R.id.iv_lock,true);
        }else {
            helper.setGone(R.id.iv_lock,false);
        }
        helper.setText(R.id.tv_level_num,"等级"+item.getServerData().getNum());
    }

    public final Drawable createSelectedBackground(){
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(10.0F))
                .setSolidColor(Color.parseColor("#59D8C6"))
                .build();
    }

    public final Drawable createUnselectedBackground(){
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(10.0F))
                .setSolidColor(Color.parseColor("#FFFFFF"))
                .build();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }
}
