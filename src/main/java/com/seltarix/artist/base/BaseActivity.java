/*
 * Base for screens: onCreate builds a frame with a shared title bar and overlay pages, then
 * inflates the subclass layout into it. Only after that does it bind views, optionally register
 * with EventBus, and record the activity with FinishActivityManager. Last come initStautsBar and
 * then init. onDestroy undoes the registration and the record. The show and hide helpers toggle
 * the overlays. They are not exclusive: showing loading does not hide an error or empty page, so
 * the screen decides what to hide.
 */
package com.seltarix.artist.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.seltarix.artist.R;
import com.seltarix.artist.dialog.AuthConfirmDialog;
import com.seltarix.artist.identityAuth.ArtistIdentityActivity;
import com.seltarix.artist.manager.FinishActivityManager;
import com.seltarix.artist.net.OKTag;
import com.seltarix.artist.weight.OverallLoadingDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Every screen: its own title bar (back, title, right text, right image) above the
 * provideLayoutId() content, with loading / error / empty pages laid over the content.
 */
public abstract class BaseActivity extends AppCompatActivity implements OKTag {

    /**
     * All looked up once in onCreate, so helpers called before onCreate would find null.
     */
    private View mHeadView;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private View mLoadingLayout;
    private View mErrorLayout;
    private TextView mTvError;
    private View mEmptyLayout;
    private LottieAnimationView mLottieEmpty;
    private TextView mTvEmptyTitle;
    private TextView mTvEmptySub;
    private OverallLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_frame);
        mHeadView = findViewById(R.id.base_head_view);
        mTvTitle = findViewById(R.id.base_tv_title);
        mTvRight = findViewById(R.id.base_tv_right);
        mIvRight = findViewById(R.id.base_iv_right);
        mLoadingLayout = findViewById(R.id.base_loading_layout);
        mErrorLayout = findViewById(R.id.base_error_layout);
        mTvError = findViewById(R.id.base_tv_error);
        mEmptyLayout = findViewById(R.id.base_empty_layout);
        mLottieEmpty = findViewById(R.id.base_lottie_empty);
        mTvEmptyTitle = findViewById(R.id.base_tv_empty_title);
        mTvEmptySub = findViewById(R.id.base_tv_empty_sub);
        FrameLayout content = findViewById(R.id.base_content);
        // Attached straight into base_content. It must come before ButterKnife.bind below, or the
        // subclass views would not exist when binding runs.
        LayoutInflater.from(this).inflate(provideLayoutId(), content, true);

        findViewById(R.id.base_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so a subclass that overrides it also handles the
                // title-bar back button.
                onBackPressed();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopRightText(v);
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToprightImg(v);
            }
        });
        Button reset = findViewById(R.id.base_btn_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickedResetButton(v);
            }
        });

        ButterKnife.bind(this);
        // EventBus rejects registering a class with no subscriber methods, so registration is
        // opt-in. A subclass with @Subscribe methods must return true from isRegistEvent.
        if (isRegistEvent()) {
            EventBus.getDefault().register(this);
        }
        FinishActivityManager.getManager().addActivity(this);
        // Runs after binding and before init, so init sees bound views and a prepared status bar.
        initStautsBar();
        init();
    }

    @Override
    protected void onDestroy() {
        // Checks isRegistered rather than isRegistEvent, so unregistering is correct however
        // registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissed here so the dialog's window is not left attached to an activity being
        // destroyed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        FinishActivityManager.getManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int provideLayoutId();

    protected abstract void init();

    /**
     * Default false. Override to return true to have onCreate register with EventBus.
     */
    protected boolean isRegistEvent() {
        return false;
    }

    /**
     * Status bar setup, run before init; screens that need one override it.
     */
    public void initStautsBar() {
    }

    protected void onClickTopRightText(View view) {
    }

    protected void onClickToprightImg(View view) {
    }

    /**
     * The error page's reset button; the screen hides the error page and loads again.
     */
    protected void onClickedResetButton(View view) {
    }

    public void hideHeadView() {
        mHeadView.setVisibility(View.GONE);
    }

    public void setModuleTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setModuleTitle(String title, float size) {
        mTvTitle.setText(title);
        mTvTitle.setTextSize(size);
    }

    public void showTopRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void hideTopRightText() {
        mTvRight.setVisibility(View.GONE);
    }

    public TextView getTopRightText() {
        return mTvRight;
    }

    public void showTopRightImg(int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Created on first use and reused. The isShowing check lets repeated calls stack no second
     * dialog.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new OverallLoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showErrorLayout() {
        // Both error methods share one text view, so the later call's message is what shows. The
        // empty layout is not hidden here.
        mTvError.setText("页面出错了，请稍后再试");
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    public void showInternetErrorLayout() {
        mTvError.setText("网络连接失败，请检查网络");
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    public void hideErrorLayout() {
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * An empty page: a Lottie animation from assets and two lines of text.
     */
    public void showEmptyLayout(String animation, String title, String subTitle) {
        // Hides loading first so the empty page is not left under a spinner. The error page is
        // left as it is.
        mLoadingLayout.setVisibility(View.GONE);
        mTvEmptyTitle.setText(title);
        mTvEmptySub.setText(subTitle);
        mEmptyLayout.setVisibility(View.VISIBLE);
        // The name is a Lottie animation file read from assets.
        mLottieEmpty.setAnimation(animation);
        mLottieEmpty.playAnimation();
    }

    public void hideEmptyLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        // The animation is cancelled as well as hidden, so it does not keep running on an
        // invisible view.
        mLottieEmpty.cancelAnimation();
    }

    public void hideSoftInput() {
        // With no focused view, the decor view supplies a window token so the keyboard can still
        // be closed.
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * "Complete verification first": confirm opens identity verification.
     */
    public void showAuthConfirmDialog(final Context context) {
        // Uses the passed context for the dialog and for starting the activity. The "idenStatus"
        // extra of 0 is what ArtistIdentityActivity receives.
        final AuthConfirmDialog dialog = new AuthConfirmDialog(context);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, ArtistIdentityActivity.class);
                intent.putExtra("idenStatus", 0);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }
}
