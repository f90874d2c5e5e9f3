/*
 * Binds plan beans to rows with an image, a title and the number of days joined. The mode, set at
 * construction, picks the image source. Mode 1001 uses a bundled drawable chosen by the stored
 * "CACHE_SEX" value and hides the type title. Any other mode loads the bean's cover URL with
 * Glide.
 */
package com.zenlano.kegel.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticesBean;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<LCPracticesBean, BaseViewHolder> {
    public int mode;
    public MMKV cache ;
    public PlanAdapter(int mode, @Nullable List<LCPracticesBean> data) {
        super(R.layout.adapter_plan_item,data);
        this.mode = mode;
        cache = MMKV.defaultMMKV();
    }

    @Override
    public void convert(BaseViewHolder helper, LCPracticesBean item) {
        if (mode == 1001){
            // decodeInt returns 0 when the key is absent, so only a stored 1 picks the male icon;
            // every other value, including none, picks the female one.
            if (cache.decodeInt("CACHE_SEX") == 1){
                helper.setImageResource(R.id.image,R.drawable.icon_plan_male);
            }else {
                helper.setImageResource(R.id.image,R.drawable.icon_plan_female);
            }
            helper.getView(R.id.tv_type_title).setVisibility(View.GONE);
        }else {
            RequestBuilder<Bitmap> homeRequest = Glide.with(mContext).asBitmap();
            homeRequest.load(item.getServerData().getCover_image());
            homeRequest.into((ImageView) helper.getView(R.id.image));
        }

        helper.setText(R.id.tv_title,item.getServerData().getTitle());
        // The day count comes from the bean itself, not from its server data, and is shown as
        // "您已参加N天" (you have joined N days).
        helper.setText(R.id.tv_join,"您已参加"+item.getTotal_days()+"天");
    }
}
