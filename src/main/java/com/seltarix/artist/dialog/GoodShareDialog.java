/*
 * Offers a bottom sheet that shares one product as a web link to WeChat, WeChat Moments, QQ or
 * Sina through the UMeng share API. The constructor stores the product's name, image, link and
 * description, and shareAction later packs them into a UMWeb. Shortly after show, the four
 * platform buttons fade in and bounce in a staggered order. Dismissing removes any pending start,
 * cancels running animations and turns the buttons transparent again, so every later show replays
 * the same entrance.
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

public class GoodShareDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    private TextView tv_cancle;
    private LinearLayout ll_wechat, ll_circle, ll_qq, ll_sina;
    /**
     * Created with the no-argument constructor, so this Handler is bound to the looper of the
     * thread that builds the dialog. The delayed entrance animation is posted through it.
     */
    private Handler mHandler = new Handler();
    /**
     * Both sets are rebuilt on every startInAnim call and kept in fields only so that dismiss can
     * cancel them while they run.
     */
    private AnimatorSet mAlphaSet;
    private AnimatorSet mTranSet;
    private int index;
    private OnPosterListener mOnPosterListener;
    private Context context;
    private String good_name;
    private String good_url;
    private String good_img;
    private String good_desc;

    public interface OnPosterListener {
        void onPosterClick();
    }

    public void setOnPosterListener(OnPosterListener onPosterListener) {
        this.mOnPosterListener = onPosterListener;
    }

    public GoodShareDialog(Context context, String good_name, String good_img, String good_url, String good_desc) {
        super(context);
        this.context = context;
        this.good_name = good_name;
        this.good_img = good_img;
        this.good_url = good_url;
        this.good_desc = good_desc;
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.good_share_dialog, null);
        setContentView(view);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();

        // The sheet spans the full display width in pixels, is 357 dp tall and is pinned to the
        // bottom edge. Unlike the confirm dialogs, a back press or an outside tap closes it.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = UIUtils.dip2px(357);
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);


    }

    /**
     * The fades and bounces are two independent sets started together. Fades begin at 0, 200, 400
     * and 600 ms and last 200 ms each, so the last button is fully visible 800 ms in. Bounces add
     * the set's 400 ms delay to their own 0, 150, 300 and 450 ms, so they start at 400, 550, 700
     * and 850 ms and finish at 1050 ms.
     */
    private void startInAnim() {
        mAlphaSet = new AnimatorSet();
        Animator wechat_anim = createAlphaAnim(ll_wechat, 0);
        Animator circle_anim = createAlphaAnim(ll_circle, 200);
        Animator qq_anim = createAlphaAnim(ll_qq, 400);
        Animator sina_anim = createAlphaAnim(ll_sina, 600);
        mAlphaSet.playTogether(wechat_anim, circle_anim, qq_anim, sina_anim);

        mTranSet = new AnimatorSet();
        Animator wechat_trans = createTranAnim(ll_wechat, 0);
        Animator circle_trans = createTranAnim(ll_circle, 150);
        Animator qq_trans = createTranAnim(ll_qq, 300);
        Animator sina_trans = createTranAnim(ll_sina, 450);
        mTranSet.playTogether(wechat_trans, circle_trans, qq_trans, sina_trans);
        mTranSet.setStartDelay(400);
        mAlphaSet.start();
        mTranSet.start();
    }

    public Animator createAlphaAnim(View view, long startDelay) {
        // The alpha runs from 0 to 1 over 200 ms after the given delay. Because the start value is
        // explicit, the view begins fully transparent whatever its current alpha is.
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(200);
        animator.setStartDelay(startDelay);
        return animator;
    }

    public Animator createTranAnim(View view, long startDelay) {
        // Moves the view 20 pixels down and back to its resting position within 200 ms. The offset
        // is in raw pixels, so on screens of different density it covers a different physical
        // distance.
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 20f, 0f);
        animator.setDuration(200);
        animator.setStartDelay(startDelay);
        return animator;
    }

    @Override
    public void show() {
        super.show();
        // The entrance starts 200 ms after show, which lets the window animation run first. The
        // posted runnable is removed in dismiss, so a sheet closed within those 200 ms never
        // starts it.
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
    }

    @Override
    protected void setData() {

    }

    @Override
    public void dismiss() {
        // Clearing all callbacks drops a startInAnim call that has not fired yet; otherwise it
        // could animate views after the dialog has closed.
        mHandler.removeCallbacksAndMessages(null);
        if (mAlphaSet != null && mAlphaSet.isRunning()) {
            mAlphaSet.cancel();
        }
        if (mTranSet != null && mTranSet.isRunning()) {
            mTranSet.cancel();
        }
        // Each view is null-checked because dismiss may run before initView has assigned the
        // buttons. Resetting alpha to 0 keeps the buttons invisible at the next show until their
        // own fade-in starts.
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
        // All four platform buttons share the single onClick below, which picks the share target
        // from the clicked view's id.
        ll_wechat.setOnClickListener(GoodShareDialog.this::onClick);

        ll_circle.setOnClickListener(GoodShareDialog.this::onClick);

        ll_qq.setOnClickListener(GoodShareDialog.this::onClick);

        ll_sina.setOnClickListener(GoodShareDialog.this::onClick);
    }

    @Override
    public void onClick(View v) {
        // Each known id maps to one SHARE_MEDIA value. Any other id returns early, so no share is
        // started and the sheet stays open.
        SHARE_MEDIA share_media;
        switch (v.getId()) {
            case R.id.ll_circle:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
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
     * Builds a web-link share from the stored fields, with the product link as the target, the
     * name as the title, the image address as the thumbnail and the stored text as the
     * description. It starts the share from the activity that getmActivity returns, and the
     * results go to umShareListener. The sheet is dismissed immediately after share is called
     * rather than when the share finishes.
     */
    private void shareAction(SHARE_MEDIA share_media) {
        UMWeb umWeb = new UMWeb(good_url);
        umWeb.setTitle(good_name);
        Log.e("shop_url===",good_url);
        umWeb.setThumb(new UMImage(context, good_img));
        umWeb.setDescription(good_desc);
        new ShareAction(getmActivity())
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withText("分享内容")
                .withMedia(umWeb)
                .share();

        dismiss();
    }
}
