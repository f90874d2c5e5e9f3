/*
 * Binds practice beans to rows showing a cover image loaded by Glide, a title and a duration
 * label.
 */
package com.zenlano.kegel.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticesBean;

public class BasisAdapter extends BaseQuickAdapter<LCPracticesBean, BaseViewHolder> {
    /**
     * Protected, and it passes layout id 0 and a null list to the base adapter.
     */
    protected BasisAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, LCPracticesBean item) {
        RequestBuilder<Bitmap> homeRequest = Glide.with(mContext).asBitmap();
        homeRequest.load(item.getServerData().getCover_image());
        homeRequest.into((ImageView) helper.getView(R.id.image));

        // The total time is in seconds and is scaled to milliseconds for the "mm:ss" pattern, so
        // 95 shows as "时长：01:35".
        helper.setText(R.id.tv_total_time,"时长："+ TimeUtils.millis2String(item.getServerData().getTotal_time()*1000,"mm:ss"));
        helper.setText(R.id.tv_title,item.getServerData().getTitle());

    }


}
