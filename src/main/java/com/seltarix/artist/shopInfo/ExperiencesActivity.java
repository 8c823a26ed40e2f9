/*
 * Shows one of two paged lists for the artist's shop, chosen by the int extra "type": 1 loads
 * exhibitor entries from shop/artist/exhibitorsList and 2 loads prize entries from
 * shop/artist/prizeList. Every load runs through the SmartRefreshLayout. A pull-to-refresh or
 * autoRefresh resets page to 1 and replaces the list, while load-more increments page and appends.
 * The shared page field then tells the response and error handlers which layout state to finish.
 * Deleting an item posts its id and then triggers a full refresh, as do a RefreshExpEvent and the
 * reset button, and the top-right text opens CreateExperienceActivity for the same type.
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
import com.seltarix.artist.bean.ExhibsResponse;
import com.seltarix.artist.bean.PrizesResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.adapter.ExhibitorsAdapter;
import com.seltarix.artist.shopInfo.adapter.PrizesAdapter;
import com.seltarix.artist.shopInfo.event.RefreshExpEvent;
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

public class ExperiencesActivity extends BaseActivity {
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    /**
     * Next page to request: set to 1 by a refresh and by the reset button, raised before each
     * load-more, and read afterwards by the response and error handlers to tell a refresh from a
     * load-more.
     */
    int page = 1;
    /**
     * 1 selects the exhibitor list and 2 the prize list. It picks the title, the attached adapter
     * and the endpoint, and it is passed on to both adapters and to the create screen.
     */
    int type;
    /**
     * Reassigned to the list from each first-page response and handed to setNewData, so later
     * addData calls append into this same list and adapter positions index it directly in
     * exhibitorsDel.
     */
    private List<ExhibsResponse.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Same role as mList for the prize list; prizeDel indexes it by adapter position.
     */
    private List<PrizesResponse.DataBean.ListBean> prizes = new ArrayList<>();
    private ExhibitorsAdapter mExhibitorsAdapter;
    private PrizesAdapter mPrizesAdapter;

    /**
     * The type passed here becomes the "type" extra read in init; only 1 or 2 produce a title and
     * a list.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExperiencesActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_experiences;
    }

    @Override
    protected void init() {
        // Defaults to 1 when the extra is missing, so the exhibitor list is the fallback.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                setModuleTitle("参展经历");
                //刷新列表
                mRefreshList.autoRefresh();
                break;
            case 2:
                setModuleTitle("获奖经历");
                //刷新列表
                mRefreshList.autoRefresh();
                break;
        }
        // The top-right action's click is handled by onClickTopRightText.
        showTopRightText("新增");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.FF0F0F13));

        initRecycler();
        initRefresh();
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, so refreshExhibs and
                // refreshPrizes replace the list rather than append to it.
                page = 1;
                getDataByType();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request, so the handlers see page > 1 and append; for
                // example, the first load-more after a refresh asks for page 2.
                page++;
                getDataByType();
            }
        });
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are built whatever the type, so both click listeners below can be
        // attached, but only the adapter matching type is set on the RecyclerView.
        mExhibitorsAdapter = new ExhibitorsAdapter(mList, type);
        mPrizesAdapter = new PrizesAdapter(prizes, type);
        switch (type) {
            case 1:
                mRecyclerList.setAdapter(mExhibitorsAdapter);
                break;
            case 2:
                mRecyclerList.setAdapter(mPrizesAdapter);
                break;
        }
        //参展经历--item里的删除
        mExhibitorsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete child view reacts; position is the adapter position, used to
                // pick the entry id from mList.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        exhibitorsDel(position);
                        break;
                }
            }
        });
        //获奖经历--item里的 删除
        mPrizesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        prizeDel(position);
                        break;
                }
            }
        });
    }

    private void getDataByType() {
        // Shows the loading indicator; each callback of the chosen request hides it again on
        // success and on failure.
        showLoading();
        switch (type) {
            case 1:
                getExhibitorsLists();//参展经历
                break;
            case 2:
                getPrizeLists();//获奖经历
                break;
        }
    }

    private void getExhibitorsLists() {
        BaseRequestObject object = new BaseRequestObject();
        // The page number is sent as a string parameter.
        object.put("page", page + "");
        OKNetUtils.doPost(this, "shop/artist/exhibitorsList", object, new GetDataCallback<ExhibsResponse>() {
            @Override
            public void onSuccess(ExhibsResponse response) {
                //刷新数据
                refreshExhibs(response);
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                // Network failure: the running refresh or load-more is ended as failed and the
                // error layout is shown, whose reset button leads to onClickedResetButton.
                hideLoading();
                //刷新失败
                getListsError();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String message) {
                // The server answered with a non-200 code: its message is toasted and the
                // internet-error layout is shown instead of the error layout.
                hideLoading();
                UIUtils.showToast(message);
                //刷新失败
                getListsError();
                showInternetErrorLayout();
            }
        });
    }

    private void getPrizeLists() {
        // Same flow as getExhibitorsLists for the prize endpoint, except that a network failure
        // also toasts the response message.
        BaseRequestObject object = new BaseRequestObject();
        object.put("page", page + "");
        OKNetUtils.doPost(this, "shop/artist/prizeList", object, new GetDataCallback<PrizesResponse>() {
            @Override
            public void onSuccess(PrizesResponse response) {
                //刷新数据
                refreshPrizes(response);
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                UIUtils.showToast(response.message());
                //刷新失败
                getListsError();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String message) {
                hideLoading();
                UIUtils.showToast(message);
                //刷新失败
                getListsError();
                showInternetErrorLayout();
            }
        });

    }

    private void exhibitorsDel(int position) {
        BaseRequestObject object = new BaseRequestObject();
        // The id comes from mList at the clicked position. The list is not changed locally; the
        // autoRefresh on success reloads it from page 1.
        object.put("id", mList.get(position).getId() + "");
        OKNetUtils.doPost(this, "shop/artist/exhibitorsDel", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                UIUtils.showToast(result.getInfo());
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

    private void prizeDel(int position) {
        BaseRequestObject object = new BaseRequestObject();
        // Same as exhibitorsDel, using prizes and shop/artist/prizeDel.
        object.put("id", prizes.get(position).getId() + "");
        OKNetUtils.doPost(this, "shop/artist/prizeDel", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                UIUtils.showToast(result.getInfo());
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

    private void refreshExhibs(ExhibsResponse response) {
        // page 1 means this answers a refresh: the refresh animation ends and load-more is enabled
        // again, since an earlier empty page may have turned it off.
        if (page == 1) {
            mRefreshList.finishRefresh();
            mRefreshList.setEnableLoadMore(true);
            if (response != null) {
                List<ExhibsResponse.DataBean.ListBean> list = response.getData().getList();
                // The new list replaces the old one both here and in the adapter. An empty or null
                // list, or a null response, falls through to the empty layout.
                mList = list;
                mExhibitorsAdapter.setNewData(mList);
                if (list != null && list.size() != 0) {
                    return;
                }
            }
            //显示empty
            showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
        } else {
            // For later pages, non-empty results are appended. An empty or null result disables
            // load-more, so if page 4 returns no items, no page 5 is requested until the next
            // refresh.
            mRefreshList.finishLoadMore();
            if (response != null) {
                List<ExhibsResponse.DataBean.ListBean> list = response.getData().getList();
                if (list != null && list.size() > 0) {
                    mExhibitorsAdapter.addData(list);
                    return;
                }
            }
            mRefreshList.setEnableLoadMore(false);
        }
    }

    private void refreshPrizes(PrizesResponse response) {
        // Mirrors refreshExhibs for prizes and mPrizesAdapter.
        if (page == 1) {
            mRefreshList.finishRefresh();
            mRefreshList.setEnableLoadMore(true);
            if (response != null) {
                List<PrizesResponse.DataBean.ListBean> list = response.getData().getList();
                prizes = list;
                mPrizesAdapter.setNewData(prizes);
                if (list != null && list.size() != 0) {
                    return;
                }
            }
            showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
        } else {
            mRefreshList.finishLoadMore();
            if (response != null) {
                List<PrizesResponse.DataBean.ListBean> list = response.getData().getList();
                if (list != null && list.size() > 0) {
                    mPrizesAdapter.addData(list);
                    return;
                }
            }
            mRefreshList.setEnableLoadMore(false);
        }
    }

    private void getListsError() {
        // Passing false marks the finish as failed; page decides whether a refresh or a load-more
        // was running.
        if (page == 1) {
            mRefreshList.finishRefresh(false);
        } else {
            mRefreshList.finishLoadMore(false);
        }

    }

    /**
     * Opens CreateExperienceActivity with the same type, so a new entry is of the kind being
     * listed.
     */
    @Override
    protected void onClickTopRightText(View v) {
        //跳转发布页面
        CreateExperienceActivity.start(this, type);
    }

    @Override
    protected void onClickedResetButton(View view) {
        // Clears the error layout and restarts from page 1 through the refresh listener.
        hideErrorLayout();
        page = 1;
        mRefreshList.autoRefresh();
    }

    @Subscribe
    public void onRefreshList(RefreshExpEvent event) {
        Log.e("tag", "RefreshPublishEvent: ");
        // Any empty layout from an earlier empty result is hidden before reloading, because
        // refreshExhibs and refreshPrizes only ever show it.
        hideEmptyLayout();
        mRefreshList.autoRefresh();
    }
}
