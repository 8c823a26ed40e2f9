/*
 * Lists the shop's capital detail records page by page from shop/balance/capitalDetails. getDetail
 * sends the current page; pull-to-refresh resets the page and load-more advances it. The callback
 * either replaces detailList (page 0) or appends to it, then refreshes the adapter, which holds
 * that same list. The end field and empty replies decide whether more pages can be loaded, and
 * every callback path stops the active indicator through finishRefresh.
 */
package com.seltarix.artist.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.GetBalanceCapitalDetailResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.wallet.adapter.WalletFlowAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WalletFlowActivity extends BaseActivity {
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    /**
     * This single list is shared with WalletFlowAdapter, and getDetail changes it in place.
     */
    private List<GetBalanceCapitalDetailResponse.DataBean.ListBean> detailList = new ArrayList<>();
    private WalletFlowAdapter mFlowAdapter;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_wallet_flow;
    }

    public static void startIntent(Context mContext) {
        mContext.startActivity(new Intent(mContext, WalletFlowActivity.class));

    }
    /**
     * Page numbering starts at 0. Refresh resets it to 0, and load-more increments it before
     * requesting; a failed load-more decrements it again.
     */
    private int page = 0;
    @Override
    protected void init() {
       // The first request is sent before initRecycler runs. onSuccess uses mFlowAdapter, so it
       // relies on the reply arriving after init returns.
       setModuleTitle("资金明细");
       initRefresh();
       showLoading();
       getDetail();
       initRecycler();
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mFlowAdapter = new WalletFlowAdapter(detailList, this);
        mRecyclerList.setAdapter(mFlowAdapter);
    }
    /**
     * Both listeners share page with getDetail's callback. A refresh sets it to 0 so that the
     * reply clears the list.
     */
    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getDetail();
            }
        });
        // 加载更多的监听
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page ++;
                getDetail();
            }
        });
    }
    /**
     * Stops only the indicator that is active, so one helper serves both refresh and load-more
     * replies.
     */
    private void finishRefresh(){
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }
    // 获取资金明细
    public void getDetail(){
        BaseRequestObject object = new BaseRequestObject();
        object.put("page",String.valueOf(page));
        OKNetUtils.doPost(this, "shop/balance/capitalDetails", object, new GetDataCallback<GetBalanceCapitalDetailResponse>() {
            @Override
            public void onSuccess(GetBalanceCapitalDetailResponse response) {
                finishRefresh();
                hideLoading();
                // An empty or missing list turns off load-more. Only on page 0 does it also turn off
                // refresh and show the empty layout; a later page keeps the records already shown.
                if (response.Data.list == null || response.Data.list.size() == 0){
                    mRefreshList.setEnableLoadMore(false);
                    if (page == 0){
                        mRefreshList.setEnableRefresh(false);
                        Log.e("tag", "kong: ");
                        showEmptyLayout("contact.json", "当前什么都没有哦", "先去逛逛吧～");
                    }
                }else{
                    // Load-more stays on only when end is nonzero. For example, end 0 on a full
                    // page turns further loading off.
                    mRefreshList.setEnableLoadMore(!(response.Data.end == 0));
                    if (page == 0){
                        // Clearing on page 0 makes a refresh replace the records instead of
                        // appending them a second time.
                        detailList.clear();
                    }
                    detailList.addAll(response.Data.list);
                    mFlowAdapter.setNewData(detailList);
                    mFlowAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response) {
                Log.e("获取资金明细","-------失败失败！！");
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0){
                    page--;
                }
                finishRefresh();
                hideLoading();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                Log.e("获取资金明细",msg);
                showMsg(msg);
                // This applies the same page rollback as onError. This path also shows the server
                // message and the internet-error layout, while onError shows the plain error
                // layout.
                if (page > 0){
                    page--;
                }
                finishRefresh();
                hideLoading();
                showInternetErrorLayout();
            }
        });
    }

}
