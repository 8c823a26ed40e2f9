/*
 * Centred, fixed-size confirm/cancel dialog for republishing, closed only by its cancel button or
 * by the caller's code. Cancel dismisses it directly, while confirm runs whatever
 * View.OnClickListener the caller supplied. init must inflate the layout before initView looks up
 * the two buttons, and setListener needs those buttons.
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

/**
 * 重新发布dialog
 */
public class RePublishDialog extends BaseDialog {

    private View view;
    private TextView mBtn_cancle;
    private TextView mBtn_confirm;


    private View.OnClickListener mOnConfirmListener;

    public RePublishDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.re_publish_dialog, null);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        lp.gravity = Gravity.CENTER;
        window.setLayout(UIUtils.dip2px(270), UIUtils.dip2px(202));
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        mBtn_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        mBtn_confirm = (TextView) view.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void setListener() {
        mBtn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The listener field is read here, once, so setOnConfirmListener must be called before
        // setListener runs. A null value leaves confirm doing nothing, and the dialog is not
        // dismissed on confirm.
        mBtn_confirm.setOnClickListener(mOnConfirmListener);
    }

    @Override
    protected void setData() {

    }

    public void setOnConfirmListener(View.OnClickListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

}
