/*
 * Binds course beans to a second row layout, showing the title and the cover image from the bean's
 * image URL.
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
import com.zenlano.kegel.bean.LCCourseBean;
import com.zenlano.kegel.transform.RoundCornerTransform;

import java.util.List;

public class HCourseAdapter extends BaseQuickAdapter<LCCourseBean, BaseViewHolder> {
    public HCourseAdapter( @Nullable List<LCCourseBean> data) {
        super(R.layout.adapter_h_course_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LCCourseBean item) {
        helper.setText(R.id.tv_title,item.getServerData().getTitle());

        RequestBuilder<Bitmap> homeRequest = Glide.with(mContext).asBitmap();
        homeRequest.load(item.getServerData().getImage_url());

        // Glide runs the listed transformations in order, so RoundCornerTransform receives the
        // already center-cropped bitmap rather than the raw download.
        homeRequest.transform(new CenterCrop(), new RoundCornerTransform(8))
                .into((ImageView) helper.getView(R.id.image));
    }
}
