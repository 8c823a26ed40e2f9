/*
 * Binds the activity's views by id and routes clicks on the delete icon, the video preview and the
 * media chooser to onViewClicked through DebouncingOnClickListener. The three clickable views are
 * kept in fields so that unbind can detach their listeners. unbind nulls every bound field of the
 * target and throws if it is called a second time.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.richtext.DataImageView;

public class EditShopNoticesActivity_ViewBinding implements Unbinder {
  private EditShopNoticesActivity target;

  private View view2131296623;

  private View view2131296950;

  private View view2131296709;

  @UiThread
  public EditShopNoticesActivity_ViewBinding(EditShopNoticesActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShopNoticesActivity_ViewBinding(final EditShopNoticesActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups need each id to exist in the layout with a matching type.
    target.mEtNotices = Utils.findRequiredViewAsType(source, R.id.et_notices, "field 'mEtNotices'", EditText.class);
    target.mIvVedio = Utils.findRequiredViewAsType(source, R.id.iv_vedio, "field 'mIvVedio'", DataImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pic, "field 'mIvDeletePic' and method 'onViewClicked'");
    target.mIvDeletePic = Utils.castView(view, R.id.iv_delete_pic, "field 'mIvDeletePic'", ImageView.class);
    view2131296623 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_vedio, "field 'mRlShowVedio' and method 'onViewClicked'");
    target.mRlShowVedio = Utils.castView(view, R.id.rl_show_vedio, "field 'mRlShowVedio'", RelativeLayout.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_media, "field 'mLlChooseMedia' and method 'onViewClicked'");
    target.mLlChooseMedia = Utils.castView(view, R.id.ll_choose_media, "field 'mLlChooseMedia'", LinearLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewFraction = Utils.findRequiredView(source, R.id.view_fraction, "field 'viewFraction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopNoticesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.mEtNotices = null;
    target.mIvVedio = null;
    target.mIvDeletePic = null;
    target.mRlShowVedio = null;
    target.mLlChooseMedia = null;
    target.viewFraction = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
