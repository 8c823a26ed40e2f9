/*
 * Binds one record per row with a timeline marker, up to three thumbnails, and a one-line summary.
 * mType is fixed at construction and chooses the marker icon, which appears only on the first row.
 * The image layout is chosen by cascading checks on the image count, so rows with three or more
 * images pass through both the two-image branch and the three-image branch. Taps on the delete
 * view are registered as child clicks for the base adapter to dispatch.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.PrizesResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 奖项经历
 */
public class PrizesAdapter extends BaseQuickAdapter<PrizesResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * A value of 1 selects ic_exhibition for the first row's marker; any other value selects
     * ic_prize.
     */
    private int mType;

    public PrizesAdapter(@Nullable List<PrizesResponse.DataBean.ListBean> data,int Type) {
        super(R.layout.item_experience, data);
        mType=Type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizesResponse.DataBean.ListBean item) {
        ImageView iv_dot=helper.getView(R.id.ivDot);
        // Position 0 shows the image dot and hides the text dot, and every later row does the
        // reverse, so the icon marks only the head of the list.
        if (helper.getAdapterPosition()==0){
            helper.setGone(R.id.ivDot,true);
            helper.setGone(R.id.tvDot,false);
            iv_dot.setImageResource(mType==1?R.drawable.ic_exhibition:R.drawable.ic_prize);
        }else {
            helper.setGone(R.id.ivDot,false);
            helper.setGone(R.id.tvDot,true);
        }
        if (item.getImages().size()==0){
            helper.setGone(R.id.ll_img,false).setGone(R.id.iv_single,false);//屏蔽俩处
        }
        // A single image uses its own view in place of the grid.
        if (item.getImages().size()==1){
            helper.setGone(R.id.ll_img,false).setGone(R.id.iv_single,true);
            Glide.with(mContext).load(item.getImages().get(0).getUrl()).bitmapTransform(
                    new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv_single));
        }
        if (item.getImages().size() >= 2) {
            helper.setGone(R.id.ll_img,true).setGone(R.id.iv_single,false);
            // A reused row drops its earlier third picture and count; three or more images refill them.
            Glide.clear((ImageView) helper.getView(R.id.iv3));
            helper.setText(R.id.tv_num,"");
            Glide.with(mContext).load(item.getImages().get(0).getUrl()).bitmapTransform(
                    new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv1));
            Glide.with(mContext).load(item.getImages().get(1).getUrl()).bitmapTransform(
                    new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv2));
        }
        if (item.getImages().size() >= 3) {
            helper.setGone(R.id.ll_img,true).setGone(R.id.iv_single,false);
            Glide.with(mContext).load(item.getImages().get(2).getUrl()).bitmapTransform(
                    new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv3));
            // Counts only the images beyond the three shown; for example, five images give "+2".
            // With exactly three images, the label stays empty from the reset above.
            if (item.getImages().size()>3){
                helper.setText(R.id.tv_num,"+"+(item.getImages().size()-3));
            }
        }
        // The summary is the event name, then the win information with its trailing comma only
        // when it is non-empty, then the description. For example, the parts A, B and C give
        // "A,B,C", and "A,C" when B is empty.
        helper.setText(R.id.tv_time,item.getPrizetime())
                .setText(R.id.tv_content, item.getEventname()+","+(TextUtils.isEmpty(item.getWininformation())?"":item.getWininformation()+",")+item.getPrizedesc());
        // tv_delete taps are passed to the base adapter's item child click listener, with the
        // row's position.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
