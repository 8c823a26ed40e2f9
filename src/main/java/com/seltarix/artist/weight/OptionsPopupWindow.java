/*
 * Builds an options menu as a full-width PopupWindow whose layout holds twelve hidden option rows
 * and a cancel button. Callers get the shared instance, reveal the rows they need with the
 * setoptionsNText methods, can dim their Activity with setAlpha, and then call showAtLocation.
 * Every dismissal runs one listener, whether it comes from the cancel button, an outside touch or
 * dismiss(). That listener sets the stored Activity window's alpha back to 1 and hides all twelve
 * rows, so each showing must fill its rows again. The static instance lasts until clearInstance is
 * called.
 */
package com.seltarix.artist.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.artist.R;

/**
 * The class is its own click listener, but only for the cancel button wired up in
 * initOptionsPopup; option rows get listeners from the caller.
 */
public class OptionsPopupWindow implements View.OnClickListener {
    /**
     * Created once in the constructor; every setter, showAtLocation and dismiss work on this one
     * popup and its content view.
     */
    private PopupWindow optionsPopup;
    /**
     * Process-wide cache returned by getInstence; it stays set across screens until clearInstance
     * nulls it.
     */
    private static OptionsPopupWindow instence;
    /**
     * The window whose alpha the dismiss listener resets to 1; it starts as the constructor's
     * context and is replaced by each non-null context passed to setAlpha.
     */
    private Context mContext;

    public OptionsPopupWindow(Context context) {
        mContext = context;
        initOptionsPopup(context, null);
    }

    /**
     * Creates the popup only on the first call, or the first call after clearInstance; later calls
     * return the cached object and ignore their context, so the popup stays tied to the first
     * caller's context.
     */
    public static OptionsPopupWindow getInstence(Context context) {
        if (instence == null) {
            instence = new OptionsPopupWindow(context);
        }
        return instence;
    }

    /**
     * Drops the cached instance so the next getInstence inflates a new popup with that call's
     * context; the old popup is not dismissed here.
     */
    public static void clearInstance() {
        instence = null;
    }

    private void initOptionsPopup(final Context context, ViewGroup root) {
        // A null root leaves the inflated layout unattached, so the sizes passed to the
        // PopupWindow below set its width and height.
        final View view = View.inflate(context, R.layout.popup_options_layout, root);
        // Full screen width and the content's height, focusable from creation so it takes focus
        // while shown.
        optionsPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        optionsPopup.setOutsideTouchable(true);
        optionsPopup.setAnimationStyle(R.style.PopAnimTools);//设置PopupWindow弹出窗体动画效果
        // A background drawable is set alongside setOutsideTouchable so that touches outside the
        // content dismiss the popup; transparent keeps the layout's own look.
        optionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionsPopup.setFocusable(true);
        optionsPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        optionsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Routes the cancel button to onClick below, which dismisses the popup.
        view.findViewById(R.id.btn_cancle).setOnClickListener(this);
        optionsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes dimming applied through setAlpha, using whichever context setAlpha stored
                // last.
                setAlpha((float) 1, mContext);
                // Hides all twelve rows so that the next showing displays only the rows its caller
                // sets again, and rows from one menu do not carry over into the next.
                optionsPopup.getContentView().findViewById(R.id.rl_options1).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options2).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options3).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options4).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options5).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options6).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options7).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options8).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options9).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options10).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options11).setVisibility(View.GONE);
                optionsPopup.getContentView().findViewById(R.id.rl_options12).setVisibility(View.GONE);
            }
        });


    }

    /**
     * Reveals row 1 and sets its label and click listener. The listener goes on the TextView, not
     * on the row, and the popup stays open after a tap unless that listener dismisses it.
     */
    public void setoptions1Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions1 = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options1);
        TextView tvOptions1 = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options1);
        rlOptions1.setVisibility(View.VISIBLE);
        tvOptions1.setText(text);
        tvOptions1.setOnClickListener(onClickListener);
    }

    /**
     * Same steps for row 2; each setoptionsNText pairs rl_optionsN with tv_optionsN, and calling
     * one twice just replaces the text and listener.
     */
    public void setoptions2Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options2);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options2);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions3Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options3);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options3);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions4Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options4);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options4);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions5Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options5);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options5);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions6Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options6);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options6);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions7Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options7);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options7);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions8Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options8);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options8);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions9Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options9);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options9);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions10Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options10);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options10);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions11Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options11);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options11);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    public void setoptions12Text(CharSequence text, View.OnClickListener onClickListener) {
        RelativeLayout rlOptions = (RelativeLayout) optionsPopup.getContentView().findViewById(R.id.rl_options12);
        TextView tvOptions = (TextView) optionsPopup.getContentView().findViewById(R.id.tv_options12);
        rlOptions.setVisibility(View.VISIBLE);
        tvOptions.setText(text);
        tvOptions.setOnClickListener(onClickListener);
    }

    /**
     * Direct access to the popup; dismissing through it still runs the listener that restores
     * alpha and hides the rows.
     */
    public PopupWindow getOptionsPopup() {
        return optionsPopup;
    }

    /**
     * Sets the alpha of the whole Activity window, for example 0.5f to dim the screen behind the
     * popup and 1f to restore it. A null context returns at once and leaves mContext unchanged.
     */
    public void setAlpha(float alpha, Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        // The context must be an Activity; any other Context type throws ClassCastException here.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Gravity and the x and y offsets pass to PopupWindow unchanged; for example, Gravity.BOTTOM
     * with 0, 0 places the popup at the bottom edge of the parent's window.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        optionsPopup.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        optionsPopup.dismiss();
    }

    @Override
    public void onClick(View v) {

        // Only btn_cancle is registered with this listener, so any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
        }
    }
}
