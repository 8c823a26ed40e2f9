/*
 * Bottom-anchored sheet offering album, camera or cancel, used to choose an image source. init
 * sizes it to the screen width less a margin and adds a bottom gap. initView finds the three text
 * buttons, and setListener attaches cancel plus the two caller-supplied listeners.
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
import com.seltarix.artist.emotionkeyboard.utils.ScreenUtils;
import com.seltarix.artist.utils.DensityUtils;

/**
 * 选择相册或拍照dialog
 */
public class SelectChoiceDialog extends BaseDialog {

    private View view;

    private View.OnClickListener mOnChooseAlbumListener;
    private View.OnClickListener mOnTakePhotoListener;

    private TextView pop_camera_tv_album;
    private TextView pop_camera_tv_photo;
    private TextView pop_camera_tv_cancel;

    public SelectChoiceDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_camera, null);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.BottomTranAnim);
        lp.gravity = Gravity.BOTTOM;
        // The width is the screen width minus DensityUtils.dip2px(mContext, 20), and the decor
        // view's bottom padding lifts the sheet off the screen edge.
        lp.width = ScreenUtils.getScreenWidth(mContext.getApplicationContext())- DensityUtils.dip2px(mContext, 20);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0,0,0, DensityUtils.dip2px(mContext,10));
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        pop_camera_tv_album = (TextView) view.findViewById(R.id.pop_camera_tv_album);
        pop_camera_tv_photo = (TextView) view.findViewById(R.id.pop_camera_tv_photo);
        pop_camera_tv_cancel = (TextView) view.findViewById(R.id.pop_camera_tv_cancel);
    }

    @Override
    protected void setListener() {
        pop_camera_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() notifies any cancel listener registered on the dialog, and dismiss
                // follows.
                cancel();
                dismiss();
            }
        });
        // Both listeners are read here, so they must be set before setListener runs. A null one
        // leaves that option inert, and neither option closes the dialog by itself.
        pop_camera_tv_album.setOnClickListener(mOnChooseAlbumListener);
        pop_camera_tv_photo.setOnClickListener(mOnTakePhotoListener);
    }

    @Override
    protected void setData() {

    }

    public void setOnChooseAlbumListener(View.OnClickListener mOnChooseAlbumListener) {
        this.mOnChooseAlbumListener = mOnChooseAlbumListener;
    }

    public void setOnTakePhotoListener(View.OnClickListener mOnTakePhotoListener) {
        this.mOnTakePhotoListener = mOnTakePhotoListener;
    }
}
