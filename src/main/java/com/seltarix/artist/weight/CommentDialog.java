/*
 * A centered dialog that copies its given text to the clipboard when the copy view is tapped, then
 * closes. onCreate sets the dialog_comment layout first, then sizes the window and wires the
 * click, because initView's findViewById needs that content view. Every tap dismisses the dialog,
 * and null or empty content leaves the clipboard untouched.
 */
package com.seltarix.artist.weight;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.artist.R;

public class CommentDialog extends Dialog implements View.OnClickListener {
    private String mContent;
    private Context mContext;
    public CommentDialog(Context context, String content) {
        super(context, R.style.comment_dialog);
        mContext = context;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        initWindowParams();
        initView();
    }

    /**
     * 初始化 Window 参数
     */
    private void initWindowParams() {
        Window window = this.getWindow();
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

// 设置 Dialog 宽度
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 65% of the display width and is truncated, e.g. a 1080px wide display gives
        // a 702px dialog.
        params.width = (int) (display.getWidth() * 0.65);

// 设置 Dialog 的 Gravity
        window.setGravity(Gravity.CENTER);

        // getAttributes returns the window's own parameters, but setAttributes is what makes the
        // window apply the changed width.
        window.setAttributes(params);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        TextView copyTv = (TextView) findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(mContent)) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip's description text, not the copied content.
            ClipData mClipData = ClipData.newPlainText("Label", mContent);
            cm.setPrimaryClip(mClipData);
        }
        this.dismiss();
    }
}
