/*
 * Binds practice-level beans to recommendation cards showing the home icon loaded by Glide, the
 * title, the "等级" (level) label with its number, and the stage text.
 */
package com.zenlano.kegel.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.transform.RoundCornerTransform;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<LCPracticeLevelBean, BaseViewHolder> {
    public RecommendAdapter( @Nullable List<LCPracticeLevelBean> data) {
        super(R.layout.adapter_head_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LCPracticeLevelBean item) {
        // The transformations are attached before load, and Glide runs them in order, so
        // RoundCornerTransform(12) gets the center-cropped bitmap. A fresh builder is made on
        // every bind, so each row starts its own request.
        RequestBuilder<Bitmap> request = Glide.with(mContext).asBitmap()
                .transform(new CenterCrop(), new RoundCornerTransform(12));
        request.load(item.getServerData().getIcon_home());
        request.into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tv_title,item.getServerData().getTitle());
        helper.setText(R.id.tv_level_num,"等级"+item.getServerData().getNum());
        helper.setText(R.id.tv_stage,item.getServerData().getStage());
    }
}
