/*
 * Displays a small centered wait box, 122 by 113 dp, holding a Lottie animation and a hint text.
 * The show and dismiss overrides tie the animation to the dialog's visibility: it starts playing
 * when the dialog is shown and is cancelled once the dialog is dismissed.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

public class CreatePosterWaitDialog extends BaseDialog {
    private View view;
    private LottieAnimationView loading_anim;
    private TextView mTv_hint;
    public CreatePosterWaitDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_poster_wait, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height are written directly into the window's layout params together with the
        // gravity, and then applied in a single setAttributes call.
        lp.width= UIUtils.dip2px(122);
        lp.height=UIUtils.dip2px(113);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

    }

    @Override
    protected void initView() {
        loading_anim = view.findViewById(R.id.loading_anim);
        mTv_hint = view.findViewById(R.id.tv_hint);
    }

    @Override
    protected void setListener() {

    }
    /**
     * Requires initView to have run, because mTv_hint stays null until that lookup assigns it.
     */
    public void setHint(String hint){
        mTv_hint.setText(hint);
    }
    public void setLoadAnim(){
        loading_anim.setAnimation("");
    }

    @Override
    public  void show(){
        super.show();
        // The null check covers a call before initView has assigned the view. The isAnimating
        // check keeps an animation that is already running from being restarted from its first
        // frame.
        if(loading_anim!=null&&!loading_anim.isAnimating()){
            loading_anim.playAnimation();
        }
    }
    @Override
    public void dismiss(){
        super.dismiss();
        // Cancelling only while it is running means a repeated dismiss does not touch an animation
        // that has already stopped.
        if(loading_anim!=null&&loading_anim.isAnimating()){
            loading_anim.cancelAnimation();
        }
    }
    @Override
    protected void setData() {

    }

}
