/*
 * Delays loading until the page has a view and is the visible pager page. onViewCreated and
 * setUserVisibleHint both call tryLazyLoad, because either can arrive second. mLoaded makes the
 * load run once, and onDestroyView clears both flags so a recreated view loads again. Its loading
 * dialog is separate from the activity's and is dismissed with the view.
 */
package com.seltarix.artist.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.seltarix.artist.weight.OverallLoadingDialog;

/**
 * A pager page: lazyLoad runs once per view, when the view exists and the page is first shown.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mViewCreated;
    private boolean mLoaded;
    private OverallLoadingDialog mLoadingDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        // Covers pages shown immediately: the hint may already be true when the view appears.
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can arrive before the view exists. In that case tryLazyLoad waits for onViewCreated.
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        // Cleared so that when the pager recreates this page's view, lazyLoad runs again for the
        // new views.
        mLoaded = false;
        hideLoadingDialog();
    }

    private void tryLazyLoad() {
        // For example, a pager pre-creates the next page: the view exists but the hint is false,
        // so nothing loads. On swiping to it the hint becomes true and lazyLoad runs. Swiping back
        // and forth later does not load again.
        if (mViewCreated && getUserVisibleHint() && !mLoaded) {
            mLoaded = true;
            lazyLoad();
        }
    }

    /**
     * Left empty because lazyLoad takes its place. initView still runs in onViewCreated.
     */
    @Override
    protected void initData() {
    }

    protected abstract void lazyLoad();

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new OverallLoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
