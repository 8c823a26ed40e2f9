/*
 * Hosts two goods-management fragments, auction and art, in one container and switches between
 * them from two header tabs. The fragments are kept in an array indexed by the INDEX_ constants.
 * The auction fragment is added at start and the art fragment only on its first selection; after
 * that, switches hide and show instead of adding again. Each tap sets index, recolours the tabs
 * and then swaps fragments. changeFragment is what moves currentTabIndex to index, so the two
 * calls must stay in that order.
 */
package com.seltarix.artist.goodsManager.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.goodsManager.fragment.ArtManageFragment;
import com.seltarix.artist.goodsManager.fragment.AuctionManageFragment;

/**
 * 商品管理
 */
public class GoodsManagerActivity extends BaseActivity {

    /**
     * Indices into fragments and fragmentStrings; they must match the order set up in init.
     */
    public static final int INDEX_AUCTION_MANAGER = 0;
    public static final int INDEX_ART_MANAGER = 1;
    @BindView(R.id.tv_header_auction)
    TextView mTvHeaderAuction;
    @BindView(R.id.tv_header_art)
    TextView mTvHeaderArt;
    @BindView(R.id.container_goods_manager)
    FrameLayout mContainerGoodsManager;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, GoodsManagerActivity.class));
    }

    private int index;
    /**
     * Reassigned in init with the auction fragment first and the art fragment second.
     */
    private Fragment[] fragments = new Fragment[2];
    private ArtManageFragment mArtManageFragment;
    private AuctionManageFragment mAuctionManageFragment;

    /**
     * Starts at 0 because init shows the auction fragment.
     */
    private int currentTabIndex = 0;
    /**
     * Fragment tags, in the same order as fragments.
     */
    private String []fragmentStrings = {"auctionManageFragment", "artManageFragment"};

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected void init() {
        hideHeadView();
        mArtManageFragment = ArtManageFragment.getInstance();
        mAuctionManageFragment = AuctionManageFragment.getInstance();
        fragments = new Fragment[] {mAuctionManageFragment, mArtManageFragment};
        // Only the auction fragment is added now; the art fragment stays unattached until it is
        // first selected.
        getSupportFragmentManager().beginTransaction().add(R.id.container_goods_manager, fragments[0], fragmentStrings[0]).show(fragments[0]).commit();
    }

    @OnClick({R.id.ic_back, R.id.tv_header_auction, R.id.tv_header_art})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_header_auction:
                index = INDEX_AUCTION_MANAGER;
                changeCheckView();
                changeFragment();
                break;
            case R.id.tv_header_art:
                index = INDEX_ART_MANAGER;
                changeCheckView();
                changeFragment();
                break;
        }
    }

    /**
     * 切换fragment
     */
    private void changeFragment() {
        // A tap on the tab that is already selected changes nothing. Trace: from auction (0),
        // tapping art sets index 1 and hides fragments[0]; fragments[1] is not yet added, so it is
        // added. A later tap back on auction shows fragments[0] and hides fragments[1].
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.container_goods_manager, fragments[index], fragmentStrings[index]);
            } else {
                trx.show(fragments[index]);
            }
            trx.commit();
        }
        // Must run only after changeCheckView has compared against the old value.
        currentTabIndex = index;
    }

    /**
     * 切换tab文字颜色
     */
    private void changeCheckView() {
        // Compares with the old tab, so this must run before changeFragment updates
        // currentTabIndex.
        if (currentTabIndex != index) {
            // The selected tab gets R.color.FFFFBF00 and the other gets R.color.FF0F0F13. With
            // only two tabs, any index other than INDEX_ART_MANAGER means auction.
            if (index == INDEX_ART_MANAGER) {
                mTvHeaderArt.setTextColor(ContextCompat.getColor(this, R.color.FFFFBF00));
                mTvHeaderAuction.setTextColor(ContextCompat.getColor(this, R.color.FF0F0F13));
            } else {
                mTvHeaderAuction.setTextColor(ContextCompat.getColor(this, R.color.FFFFBF00));
                mTvHeaderArt.setTextColor(ContextCompat.getColor(this, R.color.FF0F0F13));
            }
        }
    }
}
