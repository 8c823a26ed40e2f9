/*
 * Binds each business news item to one item_business_news row. For each row, convert shows or
 * hides the cover image depending on whether the item has an image URL, and moves the text block's
 * left margin to match. It then fills in the cover, title, content and view count.
 */
package com.seltarix.artist.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.GetBusinessNewsListResponse;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商业资讯列表的Adapter
 */
public class BusinessNewsAdapter extends BaseQuickAdapter<GetBusinessNewsListResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * Kept so convert can hand it to Glide when loading each cover image.
     */
    private Context context;

    public BusinessNewsAdapter(Context context, @Nullable List<GetBusinessNewsListResponse.DataBean.ListBean> data) {
        super(R.layout.item_business_news, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBusinessNewsListResponse.DataBean.ListBean item) {
        ImageView coverIv = helper.getView(R.id.iv_news_cover);
        RelativeLayout contentLayout = helper.getView(R.id.rl_news_content);
        TextView authorTv = helper.getView(R.id.tv_auther);
        TextView titleTv = helper.getView(R.id.tv_news_title);
        TextView contentTv = helper.getView(R.id.tv_news_content);
        TextView viewsTv = helper.getView(R.id.tv_news_views_count);

        // Rows are recycled, so both branches below set the margin; otherwise a reused row would
        // keep the previous item's offset.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // 是否有封面图
        if (!TextUtils.isEmpty(item.imgurl)) {
            coverIv.setVisibility(View.VISIBLE);
            // Leaves room for the visible cover; without one the text sits 16dp from the edge.
            lp.leftMargin = UIUtils.dip2px(95f);
        } else {
            coverIv.setVisibility(View.GONE);
            lp.leftMargin = UIUtils.dip2px(16f);
        }

        // 设置封面图
        Glide.with(context).load(item.imgurl).into(coverIv);
        // 设置标题
        titleTv.setText(item.title);
        // 设置描述内容
        contentTv.setText(item.content);
        // 设置浏览量
        viewsTv.setText(String.valueOf(item.hits));
    }
}
