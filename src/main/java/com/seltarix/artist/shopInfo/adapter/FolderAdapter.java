/*
 * Lists album folders for a folder picker. Each row shows the folder name with its file count, a
 * radio check mirroring AlbumFolder.isChecked, and the first file as cover. The list is held by
 * reference, not copied, so the caller changes checks or contents in place and then refreshes the
 * adapter. Taps are passed by adapter position to one OnItemClickListener; the adapter never
 * changes a check itself.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.List;

/**
 * Album folders: cover, "name (count)" and a check on the current folder, in the album library's
 * own folder item layout.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

    private final LayoutInflater mInflater;
    private final List<AlbumFolder> mAlbumFolders;
    /**
     * Tint applied to every radio button when its holder is created.
     */
    private final ColorStateList mCheckColor;
    private OnItemClickListener mItemClickListener;

    public FolderAdapter(Context context, List<AlbumFolder> albumFolders, ColorStateList checkColor) {
        mInflater = LayoutInflater.from(context);
        mAlbumFolders = albumFolders;
        mCheckColor = checkColor;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null folder list shows no rows instead of failing.
        return mAlbumFolders == null ? 0 : mAlbumFolders.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(mInflater.inflate(R.layout.album_item_dialog_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        AlbumFolder folder = mAlbumFolders.get(position);
        // For example, a folder named "Camera" holding 12 files reads "Camera(12)".
        holder.mTvTitle.setText(folder.getName() + "(" + folder.getAlbumFiles().size() + ")");
        holder.mRbCheck.setChecked(folder.isChecked());
        // Empty folders skip the cover load.
        if (folder.getAlbumFiles().size() > 0) {
            // The cover is requested at the image view's layout width, used for both sides.
            int size = holder.mIvImage.getLayoutParams().width;
            Album.getAlbumConfig().getAlbumLoader().loadAlbumFile(holder.mIvImage, folder.getAlbumFiles().get(0), size, size);
        }
    }

    class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView mIvImage;
        private final TextView mTvTitle;
        private final RadioButton mRbCheck;

        FolderHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_gallery_preview_image);
            mTvTitle = itemView.findViewById(R.id.tv_gallery_preview_title);
            mRbCheck = itemView.findViewById(R.id.rb_gallery_preview_check);
            CompoundButtonCompat.setButtonTintList(mRbCheck, mCheckColor);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap does nothing; changing the checked folder is left to the
            // listener.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
