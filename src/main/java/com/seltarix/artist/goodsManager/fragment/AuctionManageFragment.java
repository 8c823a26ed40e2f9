/*
 * Hosts the auction management screen: a swipeable pager of five AuctionManageChildFragment tabs,
 * one per auction status, under a scrollable tab strip. Two buttons open group management and the
 * publish-auction screen. initView wires the buttons and initData builds the tabs, pairing each
 * title with its status in display order.
 */
package com.seltarix.artist.goodsManager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseFragment;
import com.seltarix.artist.base.ViewpageFragmentAdapter;
import com.seltarix.artist.goodsManager.activity.GroupManagerActivity;
import com.seltarix.artist.home.activity.PublishAuctionActivity;
import com.seltarix.artist.weight.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AuctionManageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The Bundle is empty and is set only so that getArguments is not null.
     */
    public static AuctionManageFragment getInstance(){
        AuctionManageFragment fragment = new AuctionManageFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.viewpager_auction_manage)
    ViewPager mViewpager;
    @BindView(R.id.indictor_auction_manage)
    MyTabLayout mIndictor;

    @BindView(R.id.fl_group_manage)
    FrameLayout flGroupManage;
    @BindView(R.id.fl_add_auction)
    FrameLayout flAddAuction;

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_auction_manage;
    }

    @Override
    protected void initView() {
        flGroupManage.setOnClickListener(this);
        flAddAuction.setOnClickListener(this);

    }


    /**
     * Each pair holds a tab title and its child fragment, in the order the tabs appear.
     */
    private List<Pair<String, Fragment>> items;

    @Override
    protected void initData() {
        initFragments();
    }

    private void initFragments() {
        items = new ArrayList<>();
        // Tab order follows the status codes 0 to 4, from STATE_AUCTION to STATE_DONE.
        items.add(new Pair<>("竞拍", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_AUCTION)));
        items.add(new Pair<>("预展", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_WAITING)));
        items.add(new Pair<>("待成交", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_WAIT_DEAL)));
        items.add(new Pair<>("未成交", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_NOT_DEAL)));
        items.add(new Pair<>("已关闭", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_DONE)));

        // A limit of 5 with five pages keeps every tab alive whichever one is shown. Each tab
        // therefore stays subscribed to events and keeps its loaded list.
        mViewpager.setOffscreenPageLimit(items.size());
        // Uses the child fragment manager because the tabs are nested inside this fragment.
        mViewpager.setAdapter(new ViewpageFragmentAdapter<>(getChildFragmentManager(), items));

        mIndictor.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        mIndictor.setupWithViewPager(mViewpager);
        mIndictor.initCustomerTab();
        mIndictor.setSelcet(0);
    }

    @Override
    public void onClick(View v) {
        // Both buttons start a new screen; this fragment keeps no state about them.
        switch (v.getId()) {
            case R.id.fl_group_manage:
                startActivity(new Intent(getActivity(), GroupManagerActivity.class));
                break;
            case R.id.fl_add_auction:
                //发布竞拍
                PublishAuctionActivity.start(getActivity());
                break;
        }
    }
}
