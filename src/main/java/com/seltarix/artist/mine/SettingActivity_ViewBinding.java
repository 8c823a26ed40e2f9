/*
 * Binds SettingActivity's views. The constructor finds seven labels and the logout text view by
 * id, writes them into the activity's fields, and attaches a debouncing click listener to nine
 * views, each of which calls onViewClicked. Each clickable view is kept in its own field so that
 * unbind can detach its listener. unbind nulls the activity's view fields, clears the listeners
 * and can run once per binding, because a second call throws.
 */
package com.seltarix.artist.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SettingActivity target;

  /**
   * One field per clickable view, kept so unbind can remove its listener and drop the reference.
   */
  private View view2131297199;

  private View view2131296900;

  private View view2131296901;

  private View view2131296941;

  private View view2131296899;

  private View view2131296898;

  private View view2131296958;

  private View view2131296904;

  private View view2131296893;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBindMobile = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobile, "field 'mTvBindMobile'", TextView.class);
    target.mTvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'mTvBindWechat'", TextView.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    target.mTvBindCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'mTvBindCard'", TextView.class);
    target.mTvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay, "field 'mTvBindAlipay'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    // The logout view is both a bound field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'mTvLoginout' and method 'onViewClicked'");
    target.mTvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'mTvLoginout'", TextView.class);
    view2131297199 = view;
    // DebouncingOnClickListener drops clicks that follow another click too closely, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row containers are click targets only; the label views inside them are bound above.
    view = Utils.findRequiredView(source, R.id.rl_bind_mobile, "method 'onViewClicked'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wechat, "method 'onViewClicked'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_card, "method 'onViewClicked'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_alipay, "method 'onViewClicked'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onViewClicked'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    view2131296893 = view;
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
    SettingActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of touching
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that reads these fields gets null.
    target.mTvBindMobile = null;
    target.mTvBindWechat = null;
    target.mTvPwd = null;
    target.mTvBindCard = null;
    target.mTvBindAlipay = null;
    target.mTvWithdraw = null;
    target.mTvClearCache = null;
    target.mTvLoginout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the activity.
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
