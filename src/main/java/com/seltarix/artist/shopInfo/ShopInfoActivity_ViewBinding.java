/*
 * Connects ShopInfoActivity to its layout. The constructor stores seven views in the activity's
 * fields and routes clicks on nine views to onViewClicked, which must tell them apart by view id.
 * Each clickable view is also kept here, so unbind can remove its listener after clearing the
 * activity's fields. The binding lasts from the constructor until the single allowed unbind call.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  /**
   * One field per clickable view, kept only so unbind can reach it. These fields stay set until
   * unbind.
   */
  private View viewIvAvatar;

  private View viewRlShopBg;

  private View viewLlShopName;

  private View viewLlShopSummary;

  private View viewLlShopTopic;

  private View viewRlShopAlbum;

  private View viewRlExhibitionExperience;

  private View viewRlWinningExperience;

  private View viewRlPublishingExperience;

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id, naming the field or method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    // castView also throws when the view is not an ImageView.
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewIvAvatar = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are only stored, with no click handling.
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopSummary = Utils.findRequiredViewAsType(source, R.id.tv_shop_summary, "field 'mTvShopSummary'", TextView.class);
    target.mTvShopTopic = Utils.findRequiredViewAsType(source, R.id.tv_shop_topic, "field 'mTvShopTopic'", TextView.class);
    target.mLlArtistInfo = Utils.findRequiredViewAsType(source, R.id.ll_artist_info, "field 'mLlArtistInfo'", LinearLayout.class);
    target.mIvShopBg = Utils.findRequiredViewAsType(source, R.id.iv_shop_bg, "field 'mIvShopBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_bg, "field 'mRlShopBg' and method 'onViewClicked'");
    target.mRlShopBg = Utils.castView(view, R.id.rl_shop_bg, "field 'mRlShopBg'", RelativeLayout.class);
    viewRlShopBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are found only for their clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_shop_name, "method 'onViewClicked'");
    viewLlShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_summary, "method 'onViewClicked'");
    viewLlShopSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_topic, "method 'onViewClicked'");
    viewLlShopTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_album, "method 'onViewClicked'");
    viewRlShopAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exhibition_experience, "method 'onViewClicked'");
    viewRlExhibitionExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_winning_experience, "method 'onViewClicked'");
    viewRlWinningExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_publishing_experience, "method 'onViewClicked'");
    viewRlPublishingExperience = view;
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
    ShopInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvShopName = null;
    target.mTvShopSummary = null;
    target.mTvShopTopic = null;
    target.mLlArtistInfo = null;
    target.mIvShopBg = null;
    target.mRlShopBg = null;

    // The listeners hold the activity, so clearing them stops the views from keeping it alive.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRlShopBg.setOnClickListener(null);
    viewRlShopBg = null;
    viewLlShopName.setOnClickListener(null);
    viewLlShopName = null;
    viewLlShopSummary.setOnClickListener(null);
    viewLlShopSummary = null;
    viewLlShopTopic.setOnClickListener(null);
    viewLlShopTopic = null;
    viewRlShopAlbum.setOnClickListener(null);
    viewRlShopAlbum = null;
    viewRlExhibitionExperience.setOnClickListener(null);
    viewRlExhibitionExperience = null;
    viewRlWinningExperience.setOnClickListener(null);
    viewRlWinningExperience = null;
    viewRlPublishingExperience.setOnClickListener(null);
    viewRlPublishingExperience = null;
  }
}
