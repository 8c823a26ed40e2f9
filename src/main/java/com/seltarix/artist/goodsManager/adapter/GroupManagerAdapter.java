/*
 * Renders each group row with its title and a product count, and passes taps on the row's delete
 * layout to the listener with that row's group id. The "未分组" row that GroupManagerActivity adds
 * locally is matched by name and gets its two images hidden and swipe turned off.
 */
package com.seltarix.artist.goodsManager.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.GetGroupListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;

import java.util.List;

/**
 * describe: 分组管理adapter
 */

public class GroupManagerAdapter extends BaseQuickAdapter<GetGroupListResponse.DataBean.ListBean, BaseViewHolder> {
	private Context context;
	/**
	 * May stay null, and taps on delete are then ignored.
	 */
	private onDeleteListener deleteListener;

	public interface onDeleteListener {
		void onDelete(int id);
	}

	public GroupManagerAdapter(Context context, @Nullable List<GetGroupListResponse.DataBean.ListBean> data) {
		super(R.layout.group_adapter_manager_item, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, GetGroupListResponse.DataBean.ListBean item) {
		TextView tvTitle = helper.getView(R.id.tv_group_title);
		TextView tvCount = helper.getView(R.id.tv_count);
		ImageView ivPic1 = helper.getView(R.id.pic1);
		ImageView ivPic2 = helper.getView(R.id.pic2);
		SwipeLayout swipeLayout = helper.getView(R.id.swipe);
		LinearLayout linearLayout = helper.getView(R.id.rl_delete_layout);
		// A new listener is set on every bind and captures the item being bound, so a reused row
		// reports the id of its current group.
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (deleteListener != null) {
					deleteListener.onDelete(item.id);
				}
			}
		});
		//排除未分组
		if (item.name.equals("未分组")) {
			// INVISIBLE keeps the images' space, so the title lines up with the other rows.
			ivPic1.setVisibility(View.INVISIBLE);
			ivPic2.setVisibility(View.INVISIBLE);
			swipeLayout.setSwipeEnabled(false);
		} else {
			ivPic1.setVisibility(View.VISIBLE);
			ivPic2.setVisibility(View.VISIBLE);
			swipeLayout.setSwipeEnabled(true);
		}
		tvTitle.setText(item.name);
		// Example: product_counts 12 shows "12张".
		tvCount.setText(item.product_counts + "张");

	}

	public void setDeleteListener(onDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}
}
