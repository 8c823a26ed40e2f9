/*
 * Shows the artist's publishing experiences as a paged list with pull-to-refresh and load-more,
 * lets a row be deleted, and opens a creation screen from the top-right text. The refresh
 * listener, the load-more listener, the response handler and the error handler all share the page
 * counter: page 1 means a full reload and any higher page means an append. Deleting an entry,
 * pressing the reset button and receiving a RefreshPublishEvent each start a new page-1 refresh
 * instead of editing the list in place.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.PublishListResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.adapter.PublishExpsAdapter;
import com.seltarix.artist.shopInfo.event.RefreshPublishEvent;
import com.seltarix.artist.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PublishingExpsActivity extends BaseActivity {

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    private List<PublishListResponse.DataBean.ListBean> mList = new ArrayList<>();
    private PublishExpsAdapter mPublishExpsAdapter;
    /**
     * Read from the launching intent, with 1 as the default when absent, and only passed on to the
     * creation screen.
     */
    int type;
    /**
     * One-based page number. It is 1 for a refresh and higher while loading more.
     */
    int page = 1;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_publishing_exps;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 1);

        setModuleTitle("出版经历");
        showTopRightText("新增");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.FF0F0F13));

        // The listeners must be installed before autoRefresh below, because autoRefresh fires
        // onRefresh, and that is what sends the first request.
        initRecycler();
        initRefresh();

        showLoading();
        mRefreshList.autoRefresh();
    }

    public static void start(Context context,int type) {
        Intent starter = new Intent(context, PublishingExpsActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from the first page, whatever page load-more had
                // reached.
                page = 1;
                getPublishLists();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request is sent; getListsError lowers it again when
                // the request fails.
                page++;
                getPublishLists();
            }
        });
    }

    private void initRecycler() {

        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mPublishExpsAdapter = new PublishExpsAdapter(mList);
        mRecyclerList.setAdapter(mPublishExpsAdapter);
        mPublishExpsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Only the delete button inside a row is handled; clicks on other child views are
                // ignored.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        publishDel(position);
                        break;
                }
            }
        });
    }

    private void getPublishLists () {

        BaseRequestObject object = new BaseRequestObject();
        // The page number is sent as a decimal string, for example "2" for the second page.
        object.put("page" , "" + page);
        OKNetUtils.doPost(this, "shop/artist/publishList", object, new GetDataCallback<PublishListResponse>() {
            @Override
            public void onSuccess(PublishListResponse publishListResponse) {
                refreshPublishs(publishListResponse);
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                // getListsError has to run while page still holds the failed page, so it can tell
                // a refresh from a load-more.
                getListsError();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String message) {
                hideLoading();
                UIUtils.showToast(message);
                getListsError();
                showInternetErrorLayout();

            }
        });
    }

    /**
     * 刪除出版信息
     */
    private void publishDel (int position) {

        BaseRequestObject object = new BaseRequestObject();
        // The id is read from mList at the adapter position that was tapped.
        object.put("id" , "" + mList.get(position).getId());
        OKNetUtils.doPost(this, "shop/artist/publishDel", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                UIUtils.showToast(result.getInfo());
                // After a successful delete the whole list is reloaded from page 1, so it matches
                // the server.
                mRefreshList.autoRefresh();
            }

            @Override
            public void onError(Response response) {
                UIUtils.showToast(response.message());

            }

            @Override
            public void onCodeNot200(String message) {
                UIUtils.showToast(message);

            }
        });
    }

    private void refreshPublishs(PublishListResponse publishListResponse) {
        if (page == 1) {
            mRefreshList.finishRefresh();
            // Load-more is turned back on here because an earlier empty page may have switched it
            // off.
            mRefreshList.setEnableLoadMore(true);
            if (publishListResponse != null) {
                // mList is replaced by the new page's list, so later deletes look up ids in the
                // freshly loaded data.
                mList = publishListResponse.getData().getList();
                mPublishExpsAdapter.setNewData(mList);
                // A null or empty first page shows the empty layout. Nothing in this class hides
                // that layout again except onRefreshList.
                if ( mList == null || mList.size() == 0) {
                    showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
                }
            } else {
                showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
            }
        } else {
            mRefreshList.finishLoadMore();
            if (publishListResponse != null) {
                List<PublishListResponse.DataBean.ListBean> list = publishListResponse.getData().getList();
                if ( list != null && list.size() > 0) {
                    mPublishExpsAdapter.addData(list);
                } else {
                    // An empty later page marks the end of the list. For example, if page 3 comes
                    // back empty, load-more is disabled and page stays 3 until the next refresh
                    // resets it to 1.
                    mRefreshList.setEnableLoadMore(false);
                }
            } else {
                mRefreshList.setEnableLoadMore(false);
            }

        }
    }

    private void getListsError() {
        // Ends whichever animation the current page started and marks it as failed. A failed
        // later page is asked for again by the next load-more.
        if (page == 1) {
            mRefreshList.finishRefresh(false);
        } else {
            page--;
            mRefreshList.finishLoadMore(false);
        }
    }

    @Override
    protected void onClickedResetButton(View view) {
        hideErrorLayout();
        // page is reset before autoRefresh, although the refresh listener also sets it to 1.
        page = 1;
        mRefreshList.autoRefresh();
    }

    @Override
    protected void onClickTopRightText(View v) {
        // Forwards the type this screen was started with.
        CreateExperienceActivity.start(this, type);
    }


    @Subscribe
    public void onRefreshList (RefreshPublishEvent event) {
        Log.e("tag" , "RefreshPublishEvent: " );
        // The empty layout is hidden first, because refreshPublishs can only show it and never
        // hides it.
        hideEmptyLayout();
        mRefreshList.autoRefresh();
    }

    @Override
    protected boolean isRegistEvent() {
        // Returning true lets the base class register this activity for events. Without that
        // registration, onRefreshList would never receive RefreshPublishEvent.
        return true;
    }
}
