/*
 * Confirm/cancel dialog whose settings travel in its arguments Bundle. Builder.build packs texts,
 * colours, flags, listener and text gravity under the key constants, and onActivityCreated reads
 * them back after onCreateView has bound the views. onResume then sizes the window to 270 dp,
 * centres it, and applies the outside-touch and back-key rules. The listener is the host
 * activity's if it implements OnConfirmClickListener, replaced by the Builder's when one was
 * given. Both buttons call the listener and then dismiss.
 */
package com.seltarix.artist.shopInfo.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.ScreenUtils;

import java.io.Serializable;

public class ConfirmCancleDaialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by Builder.build and onActivityCreated; each value is written and read
     * under the same key.
     */
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String CANCLE_TEXT = "cancle_text";
    public static final String IS_CANCLEABLE = "is_cancleable";
    public static final String IS_SHOWCALCLE = "is_showcalcle";
    public static final String IS_BACKABLE = "is_backable";
    public static final String CONFIRM_TEXT = "confirm_text";
    public static final String CANCLE_COLOR = "cancle_color";
    public static final String CONFIRM_COLOR = "confirm_color";
    public static final String CLICK_LISTENER = "click_listener";
    public static final String TEXT_GRAVITY = "text_gravity";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_cancle)
    TextView mBtnCancle;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.divider_cancle_confirm)
    View divider;

    private String title;
    private String content;
    private String cancleText;
    private String confirmText;
    /**
     * Colours hold -1 from the Builder when unset; onActivityCreated replaces -1 with a fixed
     * colour.
     */
    private int confirmColor;
    private int cancleColor;
    private boolean isCancalable;
    private int textGravity;
    /**
     * These defaults are overwritten in onActivityCreated by the Bundle values, where the
     * Builder's own defaults apply.
     */
    private boolean isBackable = true;
    private boolean isShowCancle = true;
    private boolean isClick = false;

    private View mLayoutView;

    private OnConfirmClickListener mConfirmClickListener;

    public static ConfirmCancleDaialogFragment newInstance() {
        return new ConfirmCancleDaialogFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setDimAmount(0.6f);
        window.setLayout(ScreenUtils.dip2px(getActivity(), 270), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // isCancalable and isBackable were already read in onActivityCreated, which runs before
        // onResume.
        getDialog().setCanceledOnTouchOutside(isCancalable);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 不允许返回时屏蔽 back 键
                return keyCode == KeyEvent.KEYCODE_BACK && !isBackable;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof OnConfirmClickListener) {
            mConfirmClickListener = (OnConfirmClickListener) getActivity();
        }
        // getArguments() is used directly, so the fragment needs arguments like those
        // Builder.build sets.
        Bundle args = getArguments();
        content = args.getString(CONTENT);
        title = args.getString(TITLE);
        cancleText = args.getString(CANCLE_TEXT);
        confirmText = args.getString(CONFIRM_TEXT);
        // With no stored value the field's 0 is the default; the Builder always stores a value, -1
        // when unset.
        cancleColor = args.getInt(CANCLE_COLOR, cancleColor);
        if (cancleColor == -1) {
            cancleColor = Color.parseColor("#FFFE3824");
        }
        confirmColor = args.getInt(CONFIRM_COLOR, confirmColor);
        if (confirmColor == -1) {
            confirmColor = Color.parseColor("#FF0076FF");
        }
        isCancalable = args.getBoolean(IS_CANCLEABLE);
        isShowCancle = args.getBoolean(IS_SHOWCALCLE);
        isBackable = args.getBoolean(IS_BACKABLE);
        // The listener travels inside the Bundle, which is why OnConfirmClickListener extends
        // Serializable. Without one from the Builder the host activity's stays.
        if (args.getSerializable(CLICK_LISTENER) != null) {
            mConfirmClickListener = (OnConfirmClickListener) args.getSerializable(CLICK_LISTENER);
        }
        // 0, the Builder's default, becomes CENTER_HORIZONTAL; any other value is passed to
        // setGravity as given.
        textGravity = args.getInt(TEXT_GRAVITY);
        textGravity = textGravity == 0 ? Gravity.CENTER_HORIZONTAL : textGravity;
        mTvContent.setGravity(textGravity);
        mTvContent.setText(content);
        // A null or empty title leaves mTvTitle with the visibility its layout gives it.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        // Hiding the cancel button also hides the divider, so the confirm button stands alone.
        mBtnCancle.setVisibility(isShowCancle ? View.VISIBLE : View.GONE);
        divider.setVisibility(isShowCancle ? View.VISIBLE : View.GONE);
        mBtnCancle.setTextColor(cancleColor);
        mBtnCancle.setText(cancleText);
        mBtnConfirm.setTextColor(confirmColor);
        mBtnConfirm.setText(confirmText);
    }

    @Override
    public void onDestroyView() {
        // Cleared so neither the activity nor the Builder's listener is held after the view is
        // destroyed; onClick checks for null.
        mConfirmClickListener = null;
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the title bar before the layout is inflated and the views are bound.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayoutView = inflater.inflate(R.layout.dialog_confirm_cancle, container, false);
        ButterKnife.bind(this, mLayoutView);
        return mLayoutView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        if (!isClick)
            return;
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_confirm})
    public void onClick(View view) {
        // The listener is called before dismiss, so the callback runs while the dialog is still
        // attached.
        switch (view.getId()) {
            case R.id.btn_cancle:
                if (mConfirmClickListener != null)
                    mConfirmClickListener.onCancleClick();
                dismiss();
                break;
            case R.id.btn_confirm:
                if (mConfirmClickListener != null)
                    mConfirmClickListener.onConfirmClick();
                dismiss();
                break;
        }
    }

    /**
     * Collects dialog settings and writes them into the arguments Bundle in build; any setter left
     * unused keeps the default shown here.
     */
    public static class Builder {
        private String content;
        private String title;
        private String cancleText;
        private String confirmText;
        private int confirmColor = -1;
        private int cancleColor = -1;
        private boolean isCancalable;
        private boolean isShowCancle = true;
        private boolean isBackable = true;//是否支持返回点击
        private OnConfirmClickListener mOnConfirmClickListener;
        private int gravity;

        /**
         * Each call makes a new fragment. A null listener is stored as null and ignored by
         * onActivityCreated, so the host activity's listener stays.
         */
        public ConfirmCancleDaialogFragment build() {
            ConfirmCancleDaialogFragment dialog = ConfirmCancleDaialogFragment.newInstance();
            Bundle mBundle = new Bundle();
            mBundle.putString(CONTENT, content);
            mBundle.putString(TITLE, title);
            mBundle.putString(CANCLE_TEXT, cancleText);
            mBundle.putString(CONFIRM_TEXT, confirmText);
            mBundle.putInt(CANCLE_COLOR, cancleColor);
            mBundle.putInt(CONFIRM_COLOR, confirmColor);
            mBundle.putBoolean(IS_CANCLEABLE, isCancalable);
            mBundle.putBoolean(IS_BACKABLE, isBackable);
            mBundle.putBoolean(IS_SHOWCALCLE, isShowCancle);
            mBundle.putSerializable(CLICK_LISTENER, mOnConfirmClickListener);
            mBundle.putInt(TEXT_GRAVITY, gravity);
            dialog.setArguments(mBundle);
            return dialog;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Leaving this at -1 selects the fixed cancel colour in onActivityCreated.
         */
        public Builder setCancleColor(int cancleColor) {
            this.cancleColor = cancleColor;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public Builder setCancalable(boolean cancalable) {
            isCancalable = cancalable;
            return this;
        }

        public Builder setBackable(boolean backable) {
            isBackable = backable;
            return this;
        }

        public Builder setShowCancle(boolean showCancle) {
            isShowCancle = showCancle;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
            mOnConfirmClickListener = onConfirmClickListener;
            return this;
        }

        /**
         * 0, the default, makes onActivityCreated use CENTER_HORIZONTAL.
         */
        public Builder setTextGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }
    }

    /**
     * onActivityCreated replaces the listener with the host activity's or the Builder's, where
     * there is one, so this only has lasting effect when called after that.
     */
    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    /**
     * onConfirmClick runs for btn_confirm and onCancleClick for btn_cancle, each just before
     * dismiss.
     */
    public interface OnConfirmClickListener extends Serializable {
        void onConfirmClick();

        void onCancleClick();
    }
}
