/*
 * Fills the system-message list rows: BaseQuickAdapter inflates system_msg_item for each row and
 * calls convert with the row's holder and item, and convert copies the title, content and time
 * into the row's TextViews.
 */
package com.seltarix.artist.message;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.SystemMessageResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMessageResponse.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    /**
     * Passes the row layout and the first items to BaseQuickAdapter; per the annotation, data may
     * be null.
     */
    public SystemMsgAdapter(Context c, @Nullable List<SystemMessageResponse.DataBean.ListBean> data) {
        super(R.layout.system_msg_item, data);
        this.context = c;

    }

    /**
     * Runs on every bind, including for recycled rows, so each text field is overwritten with the
     * current item's value.
     */
    @Override
    protected void convert(BaseViewHolder helper, SystemMessageResponse.DataBean.ListBean item) {
        TextView titleText = (TextView) helper.getView(R.id.tv_item_title);
        TextView content = (TextView) helper.getView(R.id.tv_content);
        TextView datatime = (TextView) helper.getView(R.id.tv_time);
        LinearLayout toDetail = helper.getView(R.id.ll_to_detail);

        titleText.setText(item.title);
        content.setText(item.content);

        datatime.setText(item.pdatetime);
    }
}
