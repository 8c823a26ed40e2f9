/*
 * Shows a bottom sheet that shares a shop as a web link to WeChat, WeChat Moments, QQ or Sina
 * through the UMeng share API, and also has a poster button that hands control back to the caller.
 * The constructor stores the shop's name, image and link, and shareAction turns them into a UMWeb
 * with a fixed description. Shortly after show, five buttons fade in and bounce in a staggered
 * order. Dismissing removes any pending start, cancels running animations and makes every button
 * transparent again, so later shows repeat the entrance.
 */
package com.seltarix.artist.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class HomeShareDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    private TextView tv_cancle;
    private LinearLayout ll_wechat, ll_circle, ll_qq, ll_sina, ll_poster;
    /**
     * This Handler is bound to the looper of the thread that constructs the dialog. show uses it
     * to delay the entrance, and dismiss uses it to cancel that delay.
     */
    private Handler mHandler = new Handler();
    private AnimatorSet mAlphaSet;
    private AnimatorSet mTranSet;
    private int index;
    private OnPosterListener mOnPosterListener;
    private Context context;
    private String shop_name;
    private String shop_url;
    private String shop_img;

    public interface OnPosterListener {
        void onPosterClick();
    }

    /**
     * Receives poster taps. If none is set, the poster button does nothing and the sheet stays
     * open.
     */
    public void setOnPosterListener(OnPosterListener onPosterListener) {
        this.mOnPosterListener = onPosterListener;
    }

    public HomeShareDialog(Context context, String shop_name, String shop_img, String shop_url) {
        super(context);
        this.context = context;
        this.shop_name = shop_name;
        this.shop_img = shop_img;
        this.shop_url = shop_url;
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_share, null);
        setContentView(view);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();

        // The sheet is full screen width, 357 dp tall and anchored to the bottom; back presses and
        // outside taps close it.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = UIUtils.dip2px(357);
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);


    }

    /**
     * This follows the same two-set scheme as the goods share sheet, with the poster button added
     * in fifth place. Its fade starts at 800 ms and ends at 1000 ms. Its bounce starts at 400 +
     * 600 = 1000 ms and ends at 1200 ms, which makes it the last motion of the entrance.
     */
    private void startInAnim() {
        mAlphaSet = new AnimatorSet();
        Animator wechat_anim = createAlphaAnim(ll_wechat, 0);
        Animator circle_anim = createAlphaAnim(ll_circle, 200);
        Animator qq_anim = createAlphaAnim(ll_qq, 400);
        Animator sina_anim = createAlphaAnim(ll_sina, 600);
        Animator ll_poster_anim = createAlphaAnim(ll_poster, 800);
        mAlphaSet.playTogether(wechat_anim, circle_anim, qq_anim, sina_anim, ll_poster_anim);

        mTranSet = new AnimatorSet();
        Animator wechat_trans = createTranAnim(ll_wechat, 0);
        Animator circle_trans = createTranAnim(ll_circle, 150);
        Animator qq_trans = createTranAnim(ll_qq, 300);
        Animator sina_trans = createTranAnim(ll_sina, 450);
        Animator ll_poster_trans = createTranAnim(ll_poster, 600);
        mTranSet.playTogether(wechat_trans, circle_trans, qq_trans, sina_trans, ll_poster_trans);
        mTranSet.setStartDelay(400);
        mAlphaSet.start();
        mTranSet.start();
    }

    public Animator createAlphaAnim(View view, long startDelay) {
        // Fades the view from fully transparent to opaque over 200 ms, starting after the given
        // delay.
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(200);
        animator.setStartDelay(startDelay);
        return animator;
    }

    public Animator createTranAnim(View view, long startDelay) {
        // Dips the view 20 pixels down and brings it back within 200 ms. Since the value is in
        // pixels, the distance varies with screen density.
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 20f, 0f);
        animator.setDuration(200);
        animator.setStartDelay(startDelay);
        return animator;
    }

    @Override
    public void show() {
        super.show();
        // startInAnim runs 200 ms after the dialog is shown. If dismiss happens first, the removed
        // runnable never runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startInAnim();
            }
        }, 200);
    }

    @Override
    protected void initView() {
        tv_cancle = view.findViewById(R.id.tv_cancle);
        ll_wechat = view.findViewById(R.id.ll_wechat);
        ll_circle = view.findViewById(R.id.ll_circle);
        ll_qq = view.findViewById(R.id.ll_qq);
        ll_sina = view.findViewById(R.id.ll_sina);
        ll_poster = view.findViewById(R.id.ll_poster);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void dismiss() {
        // Removing every pending message stops a delayed startInAnim from firing after the sheet
        // has closed.
        mHandler.removeCallbacksAndMessages(null);
        if (mAlphaSet != null && mAlphaSet.isRunning()) {
            mAlphaSet.cancel();
        }
        if (mTranSet != null && mTranSet.isRunning()) {
            mTranSet.cancel();
        }
        // Null checks allow dismiss to run before initView. Setting alpha to 0 hides all five
        // buttons until the next entrance fades each of them in from zero.
        if (ll_wechat != null) {
            ll_wechat.setAlpha(0f);
        }
        if (ll_circle != null) {
            ll_circle.setAlpha(0f);
        }
        if (ll_qq != null) {
            ll_qq.setAlpha(0f);
        }
        if (ll_sina != null) {
            ll_sina.setAlpha(0f);
        }
        if (ll_poster != null) {
            ll_poster.setAlpha(0f);
        }
        super.dismiss();
    }

    @Override
    protected void setListener() {

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_wechat.setOnClickListener(HomeShareDialog.this::onClick);

        ll_circle.setOnClickListener(HomeShareDialog.this::onClick);

        ll_qq.setOnClickListener(HomeShareDialog.this::onClick);

        ll_sina.setOnClickListener(HomeShareDialog.this::onClick);

        // The poster button uses the same onClick as the platform buttons, but it branches off
        // there before any share is built.
        ll_poster.setOnClickListener(HomeShareDialog.this::onClick);
    }

    @Override
    public void onClick(View v) {
        SHARE_MEDIA share_media;
        switch (v.getId()) {
            case R.id.ll_circle:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            // A poster tap only notifies the listener and returns. No share is started, and the
            // sheet is not dismissed here, so closing it is left to the listener.
            case R.id.ll_poster:
                if (mOnPosterListener != null) {
                    mOnPosterListener.onPosterClick();
                }
                return;
            case R.id.ll_qq:
                share_media = SHARE_MEDIA.QQ;
                break;
            case R.id.ll_sina:
                share_media = SHARE_MEDIA.SINA;
                break;
            case R.id.ll_wechat:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            default:
                // Ids not listed above return without doing anything, so only the four platform
                // buttons reach shareAction.
                return;
        }
        shareAction(share_media);
    }

    /**
     * 分享事件的处理
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }

    };

    /**
     * The shop link is the share target, the shop name is the title, the shop image is the
     * thumbnail, and the description is a fixed text instead of a value passed in. The share is
     * launched from the activity that getmActivity returns, with umShareListener as the callback.
     * The sheet is dismissed right after share is called, without waiting for the result.
     */
    private void shareAction(SHARE_MEDIA share_media) {
        UMWeb umWeb = new UMWeb(shop_url);
        umWeb.setTitle(shop_name);
        Log.e("shop_url===",shop_url);
        umWeb.setThumb(new UMImage(context, shop_img));
        umWeb.setDescription("发现好货！推荐一家不错的艺术小店");
        new ShareAction(getmActivity())
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withText("分享内容")
                .withMedia(umWeb)
                .share();

        dismiss();
    }
}
