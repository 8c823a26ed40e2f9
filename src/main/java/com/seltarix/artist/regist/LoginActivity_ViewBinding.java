/*
 * Finds each view that LoginActivity binds in a given root, assigns it to the activity's field,
 * and sends clicks on six of them to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * Clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * field and can run only once.
 */
package com.seltarix.artist.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.InputEditext;

public class LoginActivity_ViewBinding implements Unbinder {

  private LoginActivity target;

  /**
   * Kept only so unbind can remove their click listeners; ll_login and ll_regist have no activity
   * field, so these hold the only references to them here.
   */
  private android.view.View ivLoginNextView;
  private android.view.View tvForgetPwdView;
  private android.view.View loginWechatView;
  private android.view.View tvAgreementView;
  private android.view.View llLoginView;
  private android.view.View llRegistView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the field, remembered, and
    // then given a listener.
    View view;
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mVLogin = Utils.findRequiredView(source, R.id.v_login, "field 'mVLogin'");
    target.mTvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    target.mVRegist = Utils.findRequiredView(source, R.id.v_regist, "field 'mVRegist'");
    target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'mTilMobile'", TextInputLayout.class);
    target.mTilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'mTilPwd'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_next, "field 'mIvLoginNext' and method 'onViewClicked'");
    target.mIvLoginNext = Utils.castView(view, R.id.iv_login_next, "field 'mIvLoginNext'", ImageView.class);
    ivLoginNextView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on the arrow does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOr = Utils.findRequiredViewAsType(source, R.id.ll_or, "field 'mLlOr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mLoginWechat' and method 'onViewClicked'");
    target.mLoginWechat = Utils.castView(view, R.id.login_wechat, "field 'mLoginWechat'", LinearLayout.class);
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'mCbIsDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", InputEditext.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", InputEditext.class);
    // ll_login and ll_regist are bound for clicks only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regist, "method 'onViewClicked'");
    llRegistView = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a second call fail at once instead of running again on nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogin = null;
    target.mVLogin = null;
    target.mTvRegist = null;
    target.mVRegist = null;
    target.mTilMobile = null;
    target.mTilPwd = null;
    target.mIvLoginNext = null;
    target.mTvForgetPwd = null;
    target.mLlOr = null;
    target.mLoginWechat = null;
    target.mCbIsDefault = null;
    target.mTvAgreement = null;
    target.mLlAgreement = null;
    target.mEtMobile = null;
    target.mEtPwd = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    ivLoginNextView.setOnClickListener(null);
    ivLoginNextView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    llRegistView.setOnClickListener(null);
    llRegistView = null;
  }
}
