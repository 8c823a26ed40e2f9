/*
 * Binds each sale order to an item_mysale row: time, status, product name, class, unit price and
 * count, plus a Glide image that is centre-cropped and given rounded corners. When a refund is in
 * progress, the actual-paid block appears and the status text is replaced by a refund label. The
 * row has two click targets. The send button opens DeliverActivity with the order id and auction
 * flag, and the whole row opens SaleDetailsActivity.
 */
package com.seltarix.artist.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.MySaleResponse;
import com.seltarix.artist.order.DeliverActivity;
import com.seltarix.artist.order.SaleDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MySaleAdapter extends BaseQuickAdapter<MySaleResponse.DataBean.ListBean, BaseViewHolder> {

    public MySaleAdapter(@Nullable List<MySaleResponse.DataBean.ListBean> data) {
        super(R.layout.item_mysale, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final MySaleResponse.DataBean.ListBean item) {

        // The tvOrderNum view receives the order's atime value, not its id.
        helper.setText(R.id.tvOrderNum, item.getAtime())
                .setText(R.id.tvOrderState, item.getStatus_name())
                .setText(R.id.tv_artwork_name, item.getProduct_name())
                .setText(R.id.tv_artwork_info, item.getClass_name())
                .setText(R.id.tv_artwork_price, item.getUnit_price() + "")
                .setText(R.id.tv_count, "X" + item.getProduct_count());

        TextView tvPrice = helper.itemView.findViewById(R.id.actual_pay);
        RelativeLayout rlTvPrice = helper.itemView.findViewById(R.id.actual_pay_layout);
        TextView tvOrderState = helper.itemView.findViewById(R.id.tvOrderState);

        // A refund status above 0 other than 4 shows the paid block and overrides the status text.
        // For example, 2 shows the second label, while 0 keeps status_name and hides the block.
        if (item.getRefundstatus() > 0 && item.getRefundstatus() != 4) {
            rlTvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥ " + new BigDecimal(item.getOrder_price() + ""));

            // Starts empty, so a status such as 5 inside this branch leaves the status view blank.
            String tem = "";
            if (1 == item.getRefundstatus()) {
                tem = "申请退款";
            } else if (2 == item.getRefundstatus()) {
                tem = "退款拒绝";
            } else if (3 == item.getRefundstatus()) {
                tem = "退款成功";
            } else if (4 == item.getRefundstatus()) {
                tem = "退款申请关闭";
            }

            tvOrderState.setText(tem);
        } else {
            rlTvPrice.setVisibility(View.GONE);
        }

        // setGone shows the view when the flag is true and hides it otherwise. The button group
        // appears only when can_sendout is 1, and the auction tag only when is_auction is 1.
        helper.setGone(R.id.btnGroup, item.getCan_sendout() == 1)
                .setGone(R.id.tvOrderAuction, item.getIs_auction() == 1);


        // 加载图片
        Glide.with(mContext)
                .load(item.getImage())
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                .into((ImageView) helper.getView(R.id.iv_artwork_pic));


        // Listeners are replaced on every bind and capture the final item, so a recycled row
        // always acts on the order it currently shows.
        helper.getView(R.id.btn_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliverActivity.start(mContext, "" + item.getOrder_id(), "" + item.getIs_auction());
            }
        });

        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status and order id are passed as strings, and the third argument is "2" for
                // auction orders and "0" for all others.
                SaleDetailsActivity.start(mContext, "" + item.getStatus(), "" + item.getOrder_id(), item.getIs_auction() == 1 ? "2" : "0");
            }
        });
    }
}
