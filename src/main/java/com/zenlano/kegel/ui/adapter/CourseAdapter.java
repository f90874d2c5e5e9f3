/*
 * Binds course beans to cards showing the title and a cover image that Glide fetches from the
 * bean's image URL. For every row a CornerTransform is built with an 8dp size converted to pixels,
 * given its four corner flags, and passed to Glide through RequestOptions along with a placeholder
 * drawable.
 */
package com.zenlano.kegel.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCCourseBean;
import com.zenlano.kegel.transform.CornerTransform;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<LCCourseBean, BaseViewHolder> {
    public CourseAdapter(@Nullable List<LCCourseBean> data) {
        super(R.layout.adapter_course_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LCCourseBean item) {
        helper.setText(R.id.tv_title,item.getServerData().getTitle());
        CornerTransform topRoundTransform = new CornerTransform(mContext, SizeUtils.dp2px(8.0F));
        topRoundTransform.setCorners(true,true,false,false);

        // Glide shows the placeholder in the image view until the bitmap arrives.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_placeholder_level)
                .transform(topRoundTransform);

        RequestBuilder<Bitmap> homeRequest = Glide.with(mContext).asBitmap();
        homeRequest.load(item.getServerData().getImage_url());
        // apply merges the placeholder and transform into the builder before into() starts the
        // load for this row's image view.
        homeRequest.apply(options).into((ImageView) helper.getView(R.id.image));
    }
}
