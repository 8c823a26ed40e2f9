/*
 * Runs a two-tab sign-in screen that switches between password login and phone registration, and
 * also offers WeChat sign-in. The int state, set by the tab clicks, decides three things: which
 * rows changePage shows, which emptiness test enables the next arrow, and which request a tap on
 * the arrow sends. Password and WeChat logins post to the server, store the returned session and
 * user id in Commons, and replace this screen with MainActivity. Registration asks for a code and
 * then opens VerifyCodeActivity. A SetPwdSuccessEvent from the event bus returns the screen to the
 * login tab.
 */
package com.seltarix.artist.regist;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.LoginInResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.regist.event.SetPwdSuccessEvent;
import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.T;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.utils.Utils;
import com.seltarix.artist.weight.InputEditext;
import com.seltarix.artist.weight.OverallLoadingDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.v_login)
    View mVLogin;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    @BindView(R.id.v_regist)
    View mVRegist;
    @BindView(R.id.til_mobile)
    TextInputLayout mTilMobile;
    @BindView(R.id.til_pwd)
    TextInputLayout mTilPwd;
    @BindView(R.id.iv_login_next)
    ImageView mIvLoginNext;
    @BindView(R.id.et_mobile)
    InputEditext mEtMobile;
    @BindView(R.id.et_pwd)
    InputEditext mEtPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.ll_or)
    LinearLayout mLlOr;
    @BindView(R.id.login_wechat)
    LinearLayout mLoginWechat;
    @BindView(R.id.cb_is_default)
    CheckBox mCbIsDefault;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;

    /**
     * Modal loading indicator shown while the password and WeChat login requests run. Each of
     * their callbacks dismisses it, so any new callback branch must dismiss it too.
     */
    private OverallLoadingDialog mOverallLoadingDialog;

    // 1 = login page, 2 = register page
    @LoginType
    int state = 1;
    /**
     * Filled only when a request is sent: doLoginRequest sets both, while the register branch of
     * onViewClicked sets only account.
     */
    String pwd;
    String account;

    /**
     * Plain intent with no extras, so the screen always opens on the login tab.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void init() {
        hideHeadView();
        mShareAPI = UMShareAPI.get(this);
        String agreementStr = UIUtils.getString(R.string.license_agree);
        final SpannableStringBuilder agreementBuilder = new SpannableStringBuilder(agreementStr);
        // Colours the agreement text from character index 7 to its end, so the license_agree
        // string must have at least 7 characters or setSpan throws.
        agreementBuilder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.FFFFBF00)), 7,
                agreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(agreementBuilder);

        UIUtils.setEditTextModel(mTilMobile.getEditText());
        // Lays out the rows and highlights the tab for the initial state, which is the login tab.
        changePage(state);
        changeTabState(mTvLogin, mVLogin);
        // This only registers watchers, which fire on later edits. Until the user types or
        // switches tab, the next button stays disabled.
        checkLoginBtnAvailable();
        setBtnState(false);
        UIUtils.clearCursorVisible(mEtMobile);
        UIUtils.clearCursorVisible(mEtPwd);

        // Built only here, and doLoginRequest and thirdLogin use it without a null check, so init
        // must run before any click.
        mOverallLoadingDialog = new OverallLoadingDialog(this);

        // The push registration id is cached in preferences under registrationID and is asked from
        // JPushInterface only when the cached value is empty. Both login requests send it as
        // regid.
        mJgRegistId = PrefUtils.getString(this, "registrationID", "");
        if (TextUtils.isEmpty(mJgRegistId)) {
            mJgRegistId = JPushInterface.getRegistrationID(this);
            PrefUtils.setString(this, "registrationID", mJgRegistId);
        }
    }

    /**
     * Adds one watcher per field. Any edit clears that field's error, and after the edit the arrow
     * state is recomputed from the trimmed text. It is called once from init; a second call would
     * stack duplicate watchers.
     */
    private void checkLoginBtnAvailable() {
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTilMobile.setError("");
                mTilMobile.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // On the register tab only the mobile field counts. For example, mobile "138" with
                // an empty password enables the arrow there, but the same input leaves it disabled
                // on the login tab.
                if(state == 2) {
                    setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()));
                }else{
                    setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
                }
            }
        });
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTilPwd.setError("");
                mTilPwd.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
            }
        });
    }

    /**
     * Icon, clickability and enabled flag change together, so a disabled arrow both looks disabled
     * and ignores taps.
     */
    private void setBtnState(boolean flag) {
        if (flag) {
            mIvLoginNext.setImageResource(R.mipmap.ic_sign_glyph);
            mIvLoginNext.setClickable(true);
            mIvLoginNext.setEnabled(true);
        } else {
            mIvLoginNext.setImageResource(R.mipmap.ic_sign_disable_glyph);
            mIvLoginNext.setClickable(false);
            mIvLoginNext.setEnabled(false);
        }
    }

    /**
     * Resets both tabs to the unselected look (grey, 16sp, underline hidden), then highlights the
     * given pair at 20sp with its underline shown. Callers must pass the title and underline of
     * the same tab.
     */
    private void changeTabState(TextView tv, View v) {
        mTvLogin.setTextColor(UIUtils.getColor(R.color.FF8E92AD));
        mTvLogin.setTextSize(16);
        mVLogin.setVisibility(View.GONE);

        mTvRegist.setTextColor(UIUtils.getColor(R.color.FF8E92AD));
        mTvRegist.setTextSize(16);
        mVRegist.setVisibility(View.GONE);

        tv.setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        tv.setTextSize(20);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Register mode (2) hides the password, forgot-password, divider and WeChat rows and shows the
     * agreement row; any other value shows the login layout. The parameter shadows the field, so
     * callers pass the state they have just set.
     */
    private void changePage(@LoginType int state) {
        if (state == 2) {
            mTilPwd.setVisibility(View.GONE);
            mTvForgetPwd.setVisibility(View.GONE);
            mLlOr.setVisibility(View.GONE);
            mLoginWechat.setVisibility(View.GONE);
            mLlAgreement.setVisibility(View.VISIBLE);
        } else {
            mTilPwd.setVisibility(View.VISIBLE);
            mTvForgetPwd.setVisibility(View.VISIBLE);
            mLlOr.setVisibility(View.VISIBLE);
            mLoginWechat.setVisibility(View.VISIBLE);
            mLlAgreement.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for the six ids wired by the view binding. Switching tab changes no text, so
     * no watcher fires; that is why each tab case recomputes the arrow itself, using the same
     * emptiness rule as the watchers.
     */
    @OnClick({R.id.ll_login, R.id.ll_regist, R.id.iv_login_next, R.id.tv_forget_pwd, R.id.login_wechat, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                state = 1;
                changePage(state);
                changeTabState(mTvLogin, mVLogin);
                setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
                break;
            case R.id.ll_regist:
                state = 2;
                changePage(state);
                changeTabState(mTvRegist, mVRegist);
                setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()));
                break;
            case R.id.iv_login_next:
                if (state == 1) {
                    doLoginRequest();
                } else {
                    account = UIUtils.getModelText(mEtMobile);
                    // On the register tab a code is requested only once the agreement box is
                    // ticked; otherwise a toast asks the user to read and accept the agreement
                    // first.
                    if (mCbIsDefault.isChecked()) {
                        sendRegCode();
                    } else {
                        T.showShort(this, "请先阅读同意用户协议");
                    }
                }
                break;
            case R.id.tv_forget_pwd:
                InputMobileActivity.start(this, 3);
                break;
            case R.id.login_wechat://微信登录
                Log.e("tag", "onViewClicked: ");
                // WeChat sign-in needs the WeChat app installed; without it a message is shown and
                // no authorisation starts. Otherwise the profile is fetched asynchronously and
                // delivered to umAuthListener.
                if (!Utils.isWeixinAvilible(this)) {
                    showMsg("请先安装微信客户微信登录端");
                    return;
                }
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;

            case R.id.tv_agreement://用户协议
                ProtocolActivity.start(this);
                break;
        }
    }

    /**
     * Posts the trimmed mobile number to request a registration code. Only on success does it move
     * on to verification through checkMobile; a transport error shows a failure toast.
     */
    private void sendRegCode() {
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("mobile", UIUtils.getModelText(mEtMobile));
        OKNetUtils.doPost(this, "shop/user/sendRegCode", requestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                checkMobile();
            }

            @Override
            public void onCodeNot200(String message) {
                // MyStringCallback has already shown the server's message.
            }

            @Override
            public void onError(Response response) {
                showMsg("获取验证码失败");
            }
        });
    }


    /**
     * Reads the number again when the code request succeeds, so it is the field content at that
     * moment, not at the time of sending.
     */
    private void checkMobile() {
        VerifyCodeActivity.start(this, UIUtils.getModelText(mTilMobile.getEditText())
                , 2);
    }

    /**
     * The mobile comes through UIUtils.getModelText, while the password is only trimmed. Both are
     * kept in fields and sent with the cached push id. On success the token, user id and mobile
     * are saved and finish removes this screen, so Back does not return to login. A non-200 reply
     * enables the password error row and shows the server message; a transport error only
     * dismisses the dialog and logs.
     */
    private void doLoginRequest() {

        account = UIUtils.getModelText(mEtMobile);
        pwd = mEtPwd.getText().toString().trim();

        mOverallLoadingDialog.show();
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("mobile", account);
        requestObject.put("password", pwd);
        requestObject.put("regid", mJgRegistId);
        requestObject.put("type", "3");
        OKNetUtils.doPost(this, "shop/user/login", requestObject, new GetDataCallback<LoginInResponse>() {
            @Override
            public void onSuccess(LoginInResponse loginInResponse) {
                mOverallLoadingDialog.dismiss();
                Commons.setAppToken(loginInResponse.Data.session);
                // The numeric user id is joined with an empty string so Commons stores it as text.
                Commons.setUid(loginInResponse.Data.userid + "");
                mTilPwd.setError("");
                mTilPwd.setErrorEnabled(false);
                PrefUtils.setFirstOpen(getApplicationContext(), true);
                PrefUtils.setMobile(UIUtils.getAppContext(),"login_mobile", loginInResponse.Data.mobile);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCodeNot200(String message) {
                mOverallLoadingDialog.dismiss();
                mTilPwd.setErrorEnabled(true);
                showMsg(message);
            }

            @Override
            public void onError(Response response) {
                mOverallLoadingDialog.dismiss();
                Log.e("tag", "-------失败失败！！");

            }
        });
    }


    /**
     * Set in init; the WeChat click and onActivityResult both call it, so it must exist before
     * either runs.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Receives the WeChat profile after getPlatformInfo. Only onComplete continues, passing the
     * uid, iconurl and name entries to thirdLogin. Errors and cancellation are only logged, so the
     * user sees no message.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String uniqueid = data.get("uid");
            String iconurl = data.get("iconurl");
            String name = data.get("name");
            Log.e("tag", "onComplete: " + uniqueid + "~~" + iconurl + "~~" + name);
            thirdLogin(uniqueid, iconurl, name);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            Log.e("TAG", t.getMessage());
            Log.e("tag", "onError: UMAuthListener");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("tag", "onCancel: UMAuthListener");

        }
    };

    /**
     * Push registration id set in init, either from preferences or from the push SDK.
     */
    private String mJgRegistId;

    /**
     * Posts the WeChat uid, avatar URL and nickname with fixed type, source and device codes.
     * Success stores the session and user id as the password login does, but does not save the
     * mobile or set the first-open flag. A non-200 reply and a transport error show the same
     * toast.
     */
    private void thirdLogin(String thirdUserUid, String thirdIconUrl, String nickname) {
        //登录
        mOverallLoadingDialog.show();
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("uniqueid", thirdUserUid);
        requestObject.put("iconurl", thirdIconUrl);
        requestObject.put("nickname", nickname);
        requestObject.put("type", "2");
        requestObject.put("source", "6");
        requestObject.put("regid", mJgRegistId);
        requestObject.put("device", "3");
        OKNetUtils.doPost(LoginActivity.this, "shop/user/thirdLogin", requestObject, new GetDataCallback<LoginInResponse>() {
            @Override
            public void onSuccess(LoginInResponse loginInResponse) {
                mOverallLoadingDialog.dismiss();
                Commons.setAppToken(loginInResponse.Data.session);
                Commons.setUid(loginInResponse.Data.userid + "");
                mTilPwd.setError("");
                mTilPwd.setErrorEnabled(false);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCodeNot200(String message) {
                mOverallLoadingDialog.dismiss();
                T.showShort(LoginActivity.this, "商家请下载：青禾商家APP登录");
            }

            @Override
            public void onError(Response response) {
                mOverallLoadingDialog.dismiss();
                T.showShort(LoginActivity.this, "商家请下载：青禾商家APP登录");
            }
        });
    }


    /**
     * Passes results on to the share API so it can finish the authorisation that getPlatformInfo
     * started. The super call keeps the base activity's own handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opts this screen into event registration, which the SetPwdSuccess subscriber below depends
     * on.
     */
    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    /**
     * After a password has been set elsewhere, returns to the login tab and recomputes the arrow
     * from both fields, just as a login-tab click does.
     */
    @Subscribe
    public void SetPwdSuccess(SetPwdSuccessEvent even) {
        state = 1;
        changePage(state);
        changeTabState(mTvLogin, mVLogin);
        setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim())
                && !TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
    }

}
