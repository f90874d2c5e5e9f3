/*
 * Binds practice beans to rows showing title, duration, how many users finished, a completion
 * status, three rank marks, a lock icon and up to four round avatars. Title, duration and finisher
 * total come from the bean's server data. The completion flag, lock flag, rank count and avatar
 * list come from the bean itself. Because rows are recycled, every view is set on each bind, and
 * the avatar slots are cleared before new avatars load.
 */
package com.zenlano.kegel.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticesBean;

import java.util.List;

public class PracticeAdapter extends BaseQuickAdapter<LCPracticesBean, BaseViewHolder> {
    public PracticeAdapter( @Nullable List<LCPracticesBean> data) {
        super(R.layout.adapter_practice_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LCPracticesBean item) {
        helper.setText(R.id.tv_title,item.getServerData().getTitle());
        // Seconds are scaled to milliseconds and formatted as minutes and seconds, so 125 becomes
        // "02:05".
        helper.setText(R.id.tv_total_time,TimeUtils.millis2String(item.getServerData().getTotal_time()*1000,"mm:ss"));
        // The server-side total of finishers, followed by "人已完成训练" (people have completed
        // training).
        helper.setText(R.id.tv_train_num,item.getServerData().getTotal_records_count()+"人已完成训练");
        // isComplete picks both the status text, "训练完成" (training done) or "未训练" (not trained),
        // and the matching icon.
        if (item.isComplete()){
            helper.setText(R.id.tv_status,"训练完成");
            helper.setImageResource(R.id.image,R.drawable.icon_practice_s);
        }else {
            helper.setText(R.id.tv_status,"未训练");
            helper.setImageResource(R.id.image,R.drawable.icon_practice_u);
        }

        // The item's own record count checks the rank marks from the left. A count of 0 checks
        // none, 1 checks the first, and 2 checks the first two. Any other value, including 3 or
        // more and negatives, checks all three, so 7 shows three checked marks.
        if (item.getTotal_records_count() == 0){
            helper.setImageResource(R.id.icon_rank_1,R.drawable.icon_rank);
            helper.setImageResource(R.id.icon_rank_2,R.drawable.icon_rank);
            helper.setImageResource(R.id.icon_rank_3,R.drawable.icon_rank);
        }else if (item.getTotal_records_count() == 1){
            helper.setImageResource(R.id.icon_rank_1,R.drawable.icon_rank_check);
            helper.setImageResource(R.id.icon_rank_2,R.drawable.icon_rank);
            helper.setImageResource(R.id.icon_rank_3,R.drawable.icon_rank);
        }else if (item.getTotal_records_count() ==2){
            helper.setImageResource(R.id.icon_rank_1,R.drawable.icon_rank_check);
            helper.setImageResource(R.id.icon_rank_2,R.drawable.icon_rank_check);
            helper.setImageResource(R.id.icon_rank_3,R.drawable.icon_rank);
        }else {
            helper.setImageResource(R.id.icon_rank_1,R.drawable.icon_rank_check);
            helper.setImageResource(R.id.icon_rank_2,R.drawable.icon_rank_check);
            helper.setImageResource(R.id.icon_rank_3,R.drawable.icon_rank_check);
        }

        // With this library's setGone, true shows the view, so the lock icon is visible when
        // isUnlock() returns true and removed when it returns false.
        if (item.isUnlock()){
            helper.setGone(R.id.iv_lock,true);
        }else {
            helper.setGone(R.id.iv_lock,false);
        }

        // Clearing cancels any load still running for a slot and empties its image, so a recycled
        // row cannot show the avatars of its previous item. Slots with no matching head stay
        // blank.
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar_one));
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar_two));
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar_three));
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar_four));
        // A null head list leaves all four slots empty. Heads 0 to 3 fill the slot of the same
        // order with a circle-cropped avatar, and later heads match no case and are skipped.
        if (item.getHeads() != null){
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
