/*
 * Binds each fixed-price product item to a row that shows the cover, name, publish time, sales,
 * stock and price, and registers clicks on its more, share and eye buttons. private_chat, status
 * and shop_recomend decide what is shown. Rows are reused, so each branch sets visibility and
 * width both ways instead of changing only one side.
 */
package com.seltarix.artist.goodsManager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.GetFixedGoodsListResponse;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * describe: 我的管理adapter
 */

public class ArtManageAdapter extends BaseQuickAdapter<GetFixedGoodsListResponse.DataBean.ListBean, BaseViewHolder> {
	private Context context;

	public ArtManageAdapter(Context context) {
		super(R.layout.item_art_manage);
		// The adapter's own load-more footer is turned off.
		setEnableLoadMore(false);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, GetFixedGoodsListResponse.DataBean.ListBean item) {
		// These ids are registered so taps on the more, share and eye buttons reach the adapter's
		// item-child click listener instead of the row click.
		helper.addOnClickListener(R.id.iv_more_btn).addOnClickListener(R.id.iv_share_btn).addOnClickListener(R.id.iv_eye_btn);
		TextView tvArtPublishTime = helper.getView(R.id.tv_art_publish_time);
		ImageView ivArtCover = helper.getView(R.id.iv_art_cover);
		TextView tvArtName = helper.getView(R.id.tv_art_name);
		TextView tvArtSellNum = helper.getView(R.id.tv_art_sell_num);
		TextView tvArtStorage = helper.getView(R.id.tv_art_storage);
		TextView tvArtPrice = helper.getView(R.id.tv_art_price);
		TextView tvSystemOff = helper.getView(R.id.tv_system_off_art);
		ImageView ivRecommend = helper.getView(R.id.iv_recomend);
		ImageView ivEye = helper.getView(R.id.iv_eye_btn);
		ImageView ivShare = helper.getView(R.id.iv_share_btn);
		tvArtPublishTime.setText("发布于" + item.atime);
		Glide.with(context).load(item.image).centerCrop().into(ivArtCover);
		tvArtName.setText(item.productname + "  " + item.productdesc);
		tvArtSellNum.setText("月销量  " + item.month_sales);
		// Example: stocknum 3 and totalnum 10 show "库存  3/10".
		tvArtStorage.setText("库存  " + item.stocknum + "/" + item.totalnum);

		//私聊商品不显示价格、销量和库存
		if (item.private_chat == 0) {
			tvArtPrice.setText("¥ " + item.saleprice);
			tvArtSellNum.setVisibility(View.VISIBLE);
			tvArtStorage.setVisibility(View.VISIBLE);
		} else if (1 == item.private_chat) {
			tvArtPrice.setText("私恰");
			tvArtSellNum.setVisibility(View.GONE);
			tvArtStorage.setVisibility(View.GONE);
		}

		// Statuses 9 and 8 both collapse the share and eye buttons by setting a width of 0; other
		// statuses give them back their width. Only 9 shows the system-off label.
		if (item.status == 9) {
			//隐藏按钮
			ViewGroup.LayoutParams linearParams = ivShare.getLayoutParams(); //取分享按钮当前的布局参数
			linearParams.width = 0;// 宽度设为0
			ivShare.setLayoutParams(linearParams); //应用到分享和预览按钮
			// ivEye is given the same LayoutParams object as ivShare, so after this both buttons
			// share one object and later width changes apply to both.
			ivEye.setLayoutParams(linearParams);
			tvSystemOff.setVisibility(View.VISIBLE);
		} else if (item.status == 8) {
			//隐藏按钮
			ViewGroup.LayoutParams linearParams = ivShare.getLayoutParams(); //取分享按钮当前的布局参数
			linearParams.width = 0;// 宽度设为0
			ivShare.setLayoutParams(linearParams); //应用到分享和预览按钮
			ivEye.setLayoutParams(linearParams);
			tvSystemOff.setVisibility(View.GONE);
		}else {
			// 复用的行可能来自状态9或8，按钮宽度恢复成布局里的28dp
			ViewGroup.LayoutParams linearParams = ivShare.getLayoutParams();
			linearParams.width = UIUtils.dip2px(28);
			ivShare.setLayoutParams(linearParams);
			ivEye.setLayoutParams(linearParams);
			tvSystemOff.setVisibility(View.GONE);
		}

		// Any non-zero shop_recomend shows the recommend badge.
		if (item.shop_recomend == 0) {
			ivRecommend.setVisibility(View.GONE);
		} else {
			ivRecommend.setVisibility(View.VISIBLE);
		}
	}
}
