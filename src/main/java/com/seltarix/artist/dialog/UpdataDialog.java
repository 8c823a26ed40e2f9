/*
 * Asks the user to update the app. Callers create it, set the version name and the two click
 * listeners, and then show it; on the first show the base class inflates the layout, wires the
 * buttons and writes the version text. Each button closes the dialog first and then calls the
 * caller's listener, if one is set.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

/**
 * 版本更新提示: the new version name with "update now" and "not now"; either button closes it
 * before its listener runs.
 */
public class UpdataDialog extends BaseDialog {
    private View view;
    private TextView mTvVersion;
    private TextView mBtnNow;
    private TextView mBtnNot;
    /**
     * Read only in setData, which runs once in onCreate, so it must be set before the first show;
     * later changes never reach the text.
     */
    private String mVersionName;
    private View.OnClickListener mOnNowListener;
    private View.OnClickListener mOnNotListener;

    public UpdataDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.base_dialog_updata, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // The width is fixed at 280 dp, converted to px, and the height follows the content.
        window.setLayout(UIUtils.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the buttons close it, so "not now" always runs (a forced update exits there).
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        mTvVersion = view.findViewById(R.id.base_tv_updata_version);
        mBtnNow = view.findViewById(R.id.base_btn_updata_now);
        mBtnNot = view.findViewById(R.id.base_btn_updata_not);
    }

    @Override
    protected void setListener() {
        mBtnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the dialog closes even when no listener is set
                // or the listener throws.
                dismiss();
                if (mOnNowListener != null) {
                    mOnNowListener.onClick(v);
                }
            }
        });
        mBtnNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnNotListener != null) {
                    mOnNotListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void setData() {
        mTvVersion.setText("发现新版本 " + mVersionName);
    }

    public void setNewVersionsName(String versionName) {
        mVersionName = versionName;
    }

    /**
     * Can be set before or after show, because the button handlers read the field only when
     * clicked.
     */
    public void setOnClickUpdataNowListener(View.OnClickListener listener) {
        mOnNowListener = listener;
    }

    public void setOnClickUpdataNotListener(View.OnClickListener listener) {
        mOnNotListener = listener;
    }
}
