/*
 * Shows the goods for one auction status as a paged list with pull-to-refresh and load-more, and
 * lets the seller view, share, hide, recommend, delete or republish an item. The status given to
 * getInstance decides the list type sent to "shop/auction/list" and the String event name this
 * fragment reloads on. getGoodsData fetches the page held in page, replacing the list on page 1
 * and appending on later pages. Refresh, load-more and add or modify events set page and then call
 * it; successful item actions reset page to 1 and add the loading view again. The more popup and
 * the dialogs act on currentPosition, which a tap on an item's more or share button records
 * beforehand.
 */
package com.seltarix.artist.goodsManager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseLazyFragment;
import com.seltarix.artist.bean.GetGoodsListsResponse;
import com.seltarix.artist.bean.GoodsBeanResponse;
import com.seltarix.artist.dialog.DeleteConfirmDialog;
import com.seltarix.artist.dialog.GoodShareDialog;
import com.seltarix.artist.dialog.RePublishDialog;
import com.seltarix.artist.goodsManager.activity.AuctionGoodDetailActivity;
import com.seltarix.artist.goodsManager.activity.GoodModifyActivity;
import com.seltarix.artist.goodsManager.adapter.AuctionManageAdapter;
import com.seltarix.artist.goodsManager.event.AddEvent;
import com.seltarix.artist.goodsManager.event.ModifyEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.popup.GoodsManagePop;
import com.seltarix.artist.popup.XGravity;
import com.seltarix.artist.popup.YGravity;
import com.seltarix.artist.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AuctionManageChildFragment extends BaseLazyFragment {

    /**
     * Status codes passed to getInstance. getGoodsData maps each one to a request type, and
     * AuctionManageFragment shows one tab per code.
     */
    public static final int STATE_AUCTION = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_WAIT_DEAL = 2;
    public static final int STATE_NOT_DEAL = 3;
    public static final int STATE_DONE = 4;

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    /**
     * Stays 0, which is STATE_AUCTION, when the fragment has no arguments.
     */
    private int auctionState;
    public static String AUCTION_STATE = "auction_state";
    /**
     * getBundleData replaces this with the status number as text, "0" to "4". The class-name
     * default remains only when there are no arguments or the status is outside 0 to 4.
     * onStringEvent compares incoming events with it.
     */
    public String eventString = "AuctionManageChildFragment";
    /**
     * The 1-based page that getGoodsData asks for next. Every caller sets it before calling.
     */
    private int page = 1;
    /**
     * Computed again from auctionState at the start of every getGoodsData call.
     */
    private int type = 0;
    /**
     * Backs the adapter, and adapter positions index straight into it, so it has to hold exactly
     * the rows on screen.
     */
    private ArrayList<GetGoodsListsResponse.DataBean.ListBean> goodsList = new ArrayList<>();
    private AuctionManageAdapter mAuctionManageAdapter;
    /**
     * Is -1 until a more or share button is tapped. The popup and dialog handlers index goodsList
     * with it, so they depend on showMorePop or the share case having set it first.
     */
    private int currentPosition = -1;

    @interface AUCTION {
    }

    /**
     * Stores the status under AUCTION_STATE so that getBundleData can read it back when the view
     * is built.
     */
    public static AuctionManageChildFragment getInstance(@AUCTION int auctionState) {
        AuctionManageChildFragment fragment = new AuctionManageChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AUCTION_STATE, auctionState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;

    @Override
    protected int provideLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        // getBundleData has to run first because initPop switches on auctionState and
        // addLoadingFragment is given eventString. initRecycler creates the adapter that
        // initListener attaches to, so it comes before initListener.
        getBundleData();
        initRecycler();
        initRefresh();
        initListener();
        initPop();
        addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
    }

    private void getBundleData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            auctionState = arguments.getInt(AUCTION_STATE);
            // For example, STATE_WAIT_DEAL (2) sets eventString to "2", and onStringEvent then
            // reacts only to the event "2".
            switch (auctionState) {
                case STATE_AUCTION:
                    eventString = String.valueOf(STATE_AUCTION);
                    break;
                case STATE_WAITING:
                    eventString = String.valueOf(STATE_WAITING);
                    break;
                case STATE_WAIT_DEAL:
                    eventString = String.valueOf(STATE_WAIT_DEAL);
                    break;
                case STATE_NOT_DEAL:
                    eventString = String.valueOf(STATE_NOT_DEAL);
                    break;
                case STATE_DONE:
                    eventString = String.valueOf(STATE_DONE);
                    break;
            }
        }
    }

    @Subscribe
    public void onStringEvent(String event) {
        // Each tab reacts only to its own number. The inner check also requires that number to
        // equal auctionState before the list is fetched.
        if (eventString.equals(event)) {
            if (auctionState == Integer.valueOf(event)) {
                getGoodsData();
            }
        }
    }

    /**
     * Every tab that is alive receives this event, so adding a good reloads page 1 in all of them,
     * not only in the visible tab.
     */
    @Subscribe
    public void onAddSuccess(AddEvent addEvent) {
        page = 1;
        getGoodsData();
    }

    @Subscribe
    public void onModifySuccess(ModifyEvent modifyEvent) {
        page = 1;
        getGoodsData();
    }

    @Override
    protected void lazyLoad() {
    }

    GoodsManagePop morePop;


    private void initPop() {
        morePop = new GoodsManagePop().setContext(getActivity())
                .apply();
        // Only STATE_AUCTION, STATE_NOT_DEAL and STATE_DONE reconfigure the popup. STATE_WAITING
        // and STATE_WAIT_DEAL keep the setup that apply() produced.
        switch (auctionState) {
            case STATE_AUCTION:
                morePop.changePopView(false, false, true);
                break;
            case STATE_NOT_DEAL:
            case STATE_DONE:
                morePop.setBtnText("重新发布");
                morePop.changePopView(true, true, false);
                break;
        }

        morePop.setGoodManageListener(new GoodsManagePop.GoodManageListener() {
            @Override
            public void onBtn1Click() {
                // In STATE_WAITING button 1 hides the item, and in STATE_NOT_DEAL or STATE_DONE it
                // opens the republish dialog. In the other states it does nothing.
                switch (auctionState) {
                    case STATE_WAITING:
                        getHideGoods(String.valueOf(goodsList.get(currentPosition).id));
                        break;
                    case STATE_NOT_DEAL:
                    case STATE_DONE:
                        showRePublishDialig();
                        break;
                }
            }

            @Override
            public void onBtn2Click() {
                showDeleteConfirmDialig();
            }

            @Override
            public void onBtn3Click() {
                getRecomendGoods(String.valueOf(goodsList.get(currentPosition).id));
            }
        });
    }

    private void initListener() {
        mAuctionManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The eye button opens the same detail screen as a tap on the row in initRecycler.
                // The more and share buttons record the position for the handlers that run later.
                switch (view.getId()) {
                    case R.id.iv_eye_btn:
                        AuctionGoodDetailActivity.start(getActivity(), String.valueOf(goodsList.get(position).id),
                                goodsList.get(position).description, goodsList.get(position).name,
                                goodsList.get(position).image, goodsList.get(position).product_url);
                        break;
                    case R.id.iv_more_btn:
                        showMorePop(view, position);
                        break;
                    case R.id.iv_share_btn:
                        currentPosition = position;
                        shareDialog();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void shareDialog() {
        String shopName = Commons.getShopName();
        // With shop name "A" and description "B", the share dialog gets "A-B". With an empty
        // description it gets just "A".
        if (!TextUtils.isEmpty(goodsList.get(currentPosition).description)) {
            shopName = shopName + "-" + goodsList.get(currentPosition).description;
        }
        new GoodShareDialog(getActivity(), goodsList.get(currentPosition).name,
                goodsList.get(currentPosition).image, goodsList.get(currentPosition).product_url, shopName).show();
    }

    /**
     * The parameter has the same name as the field, so it is copied into the field explicitly for
     * the popup's button handlers.
     */
    private void showMorePop(View view, int currentPosition) {
        this.currentPosition = currentPosition;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int popHeight = UIUtils.dip2px(113);

        int margin = UIUtils.dip2px(10);
        // Opens above the anchor when the anchor's top edge lies within popHeight of the screen
        // bottom. For example, with popHeight at 339 px on a screen 1920 px tall, an anchor at y
        // 1700 is past 1581, so the popup opens above.
        if (location[1] > getResources().getDisplayMetrics().heightPixels - popHeight) {
            //显示到上方了
            morePop.getBg().setBackgroundResource(R.drawable.white_bg_down);
            // Above the anchor the popup shifts by -margin horizontally and +margin vertically.
            // Below it, both offsets are -margin.
            morePop.showAtAnchorView(view, YGravity.ABOVE, XGravity.ALIGN_RIGHT, -margin, margin);
        } else {
            //显示到下方了
            morePop.getBg().setBackgroundResource(R.drawable.white_bg);
            morePop.showAtAnchorView(view, YGravity.BELOW, XGravity.ALIGN_RIGHT, -margin, -margin);
        }
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler clear goodsList before it adds the
                // fresh rows.
                page = 1;
                getGoodsData();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; the success handler appends this page to the
                // existing list, and a failure steps it back.
                page++;
                getGoodsData();
            }
        });
    }

    private void finishRefresh() {
        // unbind in the view binding sets mRefreshList to null, so the null check lets a response
        // that arrives after that skip the refresh indicators.
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAuctionManageAdapter = new AuctionManageAdapter(getActivity());
        mAuctionManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AuctionGoodDetailActivity.start(getActivity(), String.valueOf(goodsList.get(position).id),
                        goodsList.get(position).description, goodsList.get(position).name,
                        goodsList.get(position).image, goodsList.get(position).product_url);
            }
        });
        mRecyclerList.setAdapter(mAuctionManageAdapter);
    }

    public void showDeleteConfirmDialig() {
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(getActivity());
        deleteConfirmDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the row recorded by showMorePop. The request's callback dismisses the
                // popup, and this dialog closes as soon as the request is sent.
                getDeleteGoods(String.valueOf(goodsList.get(currentPosition).id));
                deleteConfirmDialog.dismiss();
            }
        });
        deleteConfirmDialog.show();
    }

    public void showRePublishDialig() {
        RePublishDialog rePublishDialog = new RePublishDialog(getActivity());
        rePublishDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before opening the modify screen with the item id and the mode
                // "2".
                morePop.dismiss();
                GoodModifyActivity.start(getActivity(), String.valueOf(goodsList.get(currentPosition).id), "2");
                rePublishDialog.dismiss();
            }
        });
        rePublishDialog.show();
    }

    /**
     * 获取商品列表
     */
    public void getGoodsData() {
        // Maps status to request type: 0 to 2, 1 to 1, 2 to 3, 3 to 4 and 4 to 7. Any other status
        // leaves type as it was, 0 at first.
        if (auctionState == STATE_AUCTION) {
            type = 2;
        } else if (auctionState == STATE_WAITING) {
            type = 1;
        } else if (auctionState == STATE_WAIT_DEAL) {
            type = 3;
        } else if (auctionState == STATE_NOT_DEAL) {
            type = 4;
        } else if (auctionState == STATE_DONE) {
            type = 7;
        }
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("page", String.valueOf(page));
        requestObject.put("type", String.valueOf(type));
        OKNetUtils.doPost(this, "shop/auction/list", requestObject, new GetDataCallback<GetGoodsListsResponse>() {
            @Override
            public void onSuccess(GetGoodsListsResponse response) {
                finishRefresh();
                // A missing or empty list turns off load-more and, on page 1, shows the empty view;
                // an empty later page keeps the goods already listed. The loading view is removed
                // only once items arrive.
                if (response.Data == null || response.Data.list == null || response.Data.list.size() == 0) {
                    mRefreshList.setEnableLoadMore(false);
                    if (page == 1) {
                        showEmpty(getChildFragmentManager(), "contact.json", "当前什么都没有哦", "先去逛逛吧～");
                    }
                    return;
                }
                removeLoadingFragment(getChildFragmentManager());
                // For example, with pagesize 10, a page of 7 items turns load-more off and a full
                // page of 10 keeps it on.
                if (response.Data.list.size() < response.Data.pagesize) {
                    mRefreshList.setEnableLoadMore(false);
                } else {
                    mRefreshList.setEnableLoadMore(true);
                }
                if (page == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(response.Data.list);
                // Hands the adapter the same goodsList object and then forces a full redraw.
                mAuctionManageAdapter.setNewData(goodsList);
                mAuctionManageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response) {
                finishRefresh();
                // A failed load-more goes back to the last loaded page and keeps the list, so the
                // next load-more asks for the same page again.
                if (page > 1) {
                    page--;
                    return;
                }
                showInternetError(getChildFragmentManager());
            }

            // Rolls the page back like onError does, but on page 1 it shows the page error view
            // instead of the internet error.
            @Override
            public void onCodeNot200(String msg) {
                finishRefresh();
                if (page > 1) {
                    page--;
                    return;
                }
                showPageError(getChildFragmentManager());
            }
        });
    }

    /**
     * 下架商品。预展中的goods
     */
    public void getHideGoods(String id) {
        // Shows the blocking loading dialog during the request. On success it resets page to 1 and
        // adds the loading view again with eventString, instead of calling getGoodsData. On
        // failure it only shows a toast, so the list and page stay as they were.
        showLoadingDialog();
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("ids", id);
        OKNetUtils.doPost(this, "shop/auction/hide", requestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;
                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("下架失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("下架失败");
            }
        });
    }

    /**
     * 设置推荐橱窗
     */
    public void getRecomendGoods(String id) {
        // Works like getHideGoods, and on success it also shows a confirmation toast before the
        // reload.
        showLoadingDialog();
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("ids", id);
        OKNetUtils.doPost(this, "shop/auction/recomend", requestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("成功设置橱窗");
                page = 1;
                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("推荐橱窗失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("推荐橱窗失败");
            }
        });
    }

    /**
     * 删除商品。
     */
    public void getDeleteGoods(String id) {
        // Works like getHideGoods but posts to the delete endpoint. The item id goes in the "ids"
        // field.
        showLoadingDialog();
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("ids", id);
        OKNetUtils.doPost(this, "shop/auction/delete", requestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;
                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("删除失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("删除失败");
            }
        });
    }
}
