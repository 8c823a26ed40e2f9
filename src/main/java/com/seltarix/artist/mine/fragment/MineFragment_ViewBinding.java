/*
 * Connects MineFragment's annotated fields and click handler to the views in a given root view,
 * and undoes that wiring in unbind. The constructor looks up each bound id in source and assigns
 * it to the fragment's field. For each clickable id it attaches a listener that forwards the
 * tapped view to onViewClicked. Clickable views are also kept in this object's own fields, so
 * unbind can remove their listeners after the fragment's fields are cleared. It must be built once
 * for a view tree and unbound once; a second unbind throws.
 */
package com.seltarix.artist.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Held only so unbind can detach each click listener; rl_to_shopinfo and the cv_ ids have no
   * fragment field of their own.
   */
  private View toolbarView;
  private View rlToShopinfoView;
  private View tvWithdrawView;
  private View cvSettingView;
  private View cvServiceView;
  private View cvFeedbackView;
  private View cvHelpcenterView;
  private View cvSeeshopView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type, naming the field in the message.
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvLastOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_last_online_time, "field 'mTvLastOnlineTime'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'mTvRemaining'", TextView.class);
    target.mIvTitleHead = Utils.findRequiredViewAsType(source, R.id.iv_title_head, "field 'mIvTitleHead'", CircleImageView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // The toolbar is both a field and a click target, so it is looked up once as a plain view and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onViewClicked'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // released, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.ll_tool_content = Utils.findRequiredViewAsType(source, R.id.ll_tool_content, "field 'll_tool_content'", LinearLayout.class);
    // This row is bound only for clicks, so it has no fragment field and is kept solely in
    // rlToShopinfoView.
    view = Utils.findRequiredView(source, R.id.rl_to_shopinfo, "method 'onViewClicked'");
    rlToShopinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_setting, "method 'onViewClicked'");
    cvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_service, "method 'onViewClicked'");
    cvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_feedback, "method 'onViewClicked'");
    cvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_helpcenter, "method 'onViewClicked'");
    cvHelpcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_seeshop, "method 'onViewClicked'");
    cvSeeshopView = view;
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
    MineFragment target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind fails at the check above instead
    // of clearing fields again.
    this.target = null;

    // Clearing the fragment's view fields stops it from holding on to a destroyed view tree. After
    // this point MineFragment.finishRefresh sees a null refresh layout and does nothing.
    target.mCivAvatar = null;
    target.mTvUsername = null;
    target.mTvLastOnlineTime = null;
    target.mTvLogin = null;
    target.mIvNext = null;
    target.mTvRemaining = null;
    target.mIvTitleHead = null;
    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mSmartrefreshlayout = null;
    target.mAppBar = null;
    target.ll_tool_content = null;

    // Each listener is removed before its reference is dropped, since the anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    rlToShopinfoView.setOnClickListener(null);
    rlToShopinfoView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    cvSettingView.setOnClickListener(null);
    cvSettingView = null;
    cvServiceView.setOnClickListener(null);
    cvServiceView = null;
    cvFeedbackView.setOnClickListener(null);
    cvFeedbackView = null;
    cvHelpcenterView.setOnClickListener(null);
    cvHelpcenterView = null;
    cvSeeshopView.setOnClickListener(null);
    cvSeeshopView = null;
  }
}
