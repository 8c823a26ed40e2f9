/*
 * Fills each help-center row from a HelpCenterBean, putting its index, title and content into the
 * three text views of item_help_center; the adapter keeps no state, so each row depends only on
 * its bean.
 */
package com.seltarix.artist.mine.mineadapter;

import android.support.annotation.Nullable;

import com.seltarix.artist.R;
import com.seltarix.artist.entity.HelpCenterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpCenterBean,BaseViewHolder> {

    public HelpCenterAdapter(@Nullable List<HelpCenterBean> data) {
        super(R.layout.item_help_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpCenterBean item) {
        helper.setText(R.id.tv_question,item.getIndex())
                .setText(R.id.tv_question_name,item.getTitle())
                .setText(R.id.tv_question_content,item.getContent());


    }
}
