/*
 * Binds a VideoPreviewActivity's views. It looks up the video player and the delete and OK buttons
 * into the activity's fields, and sends taps on delete, OK and back to the activity's single
 * onViewClicked handler. Each clicked view is also kept in a field, so unbind can detach its
 * listener and drop the activity reference; unbind may succeed only once.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.JZVideoPlayerStandardCustomer;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  /**
   * Holds the delete button's view so unbind can remove its listener; the next two fields do the
   * same for OK and back.
   */
  private View view2131296345;

  private View view2131296347;

  private View view2131296339;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JZVideoPlayerStandardCustomer.class);
    // The description string names the field and method in the error raised when source lacks this
    // id, so a missing view fails binding immediately.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    view2131296345 = view;
    // All three listeners call the same onViewClicked, which must tell buttons apart by the view
    // passed in; the debouncing base drops repeat taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivity target = this.target;
    // A second call fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
    target.btnDelete = null;
    target.btnOk = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
