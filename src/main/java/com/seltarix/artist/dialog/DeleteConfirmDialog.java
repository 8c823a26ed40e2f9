/*
 * Asks for delete confirmation in a centered, non-cancellable 270 by 202 dp dialog. Cancel
 * dismisses it, and confirm runs the listener the caller set through setOnConfirmListener.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

public class DeleteConfirmDialog extends BaseDialog {
    private View view;
    private TextView mBtn_cancle;
    private TextView mBtn_confirm;
    private View.OnClickListener mOnConfirmListener;
    public DeleteConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.delete_confirm_dialog, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        lp.gravity = Gravity.CENTER;
        window.setLayout(UIUtils.dip2px(270),
                UIUtils.dip2px(202));
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }


    @Override
    protected void initView() {
        // The fields use mBtn_ names, but the views are found by the tv_cancle and tv_confirm ids
        // of this layout.
        mBtn_cancle = view.findViewById(R.id.tv_cancle);
        mBtn_confirm = view.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void setListener() {
        mBtn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener stored at this moment is the one attached, so setOnConfirmListener must
        // come before setListener runs; with a null listener, confirm does nothing.
        mBtn_confirm.setOnClickListener(mOnConfirmListener);
    }

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }
    @Override
    protected void setData() {

    }

}
