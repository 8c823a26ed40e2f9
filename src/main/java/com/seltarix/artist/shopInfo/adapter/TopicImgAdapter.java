/*
 * Fills the horizontal image list of a topic row. Each String item is an image URL that Glide
 * loads into the iv view of item_topic_img, centre-cropped and then given corners of radius 6 with
 * margin 0, the same treatment ShopTopicAdapter gives its single image.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.baseadapter.recycler.RyViewHolder;
import com.seltarix.artist.base.baseadapter.recycler.SingleAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TopicImgAdapter extends SingleAdapter<String> {
    public TopicImgAdapter(Context context, List<String> data) {
        super(context, R.layout.item_topic_img, data);
    }

    @Override
    protected void convert(RyViewHolder helper, String item, int position) {
        Glide.with(mContext)
                .load(item)
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                .into((ImageView) helper.getView(R.id.iv));
    }
}
