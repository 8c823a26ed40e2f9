/*
 * Lists school names in single-choice rows and checks the row at the selected position. The
 * selection is held only in this adapter and is drawn in getView.
 */
package com.seltarix.artist.identityAuth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * School list with the selected school checked (-1: none).
 */
public class GraduateAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;
    private int mSelectedPosition = -1;

    public GraduateAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only stores the position, so the caller must call notifyDataSetChanged for the rows to
     * redraw; -1 clears the check.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        // Trims surrounding spaces for display only; the list keeps the raw names.
        view.setText(mList.get(position).trim());
        // Set on every bind, because a recycled row may still be checked from its old position.
        view.setChecked(position == mSelectedPosition);
        return view;
    }
}
