/*
 * Fills one row of the wallet flow list for each entry of the balance detail response. Time and
 * amount are copied as they are, and the numeric type, status and card_type codes are mapped to
 * fixed label texts, colors and backgrounds resolved through the passed Context. The base adapter
 * calls convert each time a row is bound, and row views are recycled. A field that one code leaves
 * untouched can therefore still show what an earlier item set.
 */
package com.seltarix.artist.wallet.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.GetBalanceCapitalDetailResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WalletFlowAdapter extends BaseQuickAdapter<GetBalanceCapitalDetailResponse.DataBean.ListBean, BaseViewHolder> {

  /**
   * Used only to resolve colors and drawables in convert, so it must be usable for as long as rows
   * are bound.
   */
  private Context context;

  public WalletFlowAdapter(@Nullable List<GetBalanceCapitalDetailResponse.DataBean.ListBean> data, Context context) {
    // item_wallet_flow must contain every view id that convert looks up.
    super(R.layout.item_wallet_flow, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, GetBalanceCapitalDetailResponse.DataBean.ListBean item) {
    Log.e("TAG", "aaa");
    TextView iv_flow_lable = helper.getView(R.id.iv_flow_lable);
    TextView tv_flow_time = helper.getView(R.id.tv_flow_time);
    TextView tv_flow_price = helper.getView(R.id.tv_flow_price);
    TextView tv_flow_status = helper.getView(R.id.tv_flow_status);
    TextView tv_type_status = helper.getView(R.id.tv_withdraw_type);
    tv_flow_time.setText(item.atime);
    tv_flow_price.setText(item.money);
    // Types 1 and 2 set the label. Any other type clears the text and background a recycled row
    // may still carry.
    if (1 == item.type) {
      iv_flow_lable.setText("提现");
      iv_flow_lable.setTextColor(context.getResources().getColor(R.color.FFFFBF00));
      iv_flow_lable.setBackground(context.getResources().getDrawable(R.drawable.lable_wallet_withdraw));
    } else if (2 == item.type) {
      iv_flow_lable.setText("订单");
      iv_flow_lable.setTextColor(context.getResources().getColor(R.color.FFF75553));
      iv_flow_lable.setBackground(context.getResources().getDrawable(R.drawable.lable_wallet_order));
    } else {
      iv_flow_lable.setText("");
      iv_flow_lable.setBackground(null);
    }
    // A status outside 1 to 5 matches no branch, so the status text and color stay as the recycled
    // view last had them.
    if (1 == item.status) {
      tv_flow_status.setText("审核中");
      // Only status 1 gets the blue color; statuses 2 to 5 share the same grey and differ only in
      // text.
      tv_flow_status.setTextColor(context.getResources().getColor(R.color.FF136EF1));
    } else if (2 == item.status) {
      tv_flow_status.setText("已完成");
      tv_flow_status.setTextColor(context.getResources().getColor(R.color.FF8E92AD));
    } else if (3 == item.status) {
      tv_flow_status.setText("已结算");
      tv_flow_status.setTextColor(context.getResources().getColor(R.color.FF8E92AD));
    } else if (4 == item.status) {
      tv_flow_status.setText("待结算");
      tv_flow_status.setTextColor(context.getResources().getColor(R.color.FF8E92AD));
    } else if (5 == item.status) {
      tv_flow_status.setText("已拒绝");
      tv_flow_status.setTextColor(context.getResources().getColor(R.color.FF8E92AD));
    }
    // A card_type other than 1 or 2 (an order row) clears the withdraw type text of a recycled row.
    if (1 == item.card_type) {
      tv_type_status.setText("银行卡");
    } else if (2 == item.card_type) {
      tv_type_status.setText("支付宝");
    } else {
      tv_type_status.setText("");
      return;
    }
  }

}
