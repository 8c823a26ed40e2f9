/*
 * Pull-down refresh header for SmartRefreshLayout that shows a Lottie spinner and a hint text.
 * initView builds a 65dp inner layout with a centered 35dp animation and a hint text along its
 * bottom. onStateChanged swaps which of the two is visible as the layout moves through the
 * pulling, release and refreshing states. onStartAnimator loops circle_loading.json, and onFinish
 * plays ok.json once and tells the layout to wait before retracting. The three public static
 * strings are read at each state change, so reassigning them changes the text shown from then on,
 * for every instance.
 */
package com.seltarix.artist.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 下拉刷新头部，用 Lottie 动画和提示文字显示刷新状态
 * <p>修改String 支持自定义文字
 */

public class CircleHeader extends RelativeLayout implements RefreshHeader {
    private LottieAnimationView mLoadingView;
    private TextView releaseText;
    /**
     * Static and non-final, so the value is shared by every header and can be replaced at run
     * time.
     */
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "推荐中...";
    public static String REFRESH_HEADER_PULLDOWN = "下拉即可刷新...";

    private String mOkJson;

    public CircleHeader(Context context) {
        this(context, null);
    }
    public CircleHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        //内容栏
        LayoutParams params;

        RelativeLayout layout = new RelativeLayout(context);

        mLoadingView = new LottieAnimationView(context);
        mLoadingView.setAnimation("circle_loading.json");
        mLoadingView.setRepeatCount(ValueAnimator.INFINITE);
        params = new LayoutParams(DensityUtil.dp2px(35), DensityUtil.dp2px(35));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Visible when built, but the PullDownToRefresh state hides it again until Refreshing.
        mLoadingView.setVisibility(VISIBLE);
        layout .addView(mLoadingView, params);

        //进度条文字
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtil.dp2px(6);
        releaseText = new TextView(context);
        releaseText.setText(REFRESH_HEADER_PULLDOWN);
        releaseText.setTextColor(0xffa6a6a6);
        // The single-argument setTextSize takes scaled pixels, so this is 12sp.
        releaseText.setTextSize(12);
        layout.addView(releaseText, params);


        // Everything sits in one inner layout that is full width and 65dp tall.
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(65)));



    }


    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        // Forwards to onPulling, which is empty, so nothing changes while the header springs back
        // either.
        onPulling(percent, offset, headerHeight, extendHeight);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {
    }


    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }


    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }


    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Reloads the looping animation, because onFinish switched the view to ok.json with zero
        // repeats; without this step every later refresh would play ok.json once instead of
        // spinning.
        mLoadingView.setAnimation("circle_loading.json");
        mLoadingView.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {

            // The success flag is not checked, so ok.json plays after both successful and failed
            // refreshes.
            mLoadingView.setAnimation("ok.json");
            mLoadingView.setRepeatCount(0);
            mLoadingView.playAnimation();

        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                releaseText.setVisibility(VISIBLE);
                releaseText.setText(REFRESH_HEADER_PULLDOWN);
                mLoadingView.setVisibility(GONE);
                break;
            case Refreshing:
                // The refreshing text is set but hidden, so only the animation shows while
                // refreshing.
                releaseText.setVisibility(GONE);
                releaseText.setText(REFRESH_HEADER_REFRESHING);
                mLoadingView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                // Once the drag passes the release threshold, the spinner is hidden and the
                // release hint shows in its place.
                mLoadingView.setVisibility(GONE);
                releaseText.setVisibility(VISIBLE);
                releaseText.setText(REFRESH_HEADER_RELEASE);
                break;
            case ReleaseToTwoLevel:
                break;
            case RefreshReleased:
            case RefreshFinish:
            case Loading:
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, which matches the empty onHorizontalDrag.
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round to the nearest pixel, e.g. 35dp at density 3.0
        // gives 105.5, which becomes 105.
        return (int) (dpValue * scale + 0.5f);
    }
}
