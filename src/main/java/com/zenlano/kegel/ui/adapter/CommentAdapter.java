/*
 * Binds comment beans to rows with an avatar, a name and the comment text.
 */
package com.zenlano.kegel.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter( @Nullable List<CommentBean> data) {
        super(R.layout.adapter_comment_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentBean item) {
        // The icon is a drawable resource id that is set as the avatar view's background; it is
        // not an address loaded over the network.
        helper.setBackgroundRes(R.id.iv_avatar,item.getIcon());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
