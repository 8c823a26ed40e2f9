/*
 * Wires the home screen layout into a HomeFragment. The constructor looks up each view the
 * fragment uses under a given root and stores it in the fragment's fields. It also hooks twelve
 * views' clicks to the fragment's single onViewClicked handler. Each clicked view is also kept in
 * one of this object's View fields, so unbind can later detach its listener. unbind must run at
 * most once after construction: it clears the fragment's view fields and removes all twelve
 * listeners, and a second call throws.
 */
package com.seltarix.artist.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.CircleImageView;
import com.seltarix.artist.weight.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind, and unbind's opening check depends on
 * that.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private HomeFragment target;

    /**
     * Each of these twelve fields keeps one clickable view so unbind can reach it. This includes
     * views the fragment itself has no field for, such as the three order rows.
     */
    private View view7f090173;
    private View view7f09006b;
    private View view7f09006a;
    private View view7f090069;
    private View view7f09006d;
    private View view7f0903a3;
    private View view7f0902a6;
    private View view7f0902a8;
    private View view7f0902a7;
    private View view7f090174;
    private View view7f09006f;
    private View view7f090290;

    /**
     * Takes the root explicitly rather than a window, and every lookup below searches source's
     * hierarchy. If an id is not found, or is found with another type, ButterKnife's Utils throws
     * an IllegalStateException whose message includes the quoted field or method description. A
     * layout missing one of these ids therefore fails here rather than later.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once untyped, cast for the fragment's
        // field if it has one, stored in the matching binder field and then given its listener.
        View view;
        // Views with no click handler are found and type-checked in a single call.
        target.mFragmentHome = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'mFragmentHome'", RelativeLayout.class);
        target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main_content, "field 'mObservableScrollView'", ObservableScrollView.class);
        target.mFragmentHomeHeader = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'mFragmentHomeHeader'", LinearLayout.class);
        target.mIvMainTopImg = Utils.findRequiredViewAsType(source, R.id.iv_main_topImg, "field 'mIvMainTopImg'", ImageView.class);
        target.mFragmentHomeHeaderScroll = Utils.findRequiredViewAsType(source, R.id.ll_header_content_scroll, "field 'mFragmentHomeHeaderScroll'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        // The description names both the field and the method, so a missing view reports both of
        // its uses.
        view = Utils.findRequiredView(source, R.id.iv_home_more, "field 'mIvHomeMore' and method 'onViewClicked'");
        target.mIvHomeMore = Utils.castView(view, R.id.iv_home_more, "field 'mIvHomeMore'", ImageView.class);
        view7f090173 = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners call the same method with the clicked view, so that method
                // is where the sources are told apart.
                target.onViewClicked(p0);
            }
        });
        target.mTvlastOnline = Utils.findRequiredViewAsType(source, R.id.tv_last_online_time, "field 'mTvlastOnline'", TextView.class);
        target.tvShopViewCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_view_count, "field 'tvShopViewCount'", TextView.class);
        target.tvShopVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_visitor_count, "field 'tvShopVisitorCount'", TextView.class);
        target.tvShopCareCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_care_count, "field 'tvShopCareCount'", TextView.class);
        target.tvTodayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_today_order_num, "field 'tvTodayOrderNum'", TextView.class);
        target.tvOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_pay, "field 'tvOrderWaitPay'", TextView.class);
        target.tvOrderWaitSend = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_send, "field 'tvOrderWaitSend'", TextView.class);
        target.tvOrderRefunding = Utils.findRequiredViewAsType(source, R.id.tv_order_refunding, "field 'tvOrderRefunding'", TextView.class);
        target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
        target.llWorksShop = Utils.findRequiredViewAsType(source, R.id.ll_works_shop, "field 'llWorksShop'", LinearLayout.class);
        target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", CircleImageView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_publish_auction, "field 'mCardPublishAuction' and method 'onViewClicked'");
        target.mCardPublishAuction = Utils.castView(view, R.id.card_publish_auction, "field 'mCardPublishAuction'", CardView.class);
        view7f09006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_order, "field 'mCardOrder' and method 'onViewClicked'");
        target.mCardOrder = Utils.castView(view, R.id.card_order, "field 'mCardOrder'", CardView.class);
        view7f09006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_goods, "field 'mCardGoods' and method 'onViewClicked'");
        target.mCardGoods = Utils.castView(view, R.id.card_goods, "field 'mCardGoods'", CardView.class);
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_shop, "field 'mCardShop' and method 'onViewClicked'");
        target.mCardShop = Utils.castView(view, R.id.card_shop, "field 'mCardShop'", CardView.class);
        view7f09006d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshHome'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_home_announcement, "field 'tvHomeAnnouncement' and method 'onViewClicked'");
        target.tvHomeAnnouncement = Utils.castView(view, R.id.tv_home_announcement, "field 'tvHomeAnnouncement'", TextView.class);
        view7f0903a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views are bound only for clicks. The fragment has no field for them, so
        // the binder field is the only reference unbind has.
        view = Utils.findRequiredView(source, R.id.rl_order_refunding, "method 'onViewClicked'");
        view7f0902a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_wait_send, "method 'onViewClicked'");
        view7f0902a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_wait_pay, "method 'onViewClicked'");
        view7f0902a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_more_scroll, "method 'onViewClicked'");
        view7f090174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_shopinfo, "method 'onViewClicked'");
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_2news, "method 'onViewClicked'");
        view7f090290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads and clears this.target before anything else, so a repeat call hits the null check and
     * throws instead of nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view references lets the old view tree be collected even if the
        // fragment object outlives it.
        target.mFragmentHome = null;
        target.mObservableScrollView = null;
        target.mFragmentHomeHeader = null;
        target.mIvMainTopImg = null;
        target.mFragmentHomeHeaderScroll = null;
        target.mTvTitle = null;
        target.mIvTitle = null;
        target.mIvHomeMore = null;
        target.mTvlastOnline = null;
        target.tvShopViewCount = null;
        target.tvShopVisitorCount = null;
        target.tvShopCareCount = null;
        target.tvTodayOrderNum = null;
        target.tvOrderWaitPay = null;
        target.tvOrderWaitSend = null;
        target.tvOrderRefunding = null;
        target.llNews = null;
        target.llWorksShop = null;
        target.mIvAvator = null;
        target.mTvShopName = null;
        target.mCardPublishAuction = null;
        target.mCardOrder = null;
        target.mCardGoods = null;
        target.mCardShop = null;
        target.mRefreshHome = null;
        target.tvHomeAnnouncement = null;

        // The listeners capture the fragment through the constructor parameter, not through
        // this.target. Clearing target alone would still let a click reach onViewClicked, so each
        // listener is removed before its reference is dropped.
        view7f090173.setOnClickListener(null);
        view7f090173 = null;
        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;
        view7f0903a3.setOnClickListener(null);
        view7f0903a3 = null;
        view7f0902a6.setOnClickListener(null);
        view7f0902a6 = null;
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
        view7f0902a7.setOnClickListener(null);
        view7f0902a7 = null;
        view7f090174.setOnClickListener(null);
        view7f090174 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f090290.setOnClickListener(null);
        view7f090290 = null;
    }
}
