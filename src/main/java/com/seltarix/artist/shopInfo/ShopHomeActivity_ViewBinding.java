/*
 * Connects a ShopHomeActivity to the views in its layout using Butter Knife. The constructor finds
 * each required view by id under a root view, casts it and stores it in a field of the activity.
 * Seven of the views get a click listener that passes the tapped view to the activity's
 * onViewClicked. Those seven views are also kept in fields of this object so that unbind can
 * remove their listeners later. Unbind clears the activity's fields and the listeners, and a
 * second call to unbind throws.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.CircleImageView;

/**
 * Holds the activity while the binding is live; unbind sets it to null, and that null is how a
 * repeated unbind is detected.
 */
public class ShopHomeActivity_ViewBinding implements Unbinder {
  private ShopHomeActivity target;

  /**
   * Views that have a click listener are kept here only so that unbind can set their listeners
   * back to null.
   */
  private View tvShowBottomView;
  private View tvShopHome2previewView;
  private View rlShopInfoView;
  private View rlShopIdenView;
  private View tvShop2previewView;
  private View tvShop2codeView;
  private View tvShop2shareView;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // Without an explicit root, ids are searched in the window's decor view, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field of the activity and a click target, so the lookup description
    // names both; if the id is missing, the exception message quotes this text.
    view = Utils.findRequiredView(source, R.id.tv_show_bottom, "field 'mTvShowBottom' and method 'onViewClicked'");
    target.mTvShowBottom = Utils.castView(view, R.id.tv_show_bottom, "field 'mTvShowBottom'", TextView.class);
    tvShowBottomView = view;
    // The debouncing listener drops clicks that arrive before its reset runs on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view of another class
    // fails the cast instead of being assigned.
    target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", CircleImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopTips = Utils.findRequiredViewAsType(source, R.id.tv_shop_tips, "field 'mTvShopTips'", TextView.class);
    target.mTvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'mTvShopInfo'", TextView.class);
    target.mIvMainIden = Utils.findRequiredViewAsType(source, R.id.iv_main_iden, "field 'mIvMainIden'", ImageView.class);
    target.mIvDealSafe = Utils.findRequiredViewAsType(source, R.id.iv_deal_safe, "field 'mIvDealSafe'", ImageView.class);
    target.mIvMessageShow = Utils.findRequiredViewAsType(source, R.id.iv_message_show, "field 'mIvMessageShow'", ImageView.class);
    target.mTvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'mTvAuthState'", TextView.class);
    // This view and the ones after it are only click targets, so nothing is stored on the activity
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_shop_home_2preview, "method 'onViewClicked'");
    tvShopHome2previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_info, "method 'onViewClicked'");
    rlShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_iden, "method 'onViewClicked'");
    rlShopIdenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_2preview, "method 'onViewClicked'");
    tvShop2previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_2code, "method 'onViewClicked'");
    tvShop2codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_2share, "method 'onViewClicked'");
    tvShop2shareView = view;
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
    // Copying to a local and then nulling the field means a second call reaches the throw above
    // instead of clearing things twice.
    ShopHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be garbage-collected even if the activity
    // object is still held elsewhere.
    target.mTvShowBottom = null;
    target.mIvShopIcon = null;
    target.mTvShopName = null;
    target.mTvShopTips = null;
    target.mTvShopInfo = null;
    target.mIvMainIden = null;
    target.mIvDealSafe = null;
    target.mIvMessageShow = null;
    target.mTvAuthState = null;

    // Each listener is removed before its field is cleared, because the anonymous listener keeps a
    // reference to the activity.
    tvShowBottomView.setOnClickListener(null);
    tvShowBottomView = null;
    tvShopHome2previewView.setOnClickListener(null);
    tvShopHome2previewView = null;
    rlShopInfoView.setOnClickListener(null);
    rlShopInfoView = null;
    rlShopIdenView.setOnClickListener(null);
    rlShopIdenView = null;
    tvShop2previewView.setOnClickListener(null);
    tvShop2previewView = null;
    tvShop2codeView.setOnClickListener(null);
    tvShop2codeView = null;
    tvShop2shareView.setOnClickListener(null);
    tvShop2shareView = null;
  }
}
