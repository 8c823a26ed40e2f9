/*
 * Bottom dialog with three buttons: cancel, photo and album. The host activity must implement
 * OnCameraListener; onActivityCreated checks this and throws otherwise, and onDestroyView drops
 * the reference. The photo and album buttons call the listener first and then dismiss. dismiss is
 * overridden so the sheet first slides down, and the real dismissal runs only when that animation
 * ends. The isAnimation flag makes extra dismiss calls during the slide do nothing. The sheet
 * slides up when its view is created.
 */
package com.seltarix.artist.shopInfo.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.emotionkeyboard.utils.ScreenUtils;
import com.seltarix.artist.utils.DensityUtils;

public class CameraDialogFragment extends DialogFragment {

    private OnCameraListener onCameraListener;
    private View mLayoutView;
    private Context mContext;
    /**
     * True only while the slide-down animation runs, between dismiss and onAnimationEnd.
     */
    private boolean isAnimation = false;

    public static CameraDialogFragment newInstance() {
        return new CameraDialogFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setDimAmount(0.6f);
        // Width is the screen width less DensityUtils.dip2px(20); bottom padding on the decor view
        // keeps the sheet dip2px(10) away from the screen's bottom edge.
        int width = ScreenUtils.getScreenWidth(getActivity().getApplicationContext()) - DensityUtils.dip2px(getActivity(), 20);
        WindowManager.LayoutParams params = window.getAttributes();
        // 显示在底部
        params.gravity = Gravity.BOTTOM;
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, DensityUtils.dip2px(getActivity(), 10));
        window.setAttributes(params);
        // A touch outside the sheet does not close it; the cancel button does.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar before the layout is inflated and bound, on top of the
        // STYLE_NO_TITLE set in onCreate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayoutView = inflater.inflate(R.layout.pop_camera, container, false);
        // Binding attaches the @OnClick handler to the three buttons through
        // CameraDialogFragment_ViewBinding.
        ButterKnife.bind(this, mLayoutView);
        mContext = getActivity();
        slideToUp(mLayoutView);
        return mLayoutView;
    }

    /**
     * 从下到上滑动
     */
    public void slideToUp(View view) {
        // Starts one full own height below the final position and moves up to it over 400 ms;
        // fill-after keeps the view at the end position.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public void onDestroyView() {
        // Cleared here so the host activity is not referenced after the view is gone; onClick
        // checks for null for this reason.
        onCameraListener = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any host that does not implement OnCameraListener fails fast with a RuntimeException
        // rather than leaving the buttons without a target.
        if (getActivity() instanceof OnCameraListener) {
            onCameraListener = (OnCameraListener) getActivity();
        } else {
            throw new RuntimeException("Activity must implements OnCameraListener");
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }

    @Override
    public void dismiss() {
        // Returns early while a slide-down is running, so a second call neither restarts the
        // animation nor dismisses twice.
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        slideToDown(mLayoutView);
    }

    /**
     * 从上到下滑动，结束后关闭对话框
     */
    public void slideToDown(View view) {
        // Moves from the current position to one full own height lower over 400 ms; fill-after
        // keeps the sheet hidden until dismissal.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setDuration(400);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                // Calls DialogFragment's own dismiss, since this class's override would only start
                // the animation again.
                CameraDialogFragment.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @OnClick({R.id.pop_camera_tv_cancel, R.id.pop_camera_tv_photo, R.id.pop_camera_tv_album})
    public void onClick(View view) {
        // The listener is called before dismiss; dismiss then starts the slide-down and the dialog
        // closes when it ends.
        switch (view.getId()) {
            case R.id.pop_camera_tv_cancel:
                dismiss();
                break;
            case R.id.pop_camera_tv_photo:
                if (onCameraListener != null) {
                    onCameraListener.onPhoto();
                }
                dismiss();
                break;
            case R.id.pop_camera_tv_album:
                if (onCameraListener != null) {
                    onCameraListener.onChoosePhoto();
                }
                dismiss();
                break;
        }
    }

    /**
     * onPhoto is called from the pop_camera_tv_photo button and onChoosePhoto from
     * pop_camera_tv_album, each just before the dialog starts closing.
     */
    public interface OnCameraListener {
        public void onPhoto();

        public void onChoosePhoto();
    }

}
