/*
 * Builds an art-management screen with two tabbed child lists ("出售中" and "已下架"), a sort panel, and
 * buttons that open group management or publish a new item. initData sets up the pager and tabs
 * and loads the icons, and onViewClicked then routes every bound click. Sort state lives in
 * sortType and isShowSort. Choosing a new sort restyles the two options, hides the panel and asks
 * the visible child list to reload with that sort. changeSortShow keeps the panel, the header
 * arrow and colour, and the bottom bar's elevation in step.
 */
package com.seltarix.artist.goodsManager.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseFragment;
import com.seltarix.artist.base.ViewpageFragmentAdapter;
import com.seltarix.artist.goodsManager.activity.GroupManagerActivity;
import com.seltarix.artist.home.activity.PublishAuctionActivity;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ArtManageFragment extends BaseFragment {


    @BindView(R.id.indictor_art_manage)
    MyTabLayout mIndictor;
    @BindView(R.id.viewpager_art_manage)
    ViewPager mViewpager;
    @BindView(R.id.tv_art_manage_sort)
    TextView mTvArtManageSort;
    @BindView(R.id.tv_art_sort_time)
    TextView mTvArtSortTime;
    @BindView(R.id.tv_art_sort_sales)
    TextView mTvArtSortSales;
    @BindView(R.id.ll_art_sort)
    LinearLayout mLlArtSort;
    @BindView(R.id.fl_group_manage)
    FrameLayout flGroupLayout;
    Unbinder unbinder;
    @BindView(R.id.ll_bottom_manage)
    LinearLayout mLlBottomManage;
    /**
     * Pairs of tab title and page, in page order; the pager adapter and, through it, the tab
     * layout are built from this list.
     */
    private List<Pair<String, Fragment>> items;
    /**
     * Whether the sort panel is open; only changeSortShow writes it, and a tap on the sort header
     * flips it.
     */
    private boolean isShowSort;
    /**
     * Tick icon shown beside the selected sort option; it is null until initData runs, so
     * changeSortTvView shows no tick if called earlier.
     */
    private Drawable confirm;

    /**
     * Returns a new instance with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static ArtManageFragment getInstance() {
        ArtManageFragment artManageFragment = new ArtManageFragment();
        Bundle bundle = new Bundle();
        artManageFragment.setArguments(bundle);
        return artManageFragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_art_manage;
    }

    /* 0 是发布， 1 是销量
    * */
    private int sortType = 0;

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        initFragments();
        confirm = getResources().getDrawable(R.drawable.ic_comfirm_right);
        // setCompoundDrawables draws a drawable only inside its bounds, so each icon is given its
        // minimum size here; without this the icons would not appear.
        confirm.setBounds(0, 0, confirm.getMinimumWidth(), confirm.getMinimumHeight());
        mArrowDown = getResources().getDrawable(R.drawable.ic_arrow_down);
        mArrowDown.setBounds(0, 0, mArrowDown.getMinimumWidth(), mArrowDown.getMinimumHeight());
        mArrowUp = getResources().getDrawable(R.drawable.ic_arrow_up);
        mArrowUp.setBounds(0, 0, mArrowUp.getMinimumWidth(), mArrowUp.getMinimumHeight());

    }

    /**
     * Header arrows for the sort panel: up while it is open, down while it is closed.
     */
    private Drawable mArrowDown, mArrowUp;

    private void initFragments() {
        items = new ArrayList<>();
        //10 出售中，11 已下架
        items.add(new Pair<String, Fragment>("出售中", ArtManageChildFragment.getInstance(ArtManageChildFragment.STATE_SALING)));
        items.add(new Pair<String, Fragment>("已下架", ArtManageChildFragment.getInstance(ArtManageChildFragment.STATE_OFF)));
        // There are only two pages, so a limit of 2 keeps both child lists alive when the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new ViewpageFragmentAdapter<Fragment>(getChildFragmentManager(), items));
        mIndictor.setTabMode(TabLayout.MODE_SCROLLABLE);
        mIndictor.setupWithViewPager(mViewpager);
        //设置选中的文字样式
        mIndictor.initCustomerTab();
        //设置选择项
        mIndictor.setSelcet(0);
    }

    /**
     * Handles taps on six views. The sort header toggles the panel. Each sort option applies only
     * when it differs from the current sortType, so tapping the active option changes nothing and
     * leaves the panel open. The group and add buttons open other screens, and float_art_sort only
     * closes the panel.
     */
    @OnClick({R.id.tv_art_manage_sort, R.id.tv_art_sort_time, R.id.tv_art_sort_sales, R.id.fl_group_manage, R.id.fl_add_art, R.id.float_art_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_art_manage_sort:
                if (isShowSort) {
                    changeSortShow(false);
                } else {
                    changeSortShow(true);
                }
                break;
            case R.id.tv_art_sort_time:
                if (sortType != 0) {
                    // Example: sortType is 0 and the user taps sales. sortType becomes 1, the
                    // sales option turns bold with the tick, the panel closes, and the current
                    // page reloads by sales.
                    sortType = 0;
                    changeSortTvView();
                    changeSortShow(false);
                    refreshList();
                }
                break;
            case R.id.tv_art_sort_sales:
                if (sortType != 1) {
                    sortType = 1;
                    changeSortTvView();
                    changeSortShow(false);
                    refreshList();
                }
                break;
            case R.id.fl_group_manage:
                startActivity(new Intent(getActivity(), GroupManagerActivity.class));
                break;
            case R.id.float_art_sort:
                changeSortShow(false);
                break;
            case R.id.fl_add_art:
                PublishAuctionActivity.start(getActivity());
                break;
        }
    }


    private void refreshList() {
        // Takes the child fragment whose index in the child manager's list equals the current
        // pager page, then passes it sortType. Only the visible tab reloads; the other tab keeps
        // its previous order.
        ArtManageChildFragment fragment = (ArtManageChildFragment) getChildFragmentManager().getFragments().get(mViewpager.getCurrentItem());
        if (fragment != null) {
            fragment.setRefreshWithSort(sortType);
        }

    }

    public void changeSortTvView() {
        // The selected option gets the highlight colour, bold text and the tick on its right; the
        // other option gets the plain colour, normal weight and no icon.
        int selectColor = R.color.FFFFBF00;
        int unselectColor = R.color.FF0F0F13;
        TextView selectTv;
        TextView unselectTv;
        if (sortType == 0) {
            selectTv = mTvArtSortTime;
            unselectTv = mTvArtSortSales;
        } else {
            selectTv = mTvArtSortSales;
            unselectTv = mTvArtSortTime;
        }
        //设置选中的字体颜色和图标
        selectTv.setTextColor(UIUtils.getColor(selectColor));
        //设置选中的字体加粗
        selectTv.setTypeface(Typeface.DEFAULT_BOLD);
        selectTv.setCompoundDrawables(null, null, confirm, null);
        //设置未选中的字体颜色和图标
        unselectTv.setTextColor(UIUtils.getColor(unselectColor));
        //设置未选中的字体不加粗
        unselectTv.setTypeface(Typeface.DEFAULT);
        unselectTv.setCompoundDrawables(null, null, null, null);

    }

    public void changeSortShow(boolean isShow) {
        isShowSort = isShow;
        Drawable arrow;
        int topColor;
        if (isShow) {
            arrow = mArrowUp;
            topColor = R.color.FFFFBF00;

        } else {
            arrow = mArrowDown;
            topColor = R.color.FF0F0F13;
        }
        // Elevation is 3dp while the panel is closed and 0 while it is open, so the bottom bar
        // casts a shadow only when the panel is hidden.
        mLlBottomManage.setElevation(!isShow ? UIUtils.dip2px(3f) : 0);
        mTvArtManageSort.setCompoundDrawables(null, null, arrow, null);
        mTvArtManageSort.setTextColor(UIUtils.getColor(topColor));
        // GONE rather than INVISIBLE, so the closed panel takes up no layout space.
        mLlArtSort.setVisibility(isShowSort ? View.VISIBLE : View.GONE);
    }
}
