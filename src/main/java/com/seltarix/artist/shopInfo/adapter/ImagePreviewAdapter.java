/*
 * Gives a ViewPager one zoomable full-screen page per album file, loading each file's path through
 * Glide. Pages are built on demand in instantiateItem and removed in destroyItem, and the image
 * view itself serves as the page key.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
    private Context mContext;
    private List<AlbumFile> mPreviewList;

    public ImagePreviewAdapter(Context context, List<AlbumFile> previewList) {
        this.mContext = context;
        this.mPreviewList = previewList;
    }

    /**
     * Does not notify the pager, so callers must call notifyDataSetChanged afterwards for the new
     * list to appear.
     */
    public void setData(List<AlbumFile> mPreviewList) {
        this.mPreviewList = mPreviewList;
    }

    @Override
    public int getCount() {
        return mPreviewList == null ? 0 : mPreviewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AttacherImageView imageView = new AttacherImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The PhotoViewAttacher gives the image pinch-zoom and pan handling.
        imageView.setAttacher(new PhotoViewAttacher(imageView));

        AlbumFile albumFile = mPreviewList.get(position);
        Glide.with(mContext)
                .load(albumFile.getPath())
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a replaced
        // list never keeps old images.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
