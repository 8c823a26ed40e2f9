/*
 * An adapter for lists with one row layout. Each holder inflates that layout, and binding passes
 * the item at that position to convert. The data list is held as passed; a null list gives zero
 * rows.
 */
package com.seltarix.artist.base.baseadapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的 RecyclerView adapter: each row inflates layoutId and is filled by convert.
 */
public abstract class SingleAdapter<T> extends RecyclerView.Adapter<RyViewHolder> {

    protected Context mContext;
    private int mLayoutId;
    /**
     * Kept by reference. Changing it needs a notify call for the list to update.
     */
    private List<T> mData;

    public SingleAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    @Override
    public RyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches rows
        // itself.
        return new RyViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RyViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    protected abstract void convert(RyViewHolder holder, T item, int position);
}
