/*
 * Binds one published entry per row: a thumbnail layout chosen by image count, the name and time,
 * and a body text that is cut to a fixed length with a tappable expand link. The image checks
 * cascade, so three or more images go through both the two-image branch and the three-image
 * branch. The expand link's click handler captures this row's TextView and full text, and the link
 * colour comes from updateDrawState. Taps on the delete view are reported through the base
 * adapter's child click mechanism.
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
import com.seltarix.artist.bean.PublishListResponse;
import com.seltarix.artist.shopInfo.MyLinkedMovementMethod;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublishExpsAdapter extends BaseQuickAdapter<PublishListResponse.DataBean.ListBean, BaseViewHolder> {

    public PublishExpsAdapter(@Nullable List<PublishListResponse.DataBean.ListBean> data) {
        super(R.layout.item_publish_exp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishListResponse.DataBean.ListBean item) {
        if (item.getImages().size()==0){
            helper.setGone(R.id.ll_img,false).setGone(R.id.iv_single,false);//屏蔽俩处
        }
        if (item.getImages().size()==1){
            helper.setGone(R.id.ll_img,false).setGone(R.id.iv_single,true);
            Glide.with(mContext).load(item.getImages().get(0).getUrl()).bitmapTransform(
                    new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv_single));
        }
        if (item.getImages().size() >= 2) {
            helper.setGone(R.id.ll_img,true).setGone(R.id.iv_single,false);
            // A reused row drops its earlier third tile, mask and count; three or more images refill them.
            Glide.clear((ImageView) helper.getView(R.id.iv3));
            Glide.clear((ImageView) helper.getView(R.id.iv_mask));
            helper.setText(R.id.tv_num,"");
            Glide.with(mContext).load(item.getImages().get(0).getUrl()).bitmapTransform(
                    new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv1));
            Glide.with(mContext).load(item.getImages().get(1).getUrl()).bitmapTransform(
                    new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv2));
        }
        // From three images on, iv3 shows the third image blurred beneath the bg_mutil_img mask,
        // and tv_num counts any further images.
        if (item.getImages().size() >= 3) {
            helper.setGone(R.id.ll_img,true).setGone(R.id.iv_single,false);
            Glide.with(mContext).load(R.drawable.bg_mutil_img).bitmapTransform(
                    new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv_mask));
            Glide.with(mContext).load(item.getImages().get(2).getUrl()).bitmapTransform(
                    new CenterCrop(mContext),
                    new BlurTransformation(mContext, 14, 3),
                    new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv3));
            // For example, four images give "+1"; exactly three leave the label cleared above.
            if (item.getImages().size()>3){
                helper.setText(R.id.tv_num,"+"+(item.getImages().size()-3));
            }
        }
        helper.setText(R.id.tv_name, item.getAlbumname())
                .setText(R.id.tv_time, item.getPublishtime());

        //这一块对收缩展示的设置
        final TextView mTvContent = helper.getView(R.id.tv_content);
        final String content = item.getFormation();
        // TextUtils.isEmpty treats null and "" the same way, so either one hides the body.
        if (TextUtils.isEmpty(content)){
            helper.setGone(R.id.tv_content,false);//全空，显示后则空白，屏蔽
        }else {
            helper.setGone(R.id.tv_content,true);
            // Only text longer than 38 characters is cut. The first 38 are kept and the
            // two-character link text is appended, so the span from 38 to 40 covers exactly that
            // link. A 50-character body shows 38 characters plus the link.
            if (content.length() > 38) {
                SpannableStringBuilder builder = new SpannableStringBuilder(content.substring(0, 38));
                builder.append("全文");
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Tapping replaces the cut text with the full body. The span disappears
                        // with the old text, so there is no way to collapse it again.
                        mTvContent.setText(content);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the colour is set. Not calling super skips ClickableSpan's default
                        // link colour and underline.
                        ds.setColor(UIUtils.getColor(R.color.FFFFBF00));
                    }
                }, 38, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A ClickableSpan receives taps only when the TextView has a movement method, here
                // the project's MyLinkedMovementMethod.
                mTvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
                mTvContent.setText(builder);
            } else {
                mTvContent.setText(content);
            }
        }
        helper.addOnClickListener(R.id.tv_delete);
    }
}
