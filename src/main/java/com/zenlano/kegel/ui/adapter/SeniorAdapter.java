/*
 * Binds practice-level beans to detailed cards showing a rounded home icon, the title, the level
 * number, the stage, total minutes, how many users finished, a lock label and up to four round
 * avatars. The texts come from the bean's server data, while the lock flag and avatar list come
 * from the bean itself. Each bind sets or clears every view, so a recycled card keeps nothing from
 * its previous item.
 */
package com.zenlano.kegel.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.transform.RoundCornerTransform;

import java.util.List;

public class SeniorAdapter extends BaseQuickAdapter<LCPracticeLevelBean, BaseViewHolder> {
    public SeniorAdapter(@Nullable List<LCPracticeLevelBean> data) {
        super(R.layout.adapter_senior_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LCPracticeLevelBean item) {
        // Center crop runs before RoundCornerTransform(4), so the rounding works on the cropped
        // bitmap.
        RequestBuilder<Bitmap> request = Glide.with(mContext).asBitmap()
                .transform(new CenterCrop(),new RoundCornerTransform(4));
        request.load(item.getServerData().getIcon_home());
        request.into((ImageView) helper.getView(R.id.image));

        helper.setText(R.id.tv_title,item.getServerData().getTitle());
        helper.setText(R.id.tv_level_num,"等级"+item.getServerData().getNum());
        helper.setText(R.id.tv_stage,item.getServerData().getStage());
        // The total time is read as seconds and floored to whole minutes, so 150 shows as "2 分钟"
        // (minutes) and anything under 60 shows as 0.
        helper.setText(R.id.tv_total_time,(int) Math.floor(item.getServerData().getTotal_time()/60) +" 分钟");
        helper.setText(R.id.tv_train_num,item.getServerData().getTotal_records_count()+"人已完成训练");

        // setGone(id, true) shows the view, so the lock label appears only when isLock() is true.
        if (item.isLock()){
            helper.setGone(R.id.tv_lock,true);
        }else {
            helper.setGone(R.id.tv_lock,false);
        }

        // All four slots are emptied and their pending loads cancelled first. A card with fewer
        // heads, or a null list, therefore leaves the extra slots blank instead of showing an
        // earlier card's avatars.
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar_one));
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar_two));
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar_three));
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar_four));
        if (item.getHeads() != null){
            // The loop visits every head, but only indexes 0 to 3 match a case; each fills its own
            // slot with a circle-cropped avatar, and later heads are skipped.
            for (int i = 0; i < item.getHeads().size(); i++) {
                switch (i){
                    case 0:
                        RequestBuilder<Bitmap> avatar_one = Glide.with(mContext).asBitmap();
                        avatar_one.load(item.getHeads().get(i).getServerData().getAvatar_url());
                        RequestOptions options_one = RequestOptions.circleCropTransform();
                        avatar_one.apply(options_one).into((ImageView) helper.getView(R.id.iv_avatar_one));
                        break;
                    case 1:
                        RequestBuilder<Bitmap> avatar_two = Glide.with(mContext).asBitmap();
                        avatar_two.load(item.getHeads().get(i).getServerData().getAvatar_url());
                        RequestOptions options_two = RequestOptions.circleCropTransform();
                        avatar_two.apply(options_two).into((ImageView) helper.getView(R.id.iv_avatar_two));
                        break;
                    case 2:
                        RequestBuilder<Bitmap> avatar_three = Glide.with(mContext).asBitmap();
                        avatar_three.load(item.getHeads().get(i).getServerData().getAvatar_url());
                        RequestOptions options_three = RequestOptions.circleCropTransform();
                        avatar_three.apply(options_three).into((ImageView) helper.getView(R.id.iv_avatar_three));
                        break;
                    case 3:
                        RequestBuilder<Bitmap> avatar_four = Glide.with(mContext).asBitmap();
                        avatar_four.load(item.getHeads().get(i).getServerData().getAvatar_url());
                        RequestOptions options_four = RequestOptions.circleCropTransform();
                        avatar_four.apply(options_four).into((ImageView) helper.getView(R.id.iv_avatar_four));
                        break;
                }
            }
        }


    }
}
