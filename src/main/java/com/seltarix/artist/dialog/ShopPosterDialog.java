/*
 * Shows a shop poster bitmap above a row of share targets and reports the chosen target to an
 * OnShareListener. initView finds the views, starts the slide-up of the share bar and the scale-in
 * of the poster, and shows the bitmap set earlier. dismiss is overridden to play exit animations
 * first. The real dismissal happens only when the share bar's slide-down ends, and isAnimation
 * blocks repeat calls meanwhile.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.artist.R;

/**
 * 类名：ShopPosterDialog <br>
 * 店铺海报分享dialog
 */

public class ShopPosterDialog extends BaseDialog implements View.OnClickListener {

    private View view;
    private ImageView mIv_shop_poster;
    private LinearLayout ll_bottom_share;
    private LinearLayout ll_wechat;
    private LinearLayout ll_circle;
    private LinearLayout ll_qq;
    private LinearLayout ll_sina;
    private LinearLayout ll_down;
    private TextView tv_cancle;

    private OnShareListener mOnShareListener;
    private Bitmap bitmap;
    /**
     * True from the start of an exit animation until its end callback closes the dialog.
     */
    private boolean isAnimation = false;

    public void setOnShareListener(OnShareListener mOnShareListener) {
        this.mOnShareListener = mOnShareListener;
    }

    public ShopPosterDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop_poster_share, null);
        setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        // The back key is allowed; Dialog.cancel calls dismiss, so it also goes through the
        // animated exit.
        setCancelable(true);
    }

    @Override
    protected void initView() {
        mIv_shop_poster = (ImageView) view.findViewById(R.id.iv_shop_poster);
        ll_bottom_share = (LinearLayout) view.findViewById(R.id.ll_bottom_share);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ll_circle = (LinearLayout) view.findViewById(R.id.ll_circle);
        ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        ll_sina = (LinearLayout) view.findViewById(R.id.ll_sina);
        ll_down = (LinearLayout) view.findViewById(R.id.ll_down);

        slideToUp(ll_bottom_share);
        scaleIn(mIv_shop_poster);

        // The bitmap must be set with setBitmap before initView runs; a later call is not shown
        // unless the caller updates the view from getPoster. A null bitmap leaves the poster
        // empty.
        mIv_shop_poster.setImageBitmap(bitmap);
    }

    public ImageView getPoster() {
        return mIv_shop_poster;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void setListener() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ll_wechat.setOnClickListener(this);
        ll_circle.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_sina.setOnClickListener(this);
        ll_down.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    public void startInAnim() {
    }

    @Override
    public void dismiss() {
        // A second dismiss during the exit, from cancel or back, is ignored so the animations are
        // not restarted.
        if (isAnimation) return;
        isAnimation = true;
        //执行退出动画
        slideToDown(ll_bottom_share);
        // Both animations last 300 ms, but only slideToDown's end listener closes the dialog, so
        // the poster's scale-out is not awaited separately.
        scaleOut(mIv_shop_poster);
    }

    public void scaleIn(View view) {
        // Scales from 0 to 1 on both axes about the view's own centre (pivot 0.5, 0.5) over 300
        // ms; fill-after keeps the final frame.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public void scaleOut(View view) {
        Animation animation = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public void slideToUp(View view) {
        // Y moves from one own height below (1.0) to its laid-out place (0.0), so the bar rises
        // into view while X stays put.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        slide.setDuration(300);
        view.startAnimation(slide);
    }

    public Animation slideToDown(View view) {
        // The reverse of slideToUp: Y goes from 0.0 to one own height down, and fill-after holds
        // it off-position until the window goes away.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        slide.setDuration(300);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is reset before calling the superclass dismiss, which bypasses this
                // class's override so the window actually closes.
                isAnimation = false;
                ShopPosterDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return slide;
    }

    @Override
    public void onClick(View v) {
        int type;
        switch (v.getId()) {
            case R.id.ll_circle:
                type = OnShareListener.TYPE_CIRCLE;
                break;
            case R.id.ll_qq:
                type = OnShareListener.TYPE_QQ;
                break;
            case R.id.ll_sina:
                type = OnShareListener.TYPE_SINA;
                break;
            case R.id.ll_down:
                type = OnShareListener.TYPE_DOWNLOAD;
                break;
            default:
                // ll_wechat has no case of its own and lands here, and any other clicked id would
                // also be reported as WeChat.
                type = OnShareListener.TYPE_WECHAT;
                break;
        }
        if (mOnShareListener != null) {
            mOnShareListener.onShareClick(type);
        }
    }

}
