/*
 * Binds option beans to pill-shaped text rows and highlights at most one of them. Each bind
 * compares the row's adapter position with selectedPosition. A match gets a filled background and
 * light text. Every other row gets an outlined background and dark text. setSelectedPosition only
 * writes the field and does not refresh, so the caller must notify the adapter before the change
 * shows.
 */
package com.zenlano.kegel.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCOptionalBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class AssessAdapter extends BaseQuickAdapter<LCOptionalBean, BaseViewHolder> {
    /**
     * Starts at -1, which no adapter position equals, so no row is highlighted until a position is
     * set.
     */
    public int selectedPosition = -1;

    public AssessAdapter( @Nullable List<LCOptionalBean> data) {
        super(R.layout.adapter_optional_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LCOptionalBean item) {
        helper.setText(R.id.tv_item_name,item.getOption());

        if (selectedPosition == helper.getAdapterPosition()){
            helper.getView(R.id.tv_item_name).setBackground(createSelectedBackground());
            helper.setTextColor(R.id.tv_item_name, Color.parseColor("#FFFFFF"));
        }else {
            helper.getView(R.id.tv_item_name).setBackground(createUnselectedBackground());
            helper.setTextColor(R.id.tv_item_name,Color.parseColor("#333333"));
        }
    }

    /**
     * A new drawable is built on every bind, and the 28dp radius is converted to pixels for the
     * device density.
     */
    public final Drawable createSelectedBackground(){
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(28.0F))
                .setSolidColor(Color.parseColor("#00C3A8"))
                .build();
    }

    public final Drawable createUnselectedBackground(){
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(28.0F))
                .setSolidColor(Color.parseColor("#FFFFFF"))
                .setStrokeWidth(SizeUtils.dp2px(1.0F))
                .setStrokeColor(Color.parseColor("#F1F1F1"))
                .build();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
