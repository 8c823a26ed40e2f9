/*
 * Shows the shop's topics and articles page by page, lets the user delete an entry or open a popup
 * to start publishing a new one, and reloads the list after a publish or a delete. Pull-to-refresh
 * and load-more both go through getTopicLists, which posts the shared page counter. refreshTopics
 * then replaces the list for page 1 or appends to it for later pages, and getListsError rolls the
 * counter back when a request fails. Every reload goes through autoRefresh so that the refresh
 * listener resets page to 1 first.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.TopicListResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.popup.PublishPop;
import com.seltarix.artist.shopInfo.adapter.ShopTopicAdapter;
import com.seltarix.artist.shopInfo.event.PublishTopic;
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

/**
 * @content 店铺动态文章
 */
public class ShopTopicsActivity extends BaseActivity {

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    /**
     * Number of the page most recently requested, starting at 1; every refresh resets it to 1 and
     * every load-more increments it before the request is sent.
     */
    private int page = 1;
    /**
     * Built once in initPop and shown from the publish button; its two callbacks each start a
     * publish screen and then dismiss it.
     */
    private PublishPop mPublishPop;

    /**
     * Backing list for the adapter; a page-1 response replaces this reference with the list taken
     * from the response instead of filling the existing list.
     */
    private List<TopicListResponse.DataBean.ListBean> mList = new ArrayList<>();
    private ShopTopicAdapter mShopTopicAdapter;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_topics;
    }

    @Override
    protected boolean isRegistEvent() {
        // Returning true opts this activity into event registration, which onPublishTopicSuccess
        // needs in order to receive PublishTopic events.
        return true;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺动态/文章");
        initPop();
        initRecycler();
        // The listeners are attached before autoRefresh so that the first load runs through
        // onRefresh and starts at page 1.
        initRefresh();
        mRefreshList.autoRefresh();
    }

    public static void start(Context context){
        Intent intent = new Intent(context, ShopTopicsActivity.class);
        context.startActivity(intent);
    }

    private void initPop() {
        mPublishPop = new PublishPop().setContext(this).apply();
        mPublishPop.setOnPublishListener(new PublishPop.OnPublishListener() {
            @Override
            public void onpPublishDynamic() {
                // Both publish entries pass two empty strings as the extra arguments and close the
                // popup after launching.
                PublishTopicActivity.start(ShopTopicsActivity.this,"","");
                mPublishPop.dismiss();
            }

            @Override
            public void onpPublishArticle() {
                PublishArticleActivity.start(ShopTopicsActivity.this,"","");
                mPublishPop.dismiss();
            }
        });
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 so that refreshTopics replaces the list
                // instead of appending to it.
                page = 1;
                getTopicLists();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is incremented before the request; on failure getListsError
                // decrements it again, so if page 2 fails the counter drops back to 1 and the next
                // load-more asks for page 2 again.
                page++;
                getTopicLists();
            }
        });
    }


    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));

        mShopTopicAdapter = new ShopTopicAdapter(mList);
        mRecyclerList.setAdapter(mShopTopicAdapter);
        mShopTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete child view is handled; the adapter position is passed straight
                // to topicDel.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        topicDel(position);
                        break;
                }
            }
        });

    }

    private void getTopicLists() {
        showLoading();
        BaseRequestObject requestObject = new BaseRequestObject();
        // The page number is sent as a string, so page 3 becomes "3".
        requestObject.put("page", page + "");

        OKNetUtils.doPost(this, "shop/community/topicList", requestObject,
                new GetDataCallback<TopicListResponse>() {
                    @Override
                    public void onSuccess(TopicListResponse topicListResponse) {
                        refreshTopics(topicListResponse);
                        hideLoading();
                    }

                    @Override
                    public void onError(Response response) {
                        // A transport failure rolls back the paging and shows the general error
                        // layout; a non-200 code toasts the server message and shows the network
                        // error layout instead.
                        hideLoading();
                        getListsError();
                        showErrorLayout();
                    }

                    @Override
                    public void onCodeNot200(String msg) {
                        hideLoading();
                        UIUtils.showToast(msg);
                        getListsError();
                        showInternetErrorLayout();
                    }
                });
    }

    private void topicDel(int position) {
        BaseRequestObject requestObject = new BaseRequestObject();
        // The topic id is read from mList at the clicked position and sent as a string.
        requestObject.put("id", mList.get(position).getTopicid() + "");
        OKNetUtils.doPost(this, "shop/community/topicDel", requestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                UIUtils.showToast(result.getInfo());
                // After a successful delete the whole list is reloaded from page 1 rather than the
                // row being removed locally.
                mRefreshList.autoRefresh();
            }

            @Override
            public void onError(Response response) {
                // Failures only show a toast and leave the list as it was.
                UIUtils.showToast(response.message());

            }

            @Override
            public void onCodeNot200(String msg) {
                UIUtils.showToast(msg);

            }

        });
    }

    private void refreshTopics(TopicListResponse topicListResponse) {
        // The page counter decides the mode: page 1 ends the refresh animation and replaces the
        // list, while any later page ends the load-more animation and appends.
        if (page == 1) {
            mRefreshList.finishRefresh();
            // An earlier empty page may have switched load-more off, so a fresh first page
            // switches it back on.
            mRefreshList.setEnableLoadMore(true);
            if (topicListResponse != null) {
                mList = topicListResponse.getData().getList();
                mShopTopicAdapter.setNewData(mList);
                // The empty layout is shown when the first page is null or has no rows, and hidden
                // otherwise.
                emptyLayout.setVisibility(mList == null || mList.size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

        } else {
            mRefreshList.finishLoadMore();
            if (topicListResponse != null) {
                List<TopicListResponse.DataBean.ListBean> moreList = topicListResponse.getData().getList();
                // A null or empty later page marks the end of the data, so load-more stays off
                // until the next refresh; the counter keeps pointing at that empty page.
                if (moreList == null || moreList.size() <= 0) {
                    mRefreshList.setEnableLoadMore(false);
                } else {
                    mShopTopicAdapter.addData(moreList);
                }
            } else {
                // A null response on a later page also ends paging.
                mRefreshList.setEnableLoadMore(false);
            }
        }

    }

    /**
     * Ends the running animation with a failure flag; only load-more moves the counter back,
     * because page 1 has no earlier page.
     */
    private void getListsError() {
        if (page == 1) {
            mRefreshList.finishRefresh(false);
        } else {
            page--;
            mRefreshList.finishLoadMore(false);
        }
    }


    @OnClick(R.id.iv_publish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish:
                // The popup opens anchored to the bottom of the window.
                mPublishPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    protected void onClickedResetButton(View view) {
        // The reset button clears both the empty and the error layouts and then reloads from page
        // 1.
        emptyLayout.setVisibility(View.GONE);
        hideErrorLayout();
        page = 1;
        mRefreshList.autoRefresh();
    }


    /**
     * 发布成功后刷新列表
     * @param topic
     */
    @Subscribe
    public void onPublishTopicSuccess(PublishTopic topic){
        // A successful publish hides the empty layout and reloads from page 1 so that the new
        // entry appears.
        emptyLayout.setVisibility(View.GONE);
        mRefreshList.autoRefresh();
    }

}
