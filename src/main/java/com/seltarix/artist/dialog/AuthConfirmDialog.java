/*
 * Shows a centered confirmation dialog 270 dp wide that back presses and outside taps cannot
 * close, so its two buttons are the only way out. Cancel simply dismisses it, while confirm runs
 * whatever click listener the caller passed to setOnConfirmListener.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

public class AuthConfirmDialog extends BaseDialog {
    private View view;
    private TextView mBtn_cancle;
    private TextView mBtn_confirm;
    private View.OnClickListener mOnConfirmListener;
    public AuthConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_auth_confirm, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        lp.gravity = Gravity.CENTER;
        // Only the width is fixed: 270 dp is converted to pixels, and the height wraps the
        // inflated layout's content.
        window.setLayout(UIUtils.dip2px(270),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    protected void initView() {
        mBtn_cancle = view.findViewById(R.id.btn_cancle);
        mBtn_confirm = view.findViewById(R.id.btn_confirm);
    }

    @Override
    protected void setListener() {
        mBtn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The field is read once, at this point, so setOnConfirmListener reaches the button only
        // if it was called before setListener runs. With a null listener, confirm does nothing,
        // and the dialog closes on confirm only if the listener itself calls dismiss.
        mBtn_confirm.setOnClickListener(mOnConfirmListener);
    }

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }
    @Override
    protected void setData() {

    }

}
