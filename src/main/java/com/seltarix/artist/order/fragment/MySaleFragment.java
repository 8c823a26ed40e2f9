/*
 * Lists sale orders of one type in a pull-to-refresh recycler, paging through the shop/order/list
 * endpoint. getInstance puts the type in the arguments. initView reads it, wires refresh and
 * load-more, and attaches MySaleAdapter over mList. The page field is shared by the listeners,
 * event handlers and callbacks. Pulls and events reset it to 1, load-more increments it, and a
 * failed later page steps it back. Each response carrying info also posts the unpaid and unshipped
 * counts over EventBus.
 */
package com.seltarix.artist.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseLazyFragment;
import com.seltarix.artist.bean.MySaleResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.order.adapter.MySaleAdapter;
import com.seltarix.artist.order.event.RefreshOrderCountEvent;
import com.seltarix.artist.order.event.RefreshOrderListEvent;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySaleFragment extends BaseLazyFragment {

    /**
     * Argument key under which getInstance stores the order type.
     */
    public static String ORDER_TYPE = "order_type";
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    /**
     * One-based page number sent with the next request.
     */
    private int page = 1;
    private String orderType = "0";
    private MySaleAdapter mAdapter;
    /**
     * The adapter is handed this same list, so changes made here are what it shows.
     */
    private ArrayList<MySaleResponse.DataBean.ListBean> mList = new ArrayList<>();

    public MySaleFragment() {

    }

    public static MySaleFragment getInstance(String orderType) {
        MySaleFragment fragment = new MySaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        // Reads the type before the listeners exist, so every request sends the chosen type.
        getBundleData();
        initRefresh();
        initRecycler();
    }

    private void initRefresh() {

        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts at page 1, which also makes a successful response clear
                // the list.
                page = 1;
                getOrdersData();
            }
        });

        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, and back down if it fails.
                page++;
                getOrdersData();

            }
        });
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString(ORDER_TYPE);
        }
    }

    /**
     * Posts the current page and type. Every callback first ends any running refresh or load-more
     * indicator.
     */
    private void getOrdersData() {

        BaseRequestObject base = new BaseRequestObject();
        base.put("page", String.valueOf(page));
        base.put("type", orderType);
        OKNetUtils.doPost(this, "shop/order/list", base, new GetDataCallback<MySaleResponse>() {
            @Override
            public void onSuccess(MySaleResponse response) {

                finishRefresh();
                if (response.getData() != null && response.getData().getInfo() != null) {
                    RefreshOrderCountEvent refreshOrderCountEvent = new RefreshOrderCountEvent();
                    refreshOrderCountEvent.setUnpaid_count(response.getData().getInfo().getUnpaid_count());
                    refreshOrderCountEvent.setUnshipped_count(response.getData().getInfo().getUnshipped_count());
                    EventBus.getDefault().post(refreshOrderCountEvent);
                }
                // A missing or empty list turns off load-more, since nothing lies beyond it.
                if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() == 0) {
                    mRefreshList.setEnableLoadMore(false);
                    // An empty later page keeps the orders already listed.
                    if (page == 1) {
                        showEmpty(getChildFragmentManager(), "contact.json", "当前什么都没有哦", "先去逛逛吧～");
                    }
                    return;
                } else {
                    removeLoadingFragment(getChildFragmentManager());
                    // A short page is treated as the last one. With a pagesize of 10, seven items
                    // turn load-more off, while ten keep it on.
                    if (response.getData().getList().size() < response.getData().getPagesize()) {
                        mRefreshList.setEnableLoadMore(false);
                    } else {
                        mRefreshList.setEnableLoadMore(true);
                    }

                    // Page 1 replaces the earlier content, and later pages append to it.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(response.getData().getList());

                    // success
                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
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

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MySaleAdapter(mList);
        mRecyclerList.setAdapter(mAdapter);
    }

    /**
     * Ends whichever indicator is running. The binding's unbind sets mRefreshList to null, so a
     * response that arrives after unbinding skips these calls.
     */
    private void finishRefresh() {
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }

        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }

    /**
     * A string event matching this fragment's type reloads it. For example, posting "0" refreshes
     * the fragment whose type is "0".
     */
    @Subscribe
    public void onStringEvent(String event) {
        if (orderType.equals(event)) {
            page = 1;
            // autoRefresh runs the refresh listener, which fetches page 1 again.
            mRefreshList.autoRefresh();
        }
    }

    @Subscribe
    public void onRefreshOrderListEvent(RefreshOrderListEvent event) {
        page = 1;
        mRefreshList.autoRefresh();
    }

    @Override
    protected void lazyLoad() {
        // Puts a loading fragment into add_loading_layout, passing along this fragment's type.
        addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout,orderType);
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }
}
