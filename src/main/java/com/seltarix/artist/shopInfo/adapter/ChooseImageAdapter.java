/*
 * RecyclerView adapter for a grid of chosen images. Positions below mFiles.size() are image cells,
 * and one trailing add cell appears while fewer than maxCount files are held. The caller replaces
 * the list through notifyDataSetChanged(List) whenever files or their upload progress change. Taps
 * come back through three listeners: preview and delete by position, plus add. setAddEnabled and
 * setPreEnabled gate those taps, and the adapter never changes the list itself.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.entity.MyALbumFile;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the chosen files with their upload progress, a delete mark on each, and an "add" cell
 * after them while fewer than maxCount are chosen. Add and preview can be locked during upload.
 */
public class ChooseImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final LayoutInflater mInflater;
    /**
     * Pixel height forced on every inflated cell, and the square size thumbnails are loaded at.
     */
    private final int itemSize;
    private final int maxCount;
    private final OnItemClickListener mPreviewListener;
    private OnItemClickListener mAddImageListener;
    private OnImgDeleteListener mOnImgDeleteListener;
    private boolean addEnabled = true;
    private boolean preEnabled = true;
    /**
     * Held by the adapter; the caller's list is copied in, so the caller's later edits show only
     * after the next notifyDataSetChanged(List).
     */
    private List<MyALbumFile> mFiles = new ArrayList<>();

    public ChooseImageAdapter(Context context, int itemSize, int maxCount, OnItemClickListener previewListener) {
        this.mInflater = LayoutInflater.from(context);
        this.itemSize = itemSize;
        this.maxCount = maxCount;
        this.mPreviewListener = previewListener;
    }

    /**
     * Replaces all files and redraws every cell; a null list throws from addAll.
     */
    public void notifyDataSetChanged(List<MyALbumFile> files) {
        mFiles.clear();
        mFiles.addAll(files);
        super.notifyDataSetChanged();
    }

    public void setAddEnabled(boolean addEnabled) {
        this.addEnabled = addEnabled;
    }

    public void setPreEnabled(boolean preEnabled) {
        this.preEnabled = preEnabled;
    }

    public void setmAddImageListener(OnItemClickListener addImageListener) {
        this.mAddImageListener = addImageListener;
    }

    public void setOnImgDeleteListener(OnImgDeleteListener onImgDeleteListener) {
        this.mOnImgDeleteListener = onImgDeleteListener;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three files give 4 cells (the last one is add), and nine files give 9
        // cells with no add cell.
        return mFiles.size() < maxCount ? mFiles.size() + 1 : mFiles.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay tied to a file only while the list order is unchanged.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always the position right after the last file.
        return position < mFiles.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(viewType == TYPE_IMAGE ? R.layout.item_choose_image : R.layout.album_item_content_button, parent, false);
        // Only the height is forced; the width comes from the inflated layout and the grid.
        view.getLayoutParams().height = itemSize;
        return viewType == TYPE_IMAGE ? new ImageHolder(view) : new AddHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell has nothing to bind; its listener is set once in its constructor.
        if (holder instanceof ImageHolder) {
            ((ImageHolder) holder).setData(mFiles.get(position));
        }
    }

    private class AddHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AddHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.iv_album_content_button).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // addEnabled gates only the add cell; preEnabled has no effect here.
            if (addEnabled && mAddImageListener != null) {
                mAddImageListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    private class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView mIvImage;
        private final TextView mTvProgress;
        private final View mDelete;

        ImageHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_choose_image);
            mTvProgress = itemView.findViewById(R.id.tv_choose_progress);
            mDelete = itemView.findViewById(R.id.tv_choose_delete);
            itemView.setOnClickListener(this);
            mDelete.setOnClickListener(this);
        }

        void setData(MyALbumFile file) {
            // The thumbnail is loaded through the album library's configured loader as an itemSize
            // square.
            Album.getAlbumConfig().getAlbumLoader().loadAlbumFile(mIvImage, file.getAlbumFile(), itemSize, itemSize);
            // Failure takes precedence over progress. A file that has not failed and has reached
            // fraction 1 or more hides the label.
            if (file.isFailed()) {
                mTvProgress.setVisibility(View.VISIBLE);
                mTvProgress.setText("上传失败");
            } else if (file.getFraction() < 1) {
                mTvProgress.setVisibility(View.VISIBLE);
                // The fraction is truncated, so 0.999 shows 99% and the label never reads 100%.
                mTvProgress.setText((int) (file.getFraction() * 100) + "%");
            } else {
                mTvProgress.setVisibility(View.GONE);
            }
        }

        /**
         * Delete and preview both wait while preview is locked, so nothing moves during upload.
         */
        @Override
        public void onClick(View v) {
            if (!preEnabled) {
                return;
            }
            // The delete mark has its own click listener, so a tap on it arrives with v == mDelete
            // and does not also open the preview.
            if (v == mDelete) {
                if (mOnImgDeleteListener != null) {
                    mOnImgDeleteListener.onImgDelete(getAdapterPosition());
                }
            } else if (mPreviewListener != null) {
                mPreviewListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Called with the adapter position of the cell whose delete mark was tapped.
     */
    public interface OnImgDeleteListener {
        void onImgDelete(int position);
    }
}
