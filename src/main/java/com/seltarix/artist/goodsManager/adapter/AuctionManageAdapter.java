/*
 * Binds each auction item to a row with its name, cover, current price and recommend badge, and
 * registers clicks on the more, share and eye buttons. status, from 1 to 8, decides the time line,
 * whether the offer count shows, the system-off label and the more button's width. That width is
 * reset to 28dp on every bind before the status branches, so a reused row from status 3 does not
 * keep a hidden button.
 */
package com.seltarix.artist.goodsManager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.GetGoodsListsResponse;
import com.seltarix.artist.utils.DateUtils;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * describe: 拍卖管理adapter
 */

public class AuctionManageAdapter extends BaseQuickAdapter<GetGoodsListsResponse.DataBean.ListBean, BaseViewHolder> {
	private Context context;

	public AuctionManageAdapter(Context context) {
		super(R.layout.item_auction_manage);
		this.context = context;
		setEnableLoadMore(false);
	}

	@Override
	protected void convert(BaseViewHolder helper, GetGoodsListsResponse.DataBean.ListBean item) {
		// These ids are registered so taps on the more, share and eye buttons go to the adapter's
		// item-child click listener.
		helper.addOnClickListener(R.id.iv_more_btn).addOnClickListener(R.id.iv_share_btn).addOnClickListener(R.id.iv_eye_btn);
		ImageView ivMoreBtn = helper.getView(R.id.iv_more_btn);
		TextView tvAuctionName = helper.getView(R.id.tv_auction_name);
		TextView tvCreateTime = helper.getView(R.id.tv_create_time);
		ImageView ivAuctionCover = helper.getView(R.id.iv_auction_cover);
		TextView tvAuctionOfferNum = helper.getView(R.id.tv_auction_offer_num);
		TextView tvAuctionPrice = helper.getView(R.id.tv_auction_price);
		ImageView ivRecommend = helper.getView(R.id.iv_recomend);
		TextView tvSystemOff = helper.getView(R.id.tv_system_off_auction);
		//名字
		tvAuctionName.setText(item.name + "  " + item.description);
		//封面
		Glide.with(context).load(item.image).centerCrop().into(ivAuctionCover);
		//价格
		tvAuctionPrice.setText("¥ " + String.valueOf(item.current_price));
		// 复用的行可能来自状态3，更多按钮宽度先恢复成布局里的28dp
		ViewGroup.LayoutParams moreParams = ivMoreBtn.getLayoutParams();
		moreParams.width = UIUtils.dip2px(28);
		ivMoreBtn.setLayoutParams(moreParams);
		// Status 2 shows the start–end range and the offer count, for example "出价次数  5". A status
		// outside 1–8 matches no branch and keeps the time, count and label of the reused row.
		if (item.status == 2) {
			tvCreateTime.setText(DateUtils.dateFormatString(item.btime) + " - " + DateUtils.dateFormatString(item.etime));
			tvAuctionOfferNum.setText("出价次数  " + item.offer_count);
			tvAuctionOfferNum.setVisibility(View.VISIBLE);
			tvSystemOff.setVisibility(View.GONE);
		} else if (item.status == 1) {
			tvCreateTime.setText(DateUtils.dateFormatString(item.btime) + " - " + DateUtils.dateFormatString(item.etime));
			tvAuctionOfferNum.setVisibility(View.GONE);
			tvSystemOff.setVisibility(View.GONE);
		} else if (item.status == 3) {
			tvCreateTime.setText(DateUtils.dateFormatString(item.btime) + " - " + DateUtils.dateFormatString(item.etime));
			tvAuctionOfferNum.setText("出价次数  " + item.offer_count);
			tvAuctionOfferNum.setVisibility(View.VISIBLE);
			tvSystemOff.setVisibility(View.GONE);
			ViewGroup.LayoutParams linearParams = ivMoreBtn.getLayoutParams(); //取更多按钮当前的布局参数
			linearParams.width = 0;// 宽度设为0，隐藏按钮
			ivMoreBtn.setLayoutParams(linearParams);
		} else if (item.status == 4) {
			// Status 4 shows only the end time followed by "结束".
			tvCreateTime.setText(DateUtils.dateFormatString(item.etime)+" 结束");
			tvAuctionOfferNum.setVisibility(View.GONE);
		} else if (item.status == 5 || item.status == 6 || item.status == 7 || item.status == 8) {
			String statuString = "";
			if (item.status == 5) {
				tvSystemOff.setVisibility(View.GONE);
				statuString = "已成交";
			} else if (item.status == 6) {
				tvSystemOff.setVisibility(View.GONE);
				statuString = "已下架";
			} else if (item.status == 7) {
				tvSystemOff.setVisibility(View.GONE);
				statuString = "已过期";
			}else if (item.status==8){
				tvSystemOff.setVisibility(View.VISIBLE);
				statuString = "已下架";
			}
			tvCreateTime.setText(DateUtils.dateFormatString(item.etime) + " "+statuString);
			tvAuctionOfferNum.setVisibility(View.GONE);
		}
		//是否推荐
		if (item.shop_recomend == 0) {
			ivRecommend.setVisibility(View.GONE);
		} else {
			ivRecommend.setVisibility(View.VISIBLE);
		}
	}
}
