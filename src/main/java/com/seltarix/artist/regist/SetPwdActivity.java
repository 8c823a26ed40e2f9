/*
 * Collects a new password twice and, depending on the flow type passed in by the caller, sends it
 * to one of three server endpoints. The start helper packs the type, verification code and mobile
 * into the intent, and init reads them back. A click on the next image then dispatches on type: 2
 * registers, 3 resets a forgotten password, and 4 first rebinds the mobile and then updates the
 * password. The next image stays disabled until both trimmed fields are non-empty. Registration
 * and reset post SetPwdSuccessEvent and close this screen, while the rebind path clears stored
 * user info and returns to login.
 */
package com.seltarix.artist.regist;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.manager.FinishActivityManager;
import com.seltarix.artist.mine.event.ChangeBindMobileEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.regist.event.SetPwdSuccessEvent;
import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.T;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.InputEditext;
import com.seltarix.artist.weight.OverallLoadingDialog;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码
 */

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    InputEditext mEtPwd;
    @BindView(R.id.til_pwd)
    TextInputLayout mTilPwd;
    @BindView(R.id.et_confirm_pwd)
    InputEditext mEtConfirmPwd;
    @BindView(R.id.til_confirm_pwd)
    TextInputLayout mTilConfirmPwd;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    /**
     * Created in init; shown before each password request and dismissed in every callback of those
     * requests.
     */
    private OverallLoadingDialog mLoadingDialog;
    /**
     * Flow selector read from the intent; onViewClicked acts only on 2, 3 and 4, and init falls
     * back to 2 when the extra is absent.
     */
    int type;
    /**
     * Code the user entered on the previous screen; sent unchanged with the register, reset and
     * rebind requests.
     */
    String verifyCode;
    String mobile;

    /**
     * Launch helper; the extra keys must match the ones init reads. VerifyCodeActivity calls this
     * with the typed code once the server has accepted it.
     */
    public static void start(Context context, int type, String verifyCode, String mobile) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void init() {
        setModuleTitle("设置密码", 30.0f);
        // The default of 2 means a launch without this extra takes the registration path.
        type = getIntent().getIntExtra("type", 2);
        verifyCode = getIntent().getStringExtra("verifyCode");
        mobile = getIntent().getStringExtra("mobile");
        // The next button starts disabled; these watchers update it on each edit.
        checkLoginBtnAvailable();
        // Passing true means input is missing, so this draws the disabled glyph and blocks clicks
        // before the user types anything.
        setBtnState(true);
        mLoadingDialog = new OverallLoadingDialog(this);
        UIUtils.clearCursorVisible(mEtPwd);
        UIUtils.clearCursorVisible(mEtConfirmPwd);
    }

    private void checkLoginBtnAvailable() {
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing in a field clears any error shown under that field's own layout.
                mTilPwd.setError("");
                mTilPwd.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields are re-read and trimmed on every edit, so whitespace alone counts as
                // empty: password "abc" with confirmation "  " keeps the button disabled. Only
                // emptiness decides the state; the two values are not compared here.
                String pwd = mTilPwd.getEditText().getText().toString().trim();
                String confirmPwd = mTilConfirmPwd.getEditText().getText().toString().trim();
                boolean inputLess = TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd);
                setBtnState(inputLess);
            }
        });
        mEtConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTilConfirmPwd.setError("");
                mTilConfirmPwd.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same check as the first watcher, so editing either field recomputes the state
                // from both.
                String pwd = mTilPwd.getEditText().getText().toString().trim();
                String confirmPwd = mTilConfirmPwd.getEditText().getText().toString().trim();
                boolean inputLess = TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd);
                setBtnState(inputLess);
            }
        });
    }


    @OnClick(R.id.iv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                // Any type other than 2, 3 or 4 makes the click do nothing.
                if (type==2){
                    doRegister();
                }else if (type==3){
                    doForgetPwd();
                }else if (type==4){
                    bindNewMobile();
                }
                break;
        }
    }

    /**
     * Rebind flow: posts the stored code and the new mobile to updateMobile. Only on success does
     * it broadcast ChangeBindMobileEvent and go on to set the password, so the password update
     * does not run if the rebind is rejected.
     */
    private void bindNewMobile() {
        BaseRequestObject object = new BaseRequestObject();
        object.put("verifycode",verifyCode);
        object.put("mobile",mobile);
        OKNetUtils.doPost(this, "shop/user/updateMobile", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                EventBus.getDefault().post(new ChangeBindMobileEvent());
                doUpdatePwd();
            }

            @Override
            public void onError(Response response) {

            }

            @Override
            public void onCodeNot200(String msg) {

            }
        });

    }

    /**
     * Second step of the rebind flow, reached only from bindNewMobile's success callback. Sends
     * the new password and its confirmation, both trimmed.
     */
    private void doUpdatePwd() {
        mLoadingDialog.show();
        BaseRequestObject object = new BaseRequestObject();
        object.put("password", "");
        object.put("new_password", mEtPwd.getText().toString().trim());
        object.put("confirm_password", mEtConfirmPwd.getText().toString().trim());
        OKNetUtils.doPost(this, "shop/user/updatePassword", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // On success the dialog is dismissed before any activity closes. Then every
                // activity tracked by FinishActivityManager is finished, saved user info is
                // cleared and login is opened, so the user has to sign in again.
                T.showShort(SetPwdActivity.this, result.getInfo());
                mLoadingDialog.dismiss();
                FinishActivityManager.getManager().finishAllActivity();
                PrefUtils.clearUserInfo(SetPwdActivity.this);
                LoginActivity.start(SetPwdActivity.this);
                finish();
            }

            @Override
            public void onError(Response response) {
                Log.e("tag","onError: ");
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCodeNot200(String msg) {
                Log.e("tag","onCodeNot200: "+msg);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Registration: sends the mobile, both trimmed passwords, the code and a fixed source value.
     */
    private void doRegister() {
        mLoadingDialog.show();
        BaseRequestObject object = new BaseRequestObject();
        object.put("mobile", mobile);
        object.put("userpwd", mEtPwd.getText().toString().trim());
        object.put("reuserpwd", mEtConfirmPwd.getText().toString().trim());
        object.put("verifycode", verifyCode);
        object.put("source","6");
        OKNetUtils.doPost(this, "shop/user/register", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                T.showShort(SetPwdActivity.this, result.getInfo());
                mLoadingDialog.dismiss();
                // VerifyCodeActivity subscribes to this event and finishes itself, so both screens
                // close together.
                EventBus.getDefault().post(new SetPwdSuccessEvent());
                finish();
            }

            @Override
            public void onError(Response response) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCodeNot200(String msg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Forgotten-password reset. It sends the same fields as doRegister minus source, to setNewPwd,
     * and uses the same success path, which closes this screen and the code screen.
     */
    private void doForgetPwd() {
        mLoadingDialog.show();
        BaseRequestObject object = new BaseRequestObject();
        object.put("mobile", mobile);
        object.put("userpwd", mEtPwd.getText().toString().trim());
        object.put("reuserpwd", mEtConfirmPwd.getText().toString().trim());
        object.put("verifycode", verifyCode);
        OKNetUtils.doPost(this, "shop/user/setNewPwd", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                T.showShort(SetPwdActivity.this, result.getInfo());
                mLoadingDialog.dismiss();
                EventBus.getDefault().post(new SetPwdSuccessEvent());
                finish();
            }

            @Override
            public void onError(Response response) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCodeNot200(String msg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Shared by init and both watchers. Passing true shows the disabled glyph and turns off both
     * clickable and enabled; passing false restores them.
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
}
