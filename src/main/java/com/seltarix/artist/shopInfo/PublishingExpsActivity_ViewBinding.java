/*
 * Binds the list's RecyclerView and SmartRefreshLayout from the window's view tree into
 * PublishingExpsActivity's fields, and clears them again on unbind. Both views are required, so
 * binding must happen after the layout is set, and no click listeners are attached.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishingExpsActivity_ViewBinding implements Unbinder {
    private PublishingExpsActivity target;

    @UiThread
    public PublishingExpsActivity_ViewBinding(PublishingExpsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishingExpsActivity_ViewBinding(PublishingExpsActivity target, View source) {
        this.target = target;

        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishingExpsActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerList = null;
        target.mRefreshList = null;
    }
}
