/*
 * A ViewHolder that finds child views by id on first use and keeps them in a SparseArray. setText
 * goes through that cache and returns the holder, so calls can be chained.
 */
package com.seltarix.artist.base.baseadapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 的公用 viewholder
 */
public class RyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Caches each looked-up child by id, so repeated getView calls skip findViewById.
     */
    private SparseArray<View> mViews;

    public RyViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which reads as a miss, so the lookup is tried again on the
            // next call.
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) view;
    }

    /**
     * 设置textview 文字
     */
    public RyViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
