/*
 * Shows one paged list of the shop's goods, either on sale or taken down depending on the Bundle
 * argument, and runs per-item actions on it. Loading goes through getFixedGoodsData, started by
 * pull-to-refresh, load-more, add/modify events and the string event that the loading page
 * answers. That method posts page, status and sort, then fills the shared list that backs the
 * adapter. Item clicks store currentPosition, and the popup buttons or the share dialog read the
 * item at that index. A successful action resets page to 1 and shows the loading page again, so
 * that string event reloads the list.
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
import com.seltarix.artist.bean.GetFixedGoodsListResponse;
import com.seltarix.artist.bean.GoodsBeanResponse;
import com.seltarix.artist.dialog.DeleteConfirmDialog;
import com.seltarix.artist.dialog.GoodShareDialog;
import com.seltarix.artist.goodsManager.activity.ArtGoodDetailActivity;
import com.seltarix.artist.goodsManager.activity.GoodModifyActivity;
import com.seltarix.artist.goodsManager.adapter.ArtManageAdapter;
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

/**
 * 关于出售中，已下架数据子类
 */

public class ArtManageChildFragment extends BaseLazyFragment {
    /**
     * Also used as the event string "10" in getBundleData, so onStringEvent can compare the parsed
     * event with artStation.
     */
    public static final int STATE_SALING = 10;
    public static final int STATE_OFF = 11;
    public static final String ART_STATION = "art_station";
    /**
     * Replaced by "10" or "11" in getBundleData when the argument is one of the two states;
     * otherwise it keeps this default.
     */
    public String eventString = "AuctionManageChildFragment";
    /**
     * Read from the arguments; selects the popup labels, the button actions and the status sent to
     * the server.
     */
    private int artStation;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    /**
     * Index into list of the item last opened through the share button or the more popup; popup
     * and dialog callbacks read list.get(currentPosition), so it must be set before they run.
     */
    private int currentPosition = -1;
    private ArtManageAdapter mArtManageAdapter;
    private GoodsManagePop morePop;
    /**
     * Shared list holding all pages loaded so far; the adapter is handed this same list, and the
     * click handlers index into it by position.
     */
    ArrayList<GetFixedGoodsListResponse.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Page number sent to the server; refresh resets it to 1, load-more increments it, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Server status filter derived from artStation in getFixedGoodsData: 0 for on sale, 2 for
     * taken down.
     */
    private int status = 0;
    //排序
    private int sort = 0;

