/*
 * Binds step aggregates to rows with an icon, the step text and a duration taken from the num
 * string.
 */
package com.zenlano.kegel.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCStepsAggBean;

import java.util.List;

public class PrepareAdapter extends BaseQuickAdapter<LCStepsAggBean, BaseViewHolder> {
    public PrepareAdapter( @Nullable List<LCStepsAggBean> data) {
        super(R.layout.adapter_prepare_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LCStepsAggBean item) {

        // Steps whose text contains "1秒" (one second) get the effective icon; all others get the
        // generic step icon.
        if (item.getStep().contains("1秒")){
            helper.setImageResource(R.id.image, R.drawable.icon_effective);
        }else {
            helper.setImageResource(R.id.image,R.drawable.icon_step);
        }
        helper.setText(R.id.tv_num,item.getStep());
        // Drops the last character of num, so "12s" would show as "12"; num needs at least one
        // character or substring throws.
        helper.setText(R.id.tv_duration,item.getNum().substring(0,item.getNum().length()-1));
    }
}
