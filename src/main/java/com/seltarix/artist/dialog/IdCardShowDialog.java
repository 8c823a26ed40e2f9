/*
 * Shows an identity card image in a fixed-width, centred dialog that only its close button can
 * dismiss. init inflates the layout and sizes the window. initView then finds the image and close
 * views inside that layout and applies the drawable, and setListener wires the close button, so
 * they depend on running in that order.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

/**
 * 身份证展示Dialog
 */


public class IdCardShowDialog extends BaseDialog {

    private View view;

    private Drawable drawable;

    private ImageView imageView;
    private ImageView mBtn_cancle;

    public IdCardShowDialog(Context context, Drawable drawable) {
        super(context);

        this.drawable = drawable;
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.id_card_show_dialog_layout, null);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        lp.gravity = Gravity.CENTER;
        window.setLayout(UIUtils.dip2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(lp);
        // Neither an outside touch nor the back key closes this dialog, so the close button wired
        // in setListener is the only exit.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        imageView = (ImageView) view.findViewById(R.id.image);
        mBtn_cancle = (ImageView) view.findViewById(R.id.btn_cancel);

        // With a null drawable, the image keeps whatever background the layout gives it.
        if (drawable != null) {
            imageView.setBackground(drawable);
        }
    }

    @Override
    protected void setListener() {
        mBtn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void setData() {

    }
}