    /**
     * @param artState 哪类数据
     */
    public static ArtManageChildFragment getInstance(@ArtState int artState) {
        // The state travels as a Bundle argument and is read back in getBundleData during
        // initView.
        ArtManageChildFragment fragment = new ArtManageChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ART_STATION, artState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        // Must run first, because initPop and the loading page both depend on artStation and
        // eventString.
        getBundleData();
        // initRecycler creates mArtManageAdapter, which initListener then uses, so these two calls
        // keep this order.
        initRecycler();
        initRefresh();
        initListener();
        initPop();
        // Data is not requested here; the loading page is tagged with eventString, and the fetch
        // starts in onStringEvent.
        addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 加载页面发出对应事件后请求数据
     *
     * @param event
     */
    @Subscribe
    public void onStringEvent(String event) {
        // Fetches only when the string equals this fragment's eventString and also parses to
        // artStation; with eventString set to "10" or "11", both checks pass for this fragment's
        // own state.
        if (eventString.equals(event) && artStation == Integer.valueOf(event)) {
            getFixedGoodsData();
        }
    }

    /**
     * 添加成功时候回调
     *
     * @param addEvent
     */
    @Subscribe
    public void onAddSuccess(AddEvent addEvent) {
        // Any add resets to the first page so that the new item appears in a freshly cleared list.
        page = 1;
        getFixedGoodsData();
    }

    /**
     * 修改成功时候回调
     *
     * @param modifyEvent
     */
    @Subscribe
    public void onModifySuccess(ModifyEvent modifyEvent) {
        // Resets to page 1, so the reload replaces the list instead of appending to it.
        page = 1;
        getFixedGoodsData();
    }

    private void initPop() {
        morePop = new GoodsManagePop().setContext(getActivity()).apply();
        // The taken-down state relabels the three buttons; the on-sale state keeps the popup's
        // default layout.
        switch (artStation) {
            case STATE_OFF:
                morePop.setBtnText("上架", "编辑", "删除");
                morePop.changePopView(true, true, true);
                break;
            default:
                break;
        }
        morePop.setGoodManageListener(new GoodsManagePop.GoodManageListener() {
            @Override
            public void onBtn1Click() {
                // Button 1 hides an on-sale item; for a taken-down item it depends on the item's
                // status.
                switch (artStation) {
                    case STATE_SALING:
                        //下架
                        getHideGoods(String.valueOf(list.get(currentPosition).id));
                        break;
                    case STATE_OFF:
                        // Status 8 is put back on sale directly; status 9 opens the edit screen
                        // after the toast; any other status does nothing.
                        if (8 == list.get(currentPosition).status) {
                            //调用上架接口
                            getGoodsShow(String.valueOf(list.get(currentPosition).id));
                        } else if (9 == list.get(currentPosition).status) {
                            //商品在后台下架 点击后提示需要重新编辑才能上架
                            UIUtils.showToast("该艺术品在后台下架，需要重新编辑才能上架。");
                            GoodModifyActivity.start(getActivity(), String.valueOf(list.get(currentPosition).id), "1");
                        }
                        break;
                }
            }

            @Override
            public void onBtn2Click() {
                // Button 2 asks to confirm a delete for on-sale items and opens the editor for
                // taken-down ones.
                switch (artStation) {
                    case STATE_SALING:
                        //删除
                        showDeleteConfirmDialig();
                        break;
                    case STATE_OFF:
                        //修改 编辑
                        GoodModifyActivity.start(getActivity(), String.valueOf(list.get(currentPosition).id), "1");
                        break;
                }
            }

            @Override
            public void onBtn3Click() {
                // Button 3 recommends an on-sale item and asks to confirm a delete for a
                // taken-down one.
                switch (artStation) {
                    case STATE_SALING:
                        //推荐橱窗
                        getRecomendGoods(String.valueOf(list.get(currentPosition).id));
                        break;
                    case STATE_OFF:
                        showDeleteConfirmDialig();
                        break;
                }

            }
        });
    }

    /**
     * Leaves artStation at 0 when there are no arguments, which matches neither state.
     */
    private void getBundleData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            artStation = arguments.getInt(ART_STATION);
            switch (artStation) {
                case STATE_SALING:
                    //出售中
                    eventString = "10";
                    break;
                case STATE_OFF:
                    //已下架
                    eventString = "11";
                    break;
            }
        }
    }

    private void initListener() {
        mArtManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The eye icon opens the same detail screen as tapping the row.
                switch (view.getId()) {
                    case R.id.iv_eye_btn:
                        //眼睛图标
                        ArtGoodDetailActivity.start(getActivity(), String.valueOf(list.get(position).id), list.get(position).productdesc, list.get(position).productname, list.get(position).image, list.get(position).product_url);
                        break;
                    case R.id.iv_more_btn:
                        //更多按钮
                        showMorePop(view, position);
                        break;
                    case R.id.iv_share_btn:
                        //分享
                        currentPosition = position;
                        shareDialog();
                        break;
                }
            }
        });
    }

    private void shareDialog() {
        String shopName = Commons.getShopName();
        String shareDes = "";
        // TextUtils.isEmpty treats both null and "" as empty, so an item without a description
        // shares just the shop name; shop "A" with description "B" gives "A-B".
        if (!TextUtils.isEmpty(list.get(currentPosition).productdesc)) {
            shareDes = shopName + "-" + list.get(currentPosition).productdesc;
        } else {
            shareDes = shopName;
        }
        new GoodShareDialog(getActivity(), list.get(currentPosition).productname, list.get(currentPosition).image, list.get(currentPosition).product_url, shareDes).show();
    }

    private void showMorePop(View view, int position) {
        // Popup callbacks read this index later.
        this.currentPosition = position;
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int morePopHeight = UIUtils.dip2px(113f);
        int offset = UIUtils.dip2px(10f);
        // locations[1] is the anchor's top on screen; if it lies within morePopHeight of the
        // bottom, the popup opens above it with the downward background. With heightPixels 1920
        // and morePopHeight 339, an anchor at y 1700 exceeds 1581 and opens above.
        if (locations[1] > getResources().getDisplayMetrics().heightPixels - morePopHeight) {
            morePop.getBg().setBackgroundResource(R.drawable.white_bg_down);
            // Both placements shift left by offset; the vertical offset is positive above the
            // anchor and negative below it.
            morePop.showAtAnchorView(view, YGravity.ABOVE, XGravity.ALIGN_RIGHT, -offset, offset);
        } else {
            morePop.getBg().setBackgroundResource(R.drawable.white_bg);
            morePop.showAtAnchorView(view, YGravity.BELOW, XGravity.ALIGN_RIGHT, -offset, -offset);
        }
    }

    /**
     * 初始化刷新参数
     */
    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success handler clear the list before adding
                // results.
                page = 1;
                getFixedGoodsData();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; onError and onCodeNot200 undo it on failure.
                page++;
                getFixedGoodsData();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mArtManageAdapter = new ArtManageAdapter(getActivity());
        mArtManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArtGoodDetailActivity.start(getActivity(), String.valueOf(list.get(position).id), list.get(position).productdesc, list.get(position).productname, list.get(position).image, list.get(position).product_url);
            }
        });
        mRecyclerList.setAdapter(mArtManageAdapter);
    }

    /**
     * 关闭刷新
     */
    private void finishRefresh() {
        // The null checks cover views already cleared by the binding's unbind.
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }

    /**
     * 按排序方式重新加载
     *
     * @param sort
     */
    public void setRefreshWithSort(int sort) {
        // Input 1 is sent as sort value 2; any value other than 0 or 1 leaves the current sort
        // unchanged.
        if (sort == 0) {
            this.sort = 0;
        } else if (sort == 1) {
            this.sort = 2;
        }
        page = 1;
        // Like the initial load, the reload waits for onStringEvent from the loading page.
        addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
    }

    /**
     * 删除二次确认
     */
    public void showDeleteConfirmDialig() {
        final DeleteConfirmDialog confirmDialog = new DeleteConfirmDialog(getActivity());
        confirmDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the item at currentPosition, which was recorded when the popup was
                // opened.
                getDeleteGoods(String.valueOf(list.get(currentPosition).id));
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    public void getFixedGoodsData() {
        // Any other artStation keeps the status value from before, which starts at 0.
        if (artStation == STATE_SALING) {
            status = 0;
        } else if (artStation == STATE_OFF) {
            status = 2;
        }
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("page", String.valueOf(page));
        baseRequestObject.put("status", String.valueOf(status));
        baseRequestObject.put("sort", String.valueOf(sort));
        OKNetUtils.doPost(ArtManageChildFragment.this, "shop/product/list", baseRequestObject, new GetDataCallback<GetFixedGoodsListResponse>() {
            @Override
            public void onSuccess(GetFixedGoodsListResponse result) {
                finishRefresh();
                // A null Data, a null list and an empty list are all treated as empty: load-more
                // is disabled, and on page 1 the empty view is shown. An empty later page keeps
                // the items already listed.
                if (result.Data == null || result.Data.list == null || result.Data.list.size() == 0) {
                    mRefreshList.setEnableLoadMore(false);
                    if (page == 1) {
                        showEmpty(getChildFragmentManager(), "contact.json", "当前什么都没有哦", "先去逛逛吧～");
                    }
                } else {
                    removeLoadingFragment(getChildFragmentManager());
                    // A page shorter than pagesize is taken as the last one: with pagesize 10, 7
                    // items disable load-more and 10 items keep it on.
                    if (result.Data.list.size() < result.Data.pagesize) {
                        mRefreshList.setEnableLoadMore(false);
                    } else {
                        mRefreshList.setEnableLoadMore(true);
                    }
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(result.Data.list);
                    // The adapter gets the same list instance that was cleared and appended above.
                    mArtManageAdapter.setNewData(list);
                    mArtManageAdapter.notifyDataSetChanged();
                }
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

            @Override
            public void onCodeNot200(String message) {
                finishRefresh();
                // Same rollback as onError; only the first page shows a full-page error.
                if (page > 1) {
                    page--;
                    return;
                }
                showPageError(getChildFragmentManager());
            }
        });
    }

    /**
     * 下架
     *
     * @param id
     */
    public void getHideGoods(String id) {
        // The item is not removed locally; a successful hide reloads the list from page 1 through
        // the loading page.
        showLoadingDialog();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("ids", id);
        OKNetUtils.doPost(ArtManageChildFragment.this, "shop/product/hide", baseRequestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse goodsBeanResponse) {
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;
                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("下架失败，请稍后再试");
            }

            @Override
            public void onCodeNot200(String message) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("下架失败，请稍后再试");
            }
        });
    }

    /**
     * 推荐橱窗
     *
     * @param id
     */
    public void getRecomendGoods(String id) {
        // Unlike the other item actions, this one shows no loading dialog before posting, though
        // every outcome still calls hideLoadingDialog.
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("ids", id);
        OKNetUtils.doPost(ArtManageChildFragment.this, "shop/product/recomend", baseRequestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse goodsBeanResponse) {
                UIUtils.showToast("成功设置橱窗");
                hideLoadingDialog();
                morePop.dismiss();
                // After a successful recommend, page is reset and the list reloads through the
                // loading page.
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
            public void onCodeNot200(String message) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("推荐橱窗失败");
            }
        });
    }

    /**
     * 删除
     *
     * @param id
     */
    public void getDeleteGoods(String id) {
        // The id comes from currentPosition when the confirm dialog is accepted.
        showLoadingDialog();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("ids", id);
        OKNetUtils.doPost(ArtManageChildFragment.this, "shop/product/delete", baseRequestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse goodsBeanResponse) {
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
            public void onCodeNot200(String message) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("删除失败");
            }
        });
    }

    /**
     * 上架商品
     *
     * @param id
     */
    public void getGoodsShow(String id) {
        // Only called for taken-down items with status 8; a success reloads the list from page 1.
        showLoadingDialog();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("ids", id);
        OKNetUtils.doPost(ArtManageChildFragment.this, "shop/product/show", baseRequestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse goodsBeanResponse) {
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;
                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("上架失败");
            }

            @Override
            public void onCodeNot200(String message) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("上架失败");
            }
        });
    }

    /**
     * Marks getInstance's parameter but declares no members and no value range, so it does not
     * limit which ints are passed.
     */
    @interface ArtState {

    }
}
