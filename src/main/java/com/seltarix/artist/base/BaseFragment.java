/*
 * Base for fragments: the view is inflated without attaching, bound with ButterKnife, and then
 * initView and initData run. EventBus registration spans onCreate to onDestroy, so it survives
 * view recreation. The page helpers swap LoadingPageFragment instances into one container,
 * remembered along with an event name by addLoadingFragment. Those later calls therefore only work
 * after addLoadingFragment, and the event name is what retry posts back.
 */
package com.seltarix.artist.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.seltarix.artist.dialog.AuthConfirmDialog;
import com.seltarix.artist.identityAuth.ArtistIdentityActivity;
import com.seltarix.artist.net.OKTag;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates provideLayoutId(), binds it, then runs initView and initData. The loading pages live
 * in a container of the fragment's layout (see LoadingPageFragment).
 */
public abstract class BaseFragment extends Fragment implements OKTag {

    private Unbinder mUnbinder;
    /**
     * Stays 0 until addLoadingFragment; showPage does nothing while it is 0.
     */
    private int mPageContainerId;
    /**
     * Doubles as the EventBus event and the tag suffix, so each fragment using pages needs a
     * distinct value.
     */
    private String mPageEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded with isRegistered because EventBus refuses a second registration of the same
        // subscriber.
        if (isRegistEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideLayoutId(), container, false);
        // Kept so onDestroyView can unbind. The view can be destroyed while the fragment lives on,
        // such as in a pager or back stack.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered here, not in onDestroyView, so events still reach a fragment whose view is
        // being recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int provideLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean isRegistEvent() {
        return false;
    }

    /**
     * Puts the loading page in containerId; it posts tag on EventBus and the subscriber loads.
     */
    public void addLoadingFragment(FragmentManager fm, int containerId, String tag) {
        mPageContainerId = containerId;
        mPageEvent = tag;
        // The container and event are stored before the page is shown, so showEmpty and the error
        // methods later replace this same page with the same event.
        showPage(fm, LoadingPageFragment.newInstance(LoadingPageFragment.TYPE_LOADING, tag, null, null, null));
    }

    public void removeLoadingFragment(FragmentManager fm) {
        Fragment page = fm.findFragmentByTag(pageTag());
        if (page != null) {
            // commitAllowingStateLoss lets this run after the state is saved, such as from a late
            // network callback, instead of throwing. If no page with the tag exists, nothing
            // happens.
            fm.beginTransaction().remove(page).commitAllowingStateLoss();
        }
    }

    public void showEmpty(FragmentManager fm, String animation, String title, String subTitle) {
        // Uses the event from addLoadingFragment, so the page's retry posts the same event. Called
        // before addLoadingFragment, it does nothing.
        showPage(fm, LoadingPageFragment.newInstance(LoadingPageFragment.TYPE_EMPTY, mPageEvent, animation, title, subTitle));
    }

    public void showInternetError(FragmentManager fm) {
        showPage(fm, LoadingPageFragment.newInstance(LoadingPageFragment.TYPE_INTERNET_ERROR, mPageEvent, null, null, null));
    }

    public void showPageError(FragmentManager fm) {
        showPage(fm, LoadingPageFragment.newInstance(LoadingPageFragment.TYPE_PAGE_ERROR, mPageEvent, null, null, null));
    }

    /**
     * Several fragments may share one manager (HomeFragment and MineFragment use the activity's),
     * so each page is tagged with its event.
     */
    private String pageTag() {
        // For example, event "home" gives tag "base_page_home"; a null event gives
        // "base_page_null".
        return "base_page_" + mPageEvent;
    }

    private void showPage(FragmentManager fm, Fragment page) {
        if (mPageContainerId == 0) {
            return;
        }
        // replace discards whichever page was in the container, so only the latest state is shown.
        fm.beginTransaction().replace(mPageContainerId, page, pageTag()).commitAllowingStateLoss();
    }

    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * "Complete verification first": confirm opens identity verification.
     */
    public void showAuthConfirmDialog() {
        final AuthConfirmDialog dialog = new AuthConfirmDialog(getActivity());
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), ArtistIdentityActivity.class);
                intent.putExtra("idenStatus", 0);
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
