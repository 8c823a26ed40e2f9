/*
 * Binds each album entry to a single rounded, center-cropped thumbnail that Glide loads from the
 * entry's image value; nothing else in the row is set.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.AlbumResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShopAlbumAdapter extends BaseQuickAdapter<AlbumResponse.DataBean.ListBean, BaseViewHolder> {

    public ShopAlbumAdapter(@Nullable List<AlbumResponse.DataBean.ListBean> data) {
        super(R.layout.item_shop_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumResponse.DataBean.ListBean item) {
        // CenterCrop runs before the corner rounding, so the corners are cut from the
        // already-cropped bitmap that fills the view.
        Glide.with(mContext).load(item.getImage()).bitmapTransform(
                new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                .into((ImageView) helper.getView(R.id.iv_album));
    }
}
