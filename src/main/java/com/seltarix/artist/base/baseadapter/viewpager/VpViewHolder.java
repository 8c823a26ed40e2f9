/*
 * Wraps one freshly inflated page layout and caches its child views by id, so a pager adapter can
 * fill the page through chained setters. get() inflates a new view on every call, getView() looks
 * each child up once and reuses it, and every setter resolves its child through getView() and then
 * returns this.
 */
package com.seltarix.artist.base.baseadapter.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * vp的 公用 viewholder
 */
public class VpViewHolder {
    /**
     * Child views keyed by id, filled lazily by getView().
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    private VpViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mViews = new SparseArray<View>();
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view to the container itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mContext = context;
    }

    /**
     * Builds a new holder on every call; no view is recycled between pages.
     */
    public static VpViewHolder get(Context context, ViewGroup parent, int layoutId, int position) {
        return new VpViewHolder(context, parent, layoutId, position);
    }

    /**
     * The cast is unchecked: T comes from the caller's target type, so asking for the wrong widget
     * type throws ClassCastException where the result is used. An id that is not in the layout
     * gives null, and that null is searched again on the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 设置textview 文字
     * @param viewId
     * @param text
     * @return
     */
    public VpViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置textview 文字 与颜色
     * @param viewId
     * @param text
     * @param color
     * @return
     */
    public VpViewHolder setText(int viewId, String text, int color) {
        TextView view = getView(viewId);
        view.setText(text);
        view.setTextColor(color);
        return this;
    }

    /**
     * 设置imageview 图片资源
     * @param viewId
     * @param resId
     * @return
     */
    public VpViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置imageview 图片bitmap
     * @param viewId
     * @param bitmap
     * @return
     */
    public VpViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置控件是否显示
     * @param viewId
     * @param visiable
     * @return
     */
    public VpViewHolder setVisiable(int viewId, boolean visiable) {
        View view = getView(viewId);
        // false maps to GONE, not INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(visiable?View.VISIBLE:View.GONE);
        return this;
    }

    /**
     * 设置view点击事件
     * @param viewId
     * @param listener
     * @return
     */
    public VpViewHolder setOnClickListener(int viewId, View.OnClickListener listener){
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
