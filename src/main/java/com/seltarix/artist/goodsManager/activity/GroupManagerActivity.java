/*
 * Shows the shop's product groups as a paged, pull-to-refresh list whose rows can be long-press
 * dragged, with groups added from a dialog and deleted from each row's delete button. getGroupList
 * posts the current page; on page 1 it clears groupList and inserts a "未分组" row holding the
 * ungrouped product count before the server rows, and on later pages it appends. The shared page
 * field is the cursor for every request: refresh, add and delete reset it to 1, load-more raises
 * it, and a failed later page lowers it again. Load-more stays enabled only while a page comes
 * back full.
 */
package com.seltarix.artist.goodsManager.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.GetGroupListResponse;
import com.seltarix.artist.bean.GroupDeleteAddResponse;
import com.seltarix.artist.dialog.NewGroupDialog;
import com.seltarix.artist.goodsManager.adapter.GroupManagerAdapter;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * describe: 拖拽分组管理
 */

public class GroupManagerActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bound by GroupManagerActivity_ViewBinding, which throws if the layout lacks any of these
	 * ids.
	 */
	@BindView(R.id.group_recycler)
	RecyclerView groupRecycler;
	@BindView(R.id.tv_new_group)
	TextView tvNewGroup;
	@BindView(R.id.refresh_list)
	SmartRefreshLayout mRefreshList;
	private GroupManagerAdapter groupManagerAdapter;
	/**
	 * One list instance handed to the adapter on each success; page 1 replaces its contents, and
	 * later pages append to it.
	 */
	private ArrayList<GetGroupListResponse.DataBean.ListBean> groupList = new ArrayList<>();
	/**
	 * 1-based page cursor sent as the "page" parameter, shared by refresh, load-more, add and
	 * delete.
	 */
	private int page = 1;

	@Override
	protected void init() {
		setModuleTitle("分组管理");
		tvNewGroup.setOnClickListener(this);
		// The adapter and refresh listeners are set up before the first request, so onSuccess
		// always finds groupManagerAdapter ready.
		initList();
		initRefresh();
		showLoading();
		getGroupList();
	}

	public void initList() {
		// Starts with no data; the first successful load supplies groupList through setNewData.
		groupManagerAdapter = new GroupManagerAdapter(this, null);
		groupManagerAdapter.setDeleteListener(new GroupManagerAdapter.onDeleteListener() {
			@Override
			public void onDelete(int id) {
				showMsg("删除了" + id + "条目");
				deleteGroup(id);
			}
		});
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		groupRecycler.setLayoutManager(linearLayoutManager);
		groupRecycler.setAdapter(groupManagerAdapter);
		//拖拽监听
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
			@Override
			public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//拖拽
				int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
				return makeMovementFlags(dragFlags, swipeFlags);
			}

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				// Only the displayed rows are moved; groupList keeps its order, so the next
				// notifyDataSetChanged after a reload shows the server order again.
				groupManagerAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
				return false;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

			}

			@Override
			public boolean isLongPressDragEnabled() {
				// A long press on any row, the "未分组" row included, starts a drag.
				return true;
			}

			@Override
			public boolean isItemViewSwipeEnabled() {
				return false;
			}

		});
		itemTouchHelper.attachToRecyclerView(groupRecycler);
	}

	@Override
	public void onClick(View v) {
		// tv_new_group is the only view that registers this listener.
		switch (v.getId()) {
			case R.id.tv_new_group:
				showNewGroupDialog();
				break;
		}
	}

	public void initRefresh() {
		mRefreshList.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Going back to page 1 makes onSuccess clear the list and rebuild it, together
				// with a fresh "未分组" row.
				page = 1;
				getGroupList();
			}
		});
		mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(final RefreshLayout refreshlayout) {
				// Load-more asks for the next page, and onSuccess appends it to groupList; a failure
				// steps the page back.
				page++;
				getGroupList();
			}
		});
	}

	/**
	 * Runs on every result of getGroupList, so the header or footer stops whichever one started
	 * the request; the first load from init leaves both untouched because neither is active.
	 */
	public void finishRefresh() {
		if (mRefreshList.isRefreshing()) {
			mRefreshList.finishRefresh();
		}
		if (mRefreshList.isLoading()) {
			mRefreshList.finishLoadMore();
		}
	}

	private void showNewGroupDialog() {
		NewGroupDialog dialog = new NewGroupDialog(this);
		dialog.setOnConfirmListener(new NewGroupDialog.OnAddListener() {
			@Override
			public void onAdd(String str) {
				// The dialog is closed before the request, and the entered name goes to addGroup
				// as it is.
				dialog.dismiss();
				addGroup(str);
			}
		});
		dialog.show();
	}

	public void noGroup(GetGroupListResponse response) {
		// Adds one local row with no id set, only its name and the ungrouped count; because it is
		// called only on page 1 right after the clear, it always sits at index 0, and
		// GroupManagerAdapter matches its name to disable swipe.
		GetGroupListResponse.DataBean.ListBean bean = new GetGroupListResponse.DataBean.ListBean();
		bean.name = "未分组";
		bean.product_counts = response.Data.no_group_counts;
		groupList.add(bean);
	}

	public void getGroupList() {
		BaseRequestObject baseRequestObject = new BaseRequestObject();
		baseRequestObject.put("page", String.valueOf(page));
		OKNetUtils.doPost(this, "shop/product/group/list", baseRequestObject, new GetDataCallback<GetGroupListResponse>() {
			@Override
			public void onSuccess(GetGroupListResponse response) {
				finishRefresh();
				hideLoading();
				groupRecycler.setVisibility(View.VISIBLE);
				// Page 1 means a fresh load, so old rows are dropped and the "未分组" row is added
				// before the server rows.
				if (1 == page) {
					groupList.clear();
					noGroup(response);
				}
				groupList.addAll(response.Data.list);
				groupManagerAdapter.setNewData(groupList);
				groupManagerAdapter.notifyDataSetChanged();
				// Example: with pagesize 10, a page of 4 rows turns load-more off; a full page of
				// 10 keeps it on, and if the next page comes back empty, that response turns it
				// off.
				if (response.Data.list.size() < response.Data.pagesize) {
					mRefreshList.setEnableLoadMore(false);
				} else {
					mRefreshList.setEnableLoadMore(true);
				}

			}

			@Override
			public void onError(Response response) {
				finishRefresh();
				hideLoading();
				// A failed load-more goes back to the last loaded page and keeps the list, so the
				// next load-more asks for the same page again.
				if (page > 1) {
					page--;
					return;
				}
				// Only a failed first page replaces the list with the error layout.
				showErrorLayout();
			}

			@Override
			public void onCodeNot200(String msg) {
				finishRefresh();
				hideLoading();
				showMsg(msg);
				// The same page rollback as onError; a business error on page 1 shows the empty
				// layout after the message.
				if (page > 1) {
					page--;
					return;
				}
				showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
			}
		});
	}

	public void deleteGroup(int id) {
		showLoadingDialog();
		BaseRequestObject baseRequestObject = new BaseRequestObject();
		baseRequestObject.put("ids", String.valueOf(id));
		OKNetUtils.doPost(this, "shop/product/group/delete", baseRequestObject, new GetDataCallback<GroupDeleteAddResponse>() {
			@Override
			public void onSuccess(GroupDeleteAddResponse response) {
				hideLoadingDialog();
				// After a delete, the list is hidden behind the full-screen loading view and
				// reloaded from page 1, which brings back updated counts.
				showLoading();
				groupRecycler.setVisibility(View.GONE);
				page = 1;
				getGroupList();
			}

			@Override
			public void onError(Response response) {
				// On failure only the dialog closes; the list and page stay as they were.
				hideLoadingDialog();
			}

			@Override
			public void onCodeNot200(String msg) {
				hideLoadingDialog();
				showMsg(msg);
			}
		});
	}

	public void addGroup(String name) {
		showLoadingDialog();
		BaseRequestObject baseRequestObject = new BaseRequestObject();
		baseRequestObject.put("name", name);
		OKNetUtils.doPost(this, "shop/product/group/add", baseRequestObject, new GetDataCallback<GroupDeleteAddResponse>() {
			@Override
			public void onSuccess(GroupDeleteAddResponse response) {
				hideLoadingDialog();
				showLoading();
				groupRecycler.setVisibility(View.GONE);
				page = 1;
				// A new group is shown by reloading from page 1, the same way as after a delete.
				getGroupList();
			}

			@Override
			public void onError(Response response) {
				hideLoadingDialog();
			}

			@Override
			public void onCodeNot200(String msg) {
				hideLoadingDialog();
				showMsg(msg);
			}
		});
	}

	@Override
	protected int provideLayoutId() {
		return R.layout.group_manager_layout;
	}
}
