/*
 * Shows a grid of album media files, binding each one as an image cell or a video cell whose
 * height is the size given at construction. The caller passes a fresh list through
 * notifyDataSetChanged(List), which copies it into the adapter's own list. getItemViewType picks
 * the cell kind from each file's media type, and onCreateViewHolder and onBindViewHolder use that
 * kind to inflate and cast the matching holder. Listeners are handed to each holder when it is
 * built and kept in final fields, so setting them later leaves existing holders with the old ones.
 * Taps on a cell's check area toggle its box and report the new state; other taps report an item
 * click.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemCheckedListener;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own view-type codes, separate from AlbumFile's media type values;
     * getItemViewType maps one to the other.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;

    private final LayoutInflater mInflater;
    /**
     * Written as each cell's height and passed to the loader as both width and height, so
     * thumbnails are requested square.
     */
    private final int itemSize;
    private OnItemClickListener mItemClickListener;
    private OnItemCheckedListener mItemCheckedListener;

    /**
     * The adapter's own copy of the files. It starts empty and changes only in
     * notifyDataSetChanged(List), so later edits to the caller's list do not show until that
     * method is called again.
     */
    private List<AlbumFile> mAlbumFiles = new ArrayList<>();

    /**
     * itemSize is taken as pixels, since it goes straight into the layout params height.
     */
    public MediaFileAdapter(Context context, int itemSize) {
        this.mInflater = LayoutInflater.from(context);
        this.itemSize = itemSize;
    }

    /**
     * Clears the list and then adds the new files, so an empty list empties the grid.
     */
    public void notifyDataSetChanged(List<AlbumFile> albumFiles) {
        mAlbumFiles.clear();
        mAlbumFiles.addAll(albumFiles);
        // The base class's no-argument notify rebinds every row; no per-position changes are
        // computed.
        super.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemCheckedListener(OnItemCheckedListener listener) {
        this.mItemCheckedListener = listener;
    }

    @Override
    public int getItemCount() {
        return mAlbumFiles == null ? 0 : mAlbumFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        AlbumFile albumFile = mAlbumFiles.get(position);
        // media type 2 is a video
        return albumFile.getMediaType() == AlbumFile.TYPE_VIDEO ? TYPE_VIDEO : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_IMAGE gets the video layout.
        if (viewType == TYPE_IMAGE) {
            View view = mInflater.inflate(R.layout.item_content_image, parent, false);
            return new ImageHolder(view, itemSize, mItemClickListener, mItemCheckedListener);
        } else {
            View view = mInflater.inflate(R.layout.item_content_video, parent, false);
            return new VideoHolder(view, itemSize, mItemClickListener, mItemCheckedListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the file at this position, the same value used when the
        // holder was created, and this is what makes the casts below match the holder class.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_IMAGE) {
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.setData(mAlbumFiles.get(position));
        } else {
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.setData(mAlbumFiles.get(position));
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final int itemSize;
        private final OnItemClickListener mItemClickListener;
        private final OnItemCheckedListener mItemCheckedListener;
        private AppCompatCheckBox mCheckBox;
        private ImageView mIvImage;
        private FrameLayout mLayoutCheck;
        private FrameLayout mLayoutLayer;

        ImageHolder(View itemView, int size, OnItemClickListener clickListener, OnItemCheckedListener checkedListener) {
            super(itemView);
            // Only the height is set here; the LayoutParams exist because inflate was given the
            // parent with attachToRoot false.
            itemView.getLayoutParams().height = size;
            this.itemSize = size;
            this.mItemClickListener = clickListener;
            this.mItemCheckedListener = checkedListener;

            mIvImage = itemView.findViewById(R.id.iv_content_image);
            mLayoutCheck = itemView.findViewById(R.id.layout_check);
            mCheckBox = itemView.findViewById(R.id.cb_check);
            mLayoutLayer = itemView.findViewById(R.id.lay_layer);

            // All three views share one listener, and onClick tells them apart by identity.
            itemView.setOnClickListener(this);
            mLayoutCheck.setOnClickListener(this);
            mLayoutLayer.setOnClickListener(this);
        }

        void setData(AlbumFile albumFile) {
            // The box is set from the file on every bind, because a recycled holder still shows
            // the previous file's state.
            mCheckBox.setChecked(albumFile.isChecked());
            Album.getAlbumConfig().getAlbumLoader().loadAlbumFile(mIvImage, albumFile, itemSize, itemSize);

            // 是否可选择
            mLayoutLayer.setVisibility(albumFile.isEnable() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The check area toggles the box itself and then reports the state after the toggle;
            // for example, an unchecked box reports true. The file's own checked flag is not
            // changed here, so unless the listener updates it, the next bind restores the old
            // state.
            if (v == mLayoutCheck) {
                mCheckBox.toggle();
                if (mItemCheckedListener != null) {
                    boolean isChecked = mCheckBox.isChecked();
                    mItemCheckedListener.onCheckedChanged(mCheckBox, getAdapterPosition(), isChecked);
                }
            } else if (v == mLayoutLayer) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, getAdapterPosition());
                }
            } else if (v == itemView) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Same bind and click flow as ImageHolder, plus a label for the video's duration.
     */
    private static class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final int itemSize;
        private final OnItemClickListener mItemClickListener;
        private final OnItemCheckedListener mItemCheckedListener;
        private CheckBox mCheckBox;
        private FrameLayout mLayoutCheck;
        private ImageView mIvImage;
        private TextView mTvDuration;
        private FrameLayout mLayoutLayer;

        VideoHolder(View itemView, int size, OnItemClickListener clickListener, OnItemCheckedListener checkedListener) {
            super(itemView);
            itemView.getLayoutParams().height = size;
            this.itemSize = size;
            this.mItemClickListener = clickListener;
            this.mItemCheckedListener = checkedListener;

            mIvImage = itemView.findViewById(R.id.iv_content_image);
            mLayoutCheck = itemView.findViewById(R.id.layout_check);
            mCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_check);
            mTvDuration = itemView.findViewById(R.id.tv_duration_video);
            mLayoutLayer = itemView.findViewById(R.id.lay_layer);

            itemView.setOnClickListener(this);
            mLayoutCheck.setOnClickListener(this);
            mLayoutLayer.setOnClickListener(this);
        }

        void setData(AlbumFile albumFile) {
            Album.getAlbumConfig().getAlbumLoader().loadAlbumFile(mIvImage, albumFile, itemSize, itemSize);

            mCheckBox.setChecked(albumFile.isChecked());
            // The duration text is produced by the album library's helper from the file's raw
            // duration value.
            mTvDuration.setText(AlbumUtils.convertDuration(albumFile.getDuration()));

            // 是否不可选择
            mLayoutLayer.setVisibility(albumFile.isEnable() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (v == mLayoutCheck) {
                mCheckBox.toggle();
                if (mItemCheckedListener != null) {
                    boolean isChecked = mCheckBox.isChecked();
                    mItemCheckedListener.onCheckedChanged(mCheckBox, getAdapterPosition(), isChecked);
                }
            } else if (v == mLayoutLayer) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, getAdapterPosition());
                }
            } else if (v == itemView) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }
}
