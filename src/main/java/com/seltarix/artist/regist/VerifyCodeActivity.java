/*
 * Screen where the user enters a six-character verification code for the flow chosen by type: 2 is
 * registration, 3 a forgotten password and 4 binding a new mobile. init shows the masked number,
 * starts or requests a code depending on type, and adds a watcher that enables the proceed control
 * once at least six trimmed characters are entered. Proceeding checks the code with the server
 * and, on success, opens SetPwdActivity with the same type, code and phone. A 60-second TimeCount
 * drives the retry link, and the screen closes itself when SetPwdActivity reports success through
 * SetPwdSuccessEvent.
 */
package com.seltarix.artist.regist;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.SendRegCodeResponse;
import com.seltarix.artist.mine.event.ChangeBindMobileEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.regist.event.SetPwdSuccessEvent;
import com.seltarix.artist.utils.T;
import com.seltarix.artist.utils.UIUtils;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 输入6位验证码
 */

public class VerifyCodeActivity extends BaseActivity {


    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.tv_count_time)
    TextView mTvCountTime;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    /**
     * Countdown created in init and cancelled in onDestroy; failure callbacks call its onFinish
     * directly to re-enable retry.
     */
    private TimeCount sTime;
    /**
     * Either 2, 3 or 4; any other value sends no code and gives the retry link no action.
     */
    int type;
    String phone;

    /**
     * The argument order is phone then type, unlike SetPwdActivity.start; the extra keys must
     * match the ones init reads.
     */
    public static void start(Context context, String phone,int type) {
        Intent intent =new Intent(context,VerifyCodeActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void init() {
        setModuleTitle("输入6位数验证码", 30f);
        phone=getIntent().getStringExtra("phone");
        type=getIntent().getIntExtra("type",2);
        mTvMobile.setText("我们向您 " + UIUtils.setHidePhone(phone) + " 手机号发送了验证码");
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the field has any text.
                mIvClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For type 4 the top-right text is the proceed control; otherwise it is the next
                // image. Either is enabled only at six or more trimmed characters, so "12345"
                // stays disabled and "123456" enables it.
                if (type==4){
                    setBindState(mEtMobile.getText().toString().trim().length() < 6);
                }else {
                    setBtnState(mEtMobile.getText().toString().trim().length() < 6);
                }
            }
        });
        // Starts with the next image disabled, before any text is entered.
        setBtnState(true);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down from about 60
        // seconds.
        sTime = new TimeCount(60000, 1000);
        switch (type){
            // For registration the countdown starts at once with no send request here; types 3 and
            // 4 first request a code and start the countdown only when that request succeeds.
            case 2:
                sTime.start();
                break;
            case 3:
                sendForgetCode();
                break;
            case 4:
                //绑定新的手机号发送验证码
                sendChangeBindMobileCode();
                break;
                default:
                    break;
        }
        // Type 4 hides the next image and shows a top-right text instead, whose clicks reach
        // onClickTopRightText.
        if (type==4){
            showTopRightText("绑定");
            mIvNext.setVisibility(View.GONE);
        }else {
            hideTopRightText();
            mIvNext.setVisibility(View.VISIBLE);
        }

    }

    //切换手机号发送验证码
    private void sendChangeBindMobileCode() {
        // Requests a code for the new mobile. On failure onFinish is called directly, so the retry
        // link becomes enabled without a countdown having run.
        BaseRequestObject object=new BaseRequestObject();
        object.put("mobile", phone);
        OKNetUtils.doPost(this, "shop/user/sendBindMoblie", object, new GetDataCallback<SendRegCodeResponse>() {
            @Override
            public void onSuccess(SendRegCodeResponse result) {
                sTime.start();

            }

            @Override
            public void onError(Response response) {
                sTime.onFinish();
            }

            @Override
            public void onCodeNot200(String msg) {
                sTime.onFinish();
            }
        });
    }

    private void sendForgetCode() {
        // Same pattern as sendChangeBindMobileCode against the forgotten-password endpoint; used
        // by init for type 3 and by the retry link.
        BaseRequestObject object=new BaseRequestObject();
        object.put("mobile", phone);
        OKNetUtils.doPost(this, "shop/user/sendForgetCode", object, new GetDataCallback<SendRegCodeResponse>() {
            @Override
            public void onSuccess(SendRegCodeResponse result) {
                sTime.start();

            }

            @Override
            public void onError(Response response) {
                sTime.onFinish();
            }

            @Override
            public void onCodeNot200(String msg) {
                sTime.onFinish();
            }
        });
    }

    private void sendRegCode() {
        // Reached only from the retry link for type 2, since init starts the registration
        // countdown without sending.
        BaseRequestObject object=new BaseRequestObject();
        object.put("mobile", phone);
        OKNetUtils.doPost(this, "shop/user/sendRegCode", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                sTime.start();

            }

            @Override
            public void onError(Response response) {
                sTime.onFinish();
            }

            @Override
            public void onCodeNot200(String msg) {
                sTime.onFinish();
            }
        });
    }

    private void checkVerifyCode() {
        // Called by both the next image and the top-right text. The trimmed field text is passed
        // on as the code that SetPwdActivity sends with its own request.
        BaseRequestObject object =new BaseRequestObject();
        object.put("mobile",phone);
        object.put("verifycode",mEtMobile.getText().toString().trim());
        OKNetUtils.doPost(this, "shop/user/checkVerifyCode", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                SetPwdActivity.start(VerifyCodeActivity.this,type,mEtMobile.getText().toString().trim(),phone);
            }

            @Override
            public void onError(Response response) {
                T.showShort(VerifyCodeActivity.this,"网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {

            }
        });
    }

    private void bindNewMobile() {
        BaseRequestObject object=new BaseRequestObject();
        object.put("verifycode",mEtMobile.getText().toString().trim());
        object.put("mobile",phone);
        OKNetUtils.doPost(this, "shop/user/updateMobile", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                T.showShort(VerifyCodeActivity.this, result.getInfo());
                EventBus.getDefault().post(new ChangeBindMobileEvent());
                SetPwdActivity.start(VerifyCodeActivity.this,4,mEtMobile.getText().toString().trim(),phone);
                finish();
            }

            @Override
            public void onError(Response response) {
                T.showShort(VerifyCodeActivity.this,"网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {
                sTime.onFinish();
            }
        });

    }

    @OnClick({R.id.iv_clear, R.id.iv_next, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing triggers the watcher, which hides the clear icon and disables the
                // proceed control.
                mEtMobile.setText("");
                hideSoftInput();
                break;
            case R.id.iv_next:
                checkVerifyCode();
                break;
            case R.id.tv_retry:
                // Retry requests a new code from the endpoint of the current flow; each sender
                // restarts the countdown only on success.
                switch (type) {
                    case 2:
                        sendRegCode();
                        break;
                    case 3:
                        sendForgetCode();
                        break;
                    case 4:
                        sendChangeBindMobileCode();
                        break;
                    default:
                        break;
                }

                break;
        }
    }

    /**
     * Passing true disables the next image and shows the disabled glyph; passing false enables it.
     */
    private void setBtnState(boolean inputLess) {
        if (inputLess) {
            mIvNext.setImageResource(R.mipmap.ic_sign_disable_glyph);
            mIvNext.setClickable(false);
            mIvNext.setEnabled(false);
        } else {
            mIvNext.setImageResource(R.mipmap.ic_sign_glyph);
            mIvNext.setClickable(true);
            mIvNext.setEnabled(true);
        }
    }

    /**
     * Type 4 counterpart of setBtnState, toggling the top-right text and its color instead of the
     * next image.
     */
    private void setBindState(boolean inputLess) {
        if (inputLess) {
            getTopRightText().setEnabled(false);
            getTopRightText().setClickable(false);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        } else {
            getTopRightText().setEnabled(true);
            getTopRightText().setClickable(true);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        }
    }

     @Override
    protected void onClickTopRightText(View view) {
         // The top-right text also goes through the code check, so type 4 reaches SetPwdActivity
         // the same way as the other flows.
         checkVerifyCode();
    }

    /**
     * Inner class, so it can reach the activity's views; the weak reference to the retry view is
     * checked before each update.
     */
    public class TimeCount extends CountDownTimer {
        WeakReference<TextView> mTextView;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = new WeakReference<>(mTvRetry);
        }

        @Override
        public void onTick(long l) {

            // If the retry view has been collected, the timer cancels itself instead of touching
            // views.
            if (mTextView.get() == null) {
                cancle();
                return;
            }

            // Retry stays disabled for the whole countdown.
            mTvRetry.setEnabled(false);
            // Remaining milliseconds are divided by 1000 with integer division: 59400 shows
            // "(59s)".
            mTvCountTime.setText("(" + l / 1000 + "s)");
        }


        @Override
        public void onFinish() {
            if (mTextView.get() == null) {
                cancle();
                return;
            }
            // Also called directly when a send fails, which re-enables retry and clears the
            // seconds label.
            mTvRetry.setEnabled(true);
            mTvCountTime.setText("");
        }

        /**
         * Wrapper used by onTick and onFinish to stop the timer.
         */
        public void cancle() {
            if (this != null) {
                this.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks after the activity is gone; the field is cleared afterwards.
        if (sTime != null) {
            sTime.cancel();
            sTime = null;
        }
        super.onDestroy();
    }
    @Override
    protected boolean isRegistEvent() {
        // Returns true; this screen has an EventBus subscriber below.
        return true;
    }

    @Subscribe
    public void SetPwdSuccess(SetPwdSuccessEvent event) {
        finish();
    }
}
