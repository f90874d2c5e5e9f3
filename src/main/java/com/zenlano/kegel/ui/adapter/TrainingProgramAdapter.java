/*
 * Binds practice beans to program cards whose look depends on isUnlock(). An unlocked item loads
 * the unlocked cover and shows the duration and cumulative count. A locked item loads the locked
 * cover and shows the lock image and label instead. The constructor passes layout id 0 and a null
 * list to the base adapter.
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

public class TrainingProgramAdapter extends BaseQuickAdapter<LCPracticesBean, BaseViewHolder> {
    protected TrainingProgramAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, LCPracticesBean item) {
        String img_cover;
        // In this library setGone(id, false) removes a view and true shows it, so the two branches
        // set the same four views to opposite states.
        if (item.isUnlock() ){
            img_cover = item.getServerData().getCover_unlock();

            helper.setGone(R.id.image_lock,false);
            helper.setGone(R.id.tv_lock,false);
            helper.setGone(R.id.tv_total_time,true);
            helper.setGone(R.id.tv_sub_title,true);
        }else {
            img_cover = item.getServerData().getCover_lock();

            helper.setGone(R.id.image_lock,true);
            helper.setGone(R.id.tv_lock,true);
            helper.setGone(R.id.tv_total_time,false);
            helper.setGone(R.id.tv_sub_title,false);
        }
        RequestBuilder<Bitmap> homeRequest = Glide.with(mContext).asBitmap();
        homeRequest.load(img_cover);
        homeRequest.into((ImageView) helper.getView(R.id.image));

        // Both texts are set in either branch, even when hidden; the sub-title reads "累计训练：N 次"
        // (total training: N times).
        helper.setText(R.id.tv_total_time,"时长："+ TimeUtils.millis2String(item.getServerData().getTotal_time()*1000,"mm:ss"));
        helper.setText(R.id.tv_sub_title,"累计训练："+item.getTotal_records_count()+" 次");
        helper.setText(R.id.tv_title,item.getServerData().getTitle());
    }
}
