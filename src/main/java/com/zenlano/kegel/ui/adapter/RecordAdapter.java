/*
 * Binds training records as a vertical timeline in which each row shows a title, a duration and
 * the time of day it was created. The connector lines are hidden at the two ends.
 */
package com.zenlano.kegel.ui.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCRecordBean;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<LCRecordBean, BaseViewHolder> {
    public RecordAdapter( @Nullable List<LCRecordBean> data) {
        super(R.layout.adapter_record_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LCRecordBean item) {
        // The first row has no line above it and the last row has none below it; a one-row list
        // hides both.
        if (helper.getAdapterPosition() == 0){
            helper.setGone(R.id.line_top,false);
        }else {
            helper.setGone(R.id.line_top,true);
        }

        if (helper.getAdapterPosition() == this.getData().size()-1){
            helper.setGone(R.id.line_bottom,false);
        }else {
            helper.setGone(R.id.line_bottom,true);
        }
        helper.setText(R.id.tv_title,item.getServerData().getTitle());
        helper.setText(R.id.tv_time,TimeUtils.millis2String(item.getServerData().getTotal_time()*1000L,"mm:ss"));
        // Shift the UTC timestamp by eight hours before formatting
        String  creatAt = TimeUtils.millis2String(TimeUtils.string2Millis(item.getServerData()
                .getCreatedAt().replace("T"," ")
                .replace("Z",""))+ 28800 * 1000L,"HH:mm");
        // The "T" and "Z" are stripped so the string fits the library's default "yyyy-MM-dd
        // HH:mm:ss" pattern. Parsing and formatting both use the device time zone. As a result, a
        // value ending "T01:30:00Z" shows as "09:30", and "T20:00:00Z" wraps to "04:00".
        helper.setText(R.id.tv_total_time,creatAt);
    }
}
