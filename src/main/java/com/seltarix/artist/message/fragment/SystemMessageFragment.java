/*
 * Shows the paged list of system messages in a RecyclerView inside a SmartRefreshLayout. Loading
 * starts when an EventBus String event carrying this class's name arrives; pull-to-refresh resets
 * page to 1 and load-more increments it, and both then call getMsgList. getMsgList posts the page
 * number, then either replaces (page 1) or extends msgList, hands it to the adapter and turns
 * load-more on or off depending on whether a full page came back. Tapping a row opens a detail
 * screen or a service screen depending on its jump_type.
 */
package com.seltarix.artist.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseFragment;
import com.seltarix.artist.bean.SystemMessageResponse;
import com.seltarix.artist.message.OnlineServiceActivity;
import com.seltarix.artist.message.SystemMessageDetailActivity;
import com.seltarix.artist.message.SystemMsgAdapter;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.weight.MyLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 系统消息
 */
public class SystemMessageFragment extends BaseFragment {

    @BindView(R.id.system_msg_recycler)
    RecyclerView systemMsgRecycler;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    /**
     * Created with null data; it receives msgList only in getMsgList's success path.
     */
    private SystemMsgAdapter systemMsgAdapter;
    /**
     * 1-based page number sent with each request; shared by both refresh listeners and getMsgList.
     */
    private int page = 1;
    /**
     * Holds every loaded page. Item clicks index into this list, and setNewData hands this same
     * list to the adapter so that positions line up.
     */
    private ArrayList<SystemMessageResponse.DataBean.ListBean> msgList = new ArrayList<>();

    @Override
    protected int provideLayoutId() {
        return R.layout.system_message_layout;
    }

    @Override
    protected void initView() {
        MyLayoutManager layoutManager = new MyLayoutManager(getActivity());
        systemMsgRecycler.setLayoutManager(layoutManager);
        systemMsgAdapter = new SystemMsgAdapter(getActivity(), null);
        //详情查看
        systemMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int positon) {
                // jump_type is turned into a String for comparison: 4 opens the detail screen for
                // taskid, 99 opens url in OnlineServiceActivity, and any other value does nothing.
                String type = msgList.get(positon).jump_type+"";
                if("4".equals(type)){
                    SystemMessageDetailActivity.start(getActivity(), String.valueOf(msgList.get(positon).taskid));
                }else if("99".equals(type)){
                    //客服界面
                    OnlineServiceActivity.start(getActivity(),msgList.get(positon).url,"系统消息");
                }
            }
        });
        systemMsgRecycler.setAdapter(systemMsgAdapter);
        initRefresh();
        // The overlay stays until a non-empty response removes it; the empty, error and non-200
        // paths show their own pages instead.
        addLoadingFragment(getChildFragmentManager(), R.id.system_msg_loading, SystemMessageFragment.class.getName());
    }

    @Subscribe
    public void onStringEvent(String tag) {
        // Strings other than this class name are ignored. Because initData is empty, nothing loads
        // until this event arrives or the user pulls to refresh.
        if (SystemMessageFragment.class.getName().equals(tag)) {
            getMsgList();
        }

    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void initData() {
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page; the success path clears msgList when page
                // is 1.
                page = 1;
                getMsgList();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request, so getMsgList sends the new value.
                page++;
                getMsgList();
            }
        });
    }

    private void finishRefresh() {
        // Each state is checked separately because a request can start from either gesture or from
        // the event, and only the active animation needs finishing.
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }

    }

    /**
     * 获取消息
     */
    public void getMsgList() {
        BaseRequestObject params = new BaseRequestObject();
        // page is read when the request is built, so the value sent is the one set by the gesture
        // or event that triggered it.
        params.put("page", String.valueOf(page));
        OKNetUtils.doPost(this, "shop/messages/pushRecord", params, new GetDataCallback<SystemMessageResponse>() {
            @Override
            public void onSuccess(SystemMessageResponse systemMessageResponse) {
                finishRefresh();
                // A null Data, a null list and an empty list are all treated as empty, and
                // load-more is turned off.
                if(systemMessageResponse.Data == null ||systemMessageResponse.Data.list ==null || systemMessageResponse.Data.list.size() ==0){
                    //数据为空
                    mRefreshList.setEnableLoadMore(false);
                    // An empty later page only ends loading more; the messages already shown stay.
                    if (page == 1) {
                        showEmpty(getChildFragmentManager(),"contact.json","当前什么都没有哦","先去逛逛吧～");
                    }
                    return;
                }
                removeLoadingFragment(getChildFragmentManager());
                // A page with fewer items than pagesize is the last one: 7 of 10 turns load-more
                // off, while a full 10 keeps it on.
                if(systemMessageResponse.Data.list.size() < systemMessageResponse.Data.pagesize){
                    mRefreshList.setEnableLoadMore(false);
                }else {
                    mRefreshList.setEnableLoadMore(true);
                }
                // Only the first page replaces what is shown; later pages are appended.
                if(page == 1){
                    msgList.clear();
                }
                msgList.addAll(systemMessageResponse.Data.list);
                systemMsgAdapter.setNewData(msgList);
                systemMsgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response) {
                finishRefresh();
                // A network failure and a non-200 code each stop the refresh animation first, then
                // show different error pages.
                showInternetError(getChildFragmentManager());
            }

            @Override
            public void onCodeNot200(String data) {
                finishRefresh();
                showPageError(getChildFragmentManager());
            }
        });
    }

}
