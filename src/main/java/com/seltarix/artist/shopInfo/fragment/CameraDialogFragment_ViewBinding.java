/*
 * Connects the three buttons in the pop_camera layout to CameraDialogFragment.onClick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. findRequiredView throws if a view id
 * is missing from the layout. unbind removes the click listeners and the view references.
 */
package com.seltarix.artist.shopInfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class CameraDialogFragment_ViewBinding implements Unbinder {
    private CameraDialogFragment target;

    private View cancelView;
    private View photoView;
    private View albumView;

    @UiThread
    public CameraDialogFragment_ViewBinding(final CameraDialogFragment target, View source) {
        this.target = target;

        cancelView = Utils.findRequiredView(source, R.id.pop_camera_tv_cancel, "method 'onClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        photoView = Utils.findRequiredView(source, R.id.pop_camera_tv_photo, "method 'onClick'");
        photoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        albumView = Utils.findRequiredView(source, R.id.pop_camera_tv_album, "method 'onClick'");
        albumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind fails because target is already null; after this call no button can
        // reach the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        cancelView.setOnClickListener(null);
        cancelView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        albumView.setOnClickListener(null);
        albumView = null;
    }
}
