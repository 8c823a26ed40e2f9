/*
 * Renders logistics entries as recycler rows. The first row gets a red dot and red text, and every
 * later row gets grey. The number of rows comes from a count set separately, not from the size of
 * the data list.
 */
package com.seltarix.artist.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.baseadapter.recycler.RyViewHolder;
import com.seltarix.artist.base.baseadapter.recycler.SingleAdapter;
import com.seltarix.artist.bean.SaleDetailResponse;
import com.seltarix.artist.utils.UIUtils;

import java.util.List;

public class LogisticsAdapter extends SingleAdapter<SaleDetailResponse.DataBean.LogisticsBean> {

    private List<SaleDetailResponse.DataBean.LogisticsBean> mdatas;
    /**
     * Row count reported to the recycler. It starts at 0, so no rows appear until setItemCount is
     * called.
     */
    private int itemCount;


    @Override
    public int getItemCount() {
        return itemCount;
    }

    public LogisticsAdapter(Context context, List<SaleDetailResponse.DataBean.LogisticsBean> datas) {
        super(context, R.layout.logistics_item, datas);
        this.mdatas = datas;
    }

    @Override
    protected void convert(RyViewHolder holder, SaleDetailResponse.DataBean.LogisticsBean data, int position) {
        ImageView point = holder.getView(R.id.point);
        TextView tv = holder.getView(R.id.logisticLocation);
        // Both branches set the icon and the colour, so a recycled row that was once at position 0
        // loses its red styling when rebound elsewhere.
        if (position == 0) {
            point.setImageResource(R.drawable.point_red);
            tv.setTextColor(UIUtils.getColor(R.color.app_243_56_56));
        } else {
            point.setImageResource(R.drawable.point_grey);
            tv.setTextColor(UIUtils.getColor(R.color.app_100_100_100));
        }
        holder.setText(R.id.logisticLocation,data.getContext())
                .setText(R.id.logisticTime,data.getTime());
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
