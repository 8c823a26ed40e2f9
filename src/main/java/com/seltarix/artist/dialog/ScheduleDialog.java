/*
 * Presents one of two entries, authentication or naming, and reports taps on them to an
 * OnScheduleListener. The constructor stores the entry type and a naming flag, which initView uses
 * to decide which entry is visible. show plays a short scale-and-fade entrance, and dismiss stops
 * that animation first. Tapping an entry only calls the listener; the dialog stays open until the
 * close icon or the caller dismisses it.
 */
package com.seltarix.artist.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.UIUtils;

/**
 *
 * 类名：ScheduleDialog <br>
 *
 *
 *
 */

public class ScheduleDialog extends BaseDialog implements View.OnClickListener {

    private View view;
    private ImageView mIv_close_dialog;
    private RelativeLayout rl_content_schedule;

    private RelativeLayout mRl_schedule_auth;
    private RelativeLayout mRl_schedule_name;


    private AnimatorSet mAnimatorSet;

    private OnScheduleListener mScheduleListener;


    private Context context;

    /**
     * scheduleType picks the entry, and is_naming must be 0 for the naming entry to appear.
     */
    private int scheduleType;
    private int is_naming;

    public void setScheduleListener(OnScheduleListener mScheduleListener) {
        this.mScheduleListener = mScheduleListener;
    }

    public ScheduleDialog(Context context, int auth, int naming) {
        super(context);

        this.context = context;
        this.scheduleType = auth;
        this.is_naming = naming;

    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_schedule, null);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setLayout(UIUtils.dip2px(302), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        mIv_close_dialog = (ImageView) view.findViewById(R.id.iv_close_dialog);
        rl_content_schedule = (RelativeLayout) view.findViewById(R.id.rl_content_schedule);

        mRl_schedule_auth = (RelativeLayout) view.findViewById(R.id.rl_schedule_auth);
        mRl_schedule_name = (RelativeLayout) view.findViewById(R.id.rl_schedule_name);

        // Type 0 shows authentication and hides naming. Type 1 with is_naming 0 shows naming,
        // hides authentication and pushes naming down. Any other combination, such as type 1 with
        // is_naming 1, changes nothing and leaves both rows as the layout declares them.
        if (scheduleType == OnScheduleListener.TYPE_2AUTH) {
            showAuth();
            hideName();
        } else if (OnScheduleListener.TYPE_2NAME == scheduleType && 0 == is_naming) {
            hideAuth();
            showName();
            setMagins();
        }
    }

    @Override
    public void show() {
        // mAnimatorSet is only created here, after super.show, so it stays null until the first
        // show.
        super.show();
        startAnim();
    }

    /**
     * 开启动画
     */
    private void startAnim() {
        mAnimatorSet = new AnimatorSet();
        // The content grows from 80% to full size on both axes while the close icon fades in from
        // transparent, all together over 300 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rl_content_schedule, "scaleX", 0.8f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rl_content_schedule, "scaleY", 0.8f, 1.0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mIv_close_dialog, "alpha", 0f, 1.0f);

        mAnimatorSet.playTogether(animator1, animator2, animator3);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    @Override
    protected void setListener() {
        mIv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mRl_schedule_auth.setOnClickListener(this);
        mRl_schedule_name.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Null means show was never called. A running set is cancelled so it stops animating the
        // views of a closing dialog.
        if (mAnimatorSet != null) {
            if (mAnimatorSet.isRunning()) {
                mAnimatorSet.cancel();
            }
        }
        super.dismiss();
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_schedule_auth:
                // Taps are only forwarded: with no listener they do nothing, and the dialog is not
                // dismissed here.
                if (mScheduleListener != null) {
                    mScheduleListener.onScheduleClick(OnScheduleListener.TYPE_2AUTH);
                }
                break;
            case R.id.rl_schedule_name:
                if (mScheduleListener != null) {
                    mScheduleListener.onScheduleClick(OnScheduleListener.TYPE_2NAME);
                }
                break;
        }
    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds to nearest for
     * positive input: 109 dp at density 2.75 gives 299.75 + 0.5, so 300 px.
     */
    public int dp2px(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void hideAuth() {
        mRl_schedule_auth.setVisibility(View.GONE);
    }

    public void showAuth() {
        // Showing the authentication entry also records a false first-open flag through PrefUtils,
        // so this is not a pure visibility change.
        mRl_schedule_auth.setVisibility(View.VISIBLE);
        PrefUtils.setFirstOpen(context, false);
    }

    public void hideName() {
        mRl_schedule_name.setVisibility(View.GONE);
    }

    public void showName() {
        mRl_schedule_name.setVisibility(View.VISIBLE);
    }

    public void setMagins() {
        // The cast throws ClassCastException if the parent supplies plain LayoutParams. The top
        // margin grows by dp2px(109) on top of its current value, so each call adds another 109
        // dp; initView calls it once.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRl_schedule_name.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + dp2px(109), layoutParams.rightMargin, layoutParams.bottomMargin);
        mRl_schedule_name.setLayoutParams(layoutParams);
    }
}
