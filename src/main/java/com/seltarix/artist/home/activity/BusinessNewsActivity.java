/*
 * Shows a paged list of business news by POSTing the page number to shop/news/getNewsList and
 * appending each result to newsList, which the adapter also displays. init sets up the list and
 * the refresh listeners before the first request, because the request callbacks use both the
 * adapter and the refresh layout. Pull-to-refresh resets page to 0 and load-more raises it. In
 * each callback the shared page field decides whether the list is replaced or appended, whether an
 * empty or error layout is shown, and whether a failed page is rolled back. Tapping a row opens
 * BusinessNewsDetailActivity with that row's id and title.
 */
package com.seltarix.artist.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.GetBusinessNewsListResponse;
import com.seltarix.artist.home.adapter.BusinessNewsAdapter;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class BusinessNewsActivity extends BaseActivity {

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    /**
     * 生意经列表
     * 页数
     */
    private int page = 0;
    /**
     * Created in initList, which has to run before any response arrives, since every success
     * callback redraws through it.
     */
    private BusinessNewsAdapter mNewsAdapter;
    /**
     * Holds every loaded page in order, and clicks look rows up here by adapter position. It must
     * therefore hold exactly the rows the adapter shows.
     */
    public ArrayList<GetBusinessNewsListResponse.DataBean.ListBean> newsList = new ArrayList<>();

    /**
     * 跳转到生意经列表界面
     */
    public static void startIntent(Context context) {

        Intent intent = new Intent(context, BusinessNewsActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_business_news;
    }

    @Override
    protected void init() {
        setModuleTitle("生意经");
        // The order matters: the adapter and the listeners have to exist before getNewsList runs,
        // because its callbacks call mNewsAdapter and mRefreshList.
        initList();
        initRefresh();
        showLoading();
        getNewsList();
    }

    /**
     * 初始化列表
     */
    public void initList() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first successful response hands it newsList.
        mNewsAdapter = new BusinessNewsAdapter(this, null);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Both newsid and title are turned into strings for the intent extras. A null
                // title becomes the text "null" rather than failing.
                BusinessNewsDetailActivity.start(BusinessNewsActivity.this, String.valueOf(newsList.get(position).newsid), String.valueOf(newsList.get(position).title));

            }
        });
        mRecyclerList.setAdapter(mNewsAdapter);
    }

    /**
     * 初始化下拉刷新
     */
    public void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared only when the page-0 response arrives, so the old rows stay
                // on screen while the refresh is in flight.
                page = 0;
                getNewsList();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so getNewsList sends the new value; a
                // failure lowers it again.
                page++;
                getNewsList();
            }
        });
    }

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        // Checks refresh and load-more separately, because either gesture may have started the
        // request. Calling finish on a gesture that isn't running is skipped.
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }

    /**
     * 获取生意经列表
     */
    public void getNewsList() {
        BaseRequestObject request = new BaseRequestObject();
        // Page 0 is the first page. For example, after one refresh and two load-mores the request
        // carries "2".
        request.put("page", String.valueOf(page));
        OKNetUtils.doPost(this, "shop/news/getNewsList", request, new GetDataCallback<GetBusinessNewsListResponse>() {
            @Override
            public void onSuccess(GetBusinessNewsListResponse bean) {
                finishRefresh();
                hideLoading();
                // A null or empty page disables load-more; the empty layout is shown only for page
                // 0, so an empty later page keeps the news already listed.
                if (null != bean.Data && null != bean.Data.list && bean.Data.list.size() != 0) {
                    // Load-more stays enabled only while the server's end value is nonzero. A full
                    // page with end 0 still turns it off.
                    mRefreshList.setEnableLoadMore(bean.Data.end != 0);
                    if (page == 0) {
                        // Replacing the list on page 0 keeps a refresh from showing the old rows
                        // twice. Every later page is appended.
                        newsList.clear();
                    }
                    newsList.addAll(bean.Data.list);
                    mNewsAdapter.setNewData(newsList);
                    mNewsAdapter.notifyDataSetChanged();
                } else {
                    mRefreshList.setEnableLoadMore(false);
                    if (page == 0) {
                        showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
                    }
                }
            }

            @Override
            public void onError(Response response) {
                finishRefresh();
                hideLoading();
                // A failed load-more goes back to the last loaded page and keeps the list, so the
                // next load-more asks for the same page again.
                if (page > 0) {
                    page--;
                    return;
                }
                // Only a failed first page replaces the screen with the error layout.
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                finishRefresh();
                hideLoading();
                // The server message is shown for every page. The page rollback matches onError,
                // but on page 0 the empty layout is shown instead of the error layout.
                showMsg(msg);
                if (page > 0) {
                    page--;
                    return;
                }
                showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
            }
        });
    }
}
