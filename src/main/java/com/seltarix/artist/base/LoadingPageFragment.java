/*
 * A page placed in a fragment's container. Its arguments choose loading, empty or one of two
 * errors, and carry the event name. A loading page does not fetch anything: it posts the event
 * String on EventBus, and the subscriber in the owning fragment does the work. Every subscriber
 * taking a String receives it, so each must compare it with its own event. The retry button
 * replaces the page in its container with a new loading page under the same tag, which posts the
 * same event again.
 */
package com.seltarix.artist.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.seltarix.artist.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The page BaseFragment puts in a fragment's loading container. The loading page posts its event
 * String on EventBus once shown, and the fragment's subscriber then loads; the empty and error
 * pages' retry button puts a loading page back, which posts again.
 */
public class LoadingPageFragment extends Fragment {

    /**
     * Any type other than these first three is shown as a page error, the else branch below.
     */
    static final int TYPE_LOADING = 0;
    static final int TYPE_EMPTY = 1;
    static final int TYPE_INTERNET_ERROR = 2;
    static final int TYPE_PAGE_ERROR = 3;

    /**
     * Per instance, so a view recreated for the same fragment does not post again. A new instance,
     * as from retry, always posts.
     */
    private boolean mPosted;

    static LoadingPageFragment newInstance(int type, String event, String animation, String title, String subTitle) {
        LoadingPageFragment fragment = new LoadingPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("event", event);
        bundle.putString("animation", animation);
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        int type = bundle.getInt("type");
        final String event = bundle.getString("event");
        if (type == TYPE_LOADING) {
            if (!mPosted) {
                mPosted = true;
                EventBus.getDefault().post(event);
            }
            // A loading page keeps the layout's progress indicator and sets up nothing else.
            return;
        }
        // Every non-loading page hides the progress and shows a retry button.
        view.findViewById(R.id.base_page_progress).setVisibility(View.GONE);
        TextView title = view.findViewById(R.id.base_page_title);
        TextView sub = view.findViewById(R.id.base_page_sub);
        if (type == TYPE_EMPTY) {
            title.setText(bundle.getString("title"));
            sub.setText(bundle.getString("subTitle"));
            sub.setVisibility(View.VISIBLE);
            LottieAnimationView lottie = view.findViewById(R.id.base_page_lottie);
            lottie.setVisibility(View.VISIBLE);
            // The name is an asset file for Lottie, as passed to BaseFragment.showEmpty.
            lottie.setAnimation(bundle.getString("animation"));
            lottie.playAnimation();
        } else if (type == TYPE_INTERNET_ERROR) {
            title.setText("网络连接失败，请检查网络");
        } else {
            title.setText("页面出错了，请稍后再试");
        }
        View retry = view.findViewById(R.id.base_page_retry);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces itself in its own container, found through getId. It keeps getTag so
                // BaseFragment's tag lookups still find the new page.
                getFragmentManager().beginTransaction()
                        .replace(getId(), newInstance(TYPE_LOADING, event, null, null, null), getTag())
                        .commitAllowingStateLoss();
            }
        });
    }
}
