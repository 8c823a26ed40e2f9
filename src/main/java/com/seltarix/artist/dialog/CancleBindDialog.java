/*
 * Presents a centered, non-cancellable dialog with a title, a message, a cancel button that
 * dismisses it and a confirm button wired to a caller-supplied listener. The title and message
 * come from the three-argument constructor and are copied into their views in initView. With the
 * one-argument constructor, both views keep the text from the layout.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

public class CancleBindDialog extends BaseDialog {
    private View view;
    private TextView tv_cancle;
    private TextView tv_confirm;
    private TextView tv_title;
    private TextView tv_message;
    private String mTitle;
    private String mMessage;
    private View.OnClickListener mOnConfirmListener;

    public CancleBindDialog(Context context) {
        super(context);
    }
    public CancleBindDialog(Context context,String title,String message) {
        super(context);
        this.mTitle=title;
        this.mMessage=message;
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancle_bind, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        lp.gravity = Gravity.CENTER;
        // Both sides are fixed here, at 270 by 194 dp, unlike AuthConfirmDialog, which wraps its
        // height, so the title and message must fit inside that box.
        window.setLayout(UIUtils.dip2px(270),
                UIUtils.dip2px(194));
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }


    @Override
    protected void initView() {
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        // Null and empty strings are skipped rather than written, so either view keeps its layout
        // text. For example, a null title with a non-empty message replaces only the message.
        if(!TextUtils.isEmpty(mTitle)){
            tv_title.setText(mTitle);
        }
        if(!TextUtils.isEmpty(mMessage)){
            tv_message.setText(mMessage);
        }
    }

    @Override
    protected void setListener() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // As in the other confirm dialogs, the listener is captured only when this runs, so a
        // later setOnConfirmListener call has no effect on the button.
        tv_confirm.setOnClickListener(mOnConfirmListener);
    }

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    @Override
    protected void setData() {

    }

}
