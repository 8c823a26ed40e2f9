/*
 * Fills each list row with an item's time, description and up to three image tiles, choosing which
 * parts to show from the image count and text length. Because convert runs for every bound row, it
 * resets views a recycled row may still carry. The first row shows an icon chosen by the type
 * given at construction, and later rows show a plain marker. Images load through Glide with a
 * centre crop and rounded corners. Long descriptions collapse behind a tappable label that
 * restores the full text.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.ExhibsResponse;
import com.seltarix.artist.shopInfo.MyLinkedMovementMethod;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ExhibitorsAdapter extends BaseQuickAdapter<ExhibsResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * A value of 1 selects ic_exhibition for the first row; any other value selects ic_prize.
     */
    private int mType;

    public ExhibitorsAdapter(@Nullable List<ExhibsResponse.DataBean.ListBean> data, int type) {
        super(R.layout.item_experience, data);
        mType = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibsResponse.DataBean.ListBean item) {
        ImageView ivDot = helper.getView(R.id.ivDot);
        // setGone(id, true) shows a view and false hides it, so the row at position 0 gets the
        // icon and every other row gets the tvDot marker.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.ivDot, true);
            helper.setGone(R.id.tvDot, false);
            ivDot.setImageResource(mType == 1 ? R.drawable.ic_exhibition : R.drawable.ic_prize);
        } else {
            helper.setGone(R.id.ivDot, false);
            helper.setGone(R.id.tvDot, true);
        }

        // With no images, both the tile strip and the single image are hidden.
        if (item.getImages().size() == 0) {
            helper.setGone(R.id.ll_img, false)
                    .setGone(R.id.iv_single, false);
        }

        if (item.getImages().size() == 1) {
            helper.setGone(R.id.ll_img, false)
                    .setGone(R.id.iv_single, true);

            // Corner radius 6 and margin 0; every tile below uses the same crop-then-round chain.
            Glide.with(mContext)
                    .load(item.getImages().get(0).getUrl())
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv_single));
        }

        // Two or more images switch to the tile strip, filling iv1 and iv2 from the first two
        // entries.
        if (item.getImages().size() >= 2) {
            helper.setGone(R.id.ll_img, true)
                    .setGone(R.id.iv_single, false);
            // A reused row drops its earlier third tile and count; three or more images refill them.
            Glide.clear((ImageView) helper.getView(R.id.iv3));
            Glide.clear((ImageView) helper.getView(R.id.iv_mask));
            helper.setText(R.id.tv_num, "");

            Glide.with(mContext)
                    .load(item.getImages().get(0).getUrl())
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv1));

            Glide.with(mContext)
                    .load(item.getImages().get(1).getUrl())
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv2));
        }

        // These size checks are not exclusive, so three or more images run this block after the
        // one above, adding the bg_mutil_img mask and the third image.
        if (item.getImages().size() >= 3) {
            helper.setGone(R.id.ll_img, true)
                    .setGone(R.id.iv_single, false);
            Glide.with(mContext)
                    .load(R.drawable.bg_mutil_img)
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv_mask));


            // The blur (radius 14, sampling 3) is applied after cropping and before rounding.
            Glide.with(mContext)
                    .load(item.getImages().get(2).getUrl())
                    .bitmapTransform(new CenterCrop(mContext), new BlurTransformation(mContext, 14, 3),
                            new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv3));

            // The count covers images beyond three tiles: five images give "+2", and exactly three
            // leave the text blank as cleared above.
            if (item.getImages().size() > 3) {
                helper.setText(R.id.tv_num, "+" + (item.getImages().size() - 3));
            }
        }


        helper.setText(R.id.tv_time, item.getExhibtime());
        final TextView mTvContent = helper.getView(R.id.tv_content);
        final String content = item.getExhibdesc();

        if (TextUtils.isEmpty(content)) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            // Text over 38 characters is cut to its first 38, and a two-character label is
            // appended. The span from 38 to 40 covers exactly that label, so a 50-character text
            // shows characters 0 to 37 plus the label.
            if (content.length() > 38) {
                SpannableStringBuilder builder = new SpannableStringBuilder(content.substring(0, 38));
                builder.append("全文");
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Tapping the label puts in the full text captured for this row without
                        // rebinding it.
                        mTvContent.setText(content);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(UIUtils.getColor(R.color.FFFFBF00));
                    }
                }, 38, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The ClickableSpan only receives taps once the TextView has a movement method.
                mTvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
                mTvContent.setText(builder);
            } else {
                mTvContent.setText(content);
            }
        }

        // Delete taps go to the base adapter's item-child-click listener instead of being handled
        // here.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
