/*
 * Runs one screen for two password flows, chosen by the int "type" extra. Type 1 shows the old,
 * new and confirm fields and posts them to the update-password endpoint; any other value shows
 * only the pay-password field and posts it to the set-pay-password endpoint. The top-right save
 * text starts disabled, and after every edit one of four text watchers re-checks the required
 * fields and switches it through setBtnState. A click on the save text reads the same type field
 * to pick the request, so type must be set in init before any watcher or click runs.
 */
package com.seltarix.artist.mine;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.mine.event.ChangePwdEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.utils.T;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.et_oldpwd)
    InputEditext mEtOldpwd;
    @BindView(R.id.til_oldpwd)
    TextInputLayout mTilOldpwd;
    @BindView(R.id.et_newpwd)
    InputEditext mEtNewpwd;
    @BindView(R.id.til_newpwd)
    TextInputLayout mTilNewpwd;
    @BindView(R.id.et_surepwd)
    InputEditext mEtSurepwd;
    @BindView(R.id.til_surepwd)
    TextInputLayout mTilSurepwd;
    @BindView(R.id.et_paypwd)
    InputEditext mEtPaypwd;
    @BindView(R.id.til_paypwd)
    TextInputLayout mTilPaypwd;

    /**
     * Set once in init and then read by every watcher and by the click handler; 1 means the
     * login-password form and any other value means the pay-password form.
     */
    int type;

    /**
     * ChangePwdType declares no values, so any int passes here; init treats only 1 as the login
     * form.
     */
    public static void start(Context context, @ChangePwdType int type) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

        // A missing extra falls back to 1, so opening the screen without a type shows the
        // login-password form.
        type = getIntent().getIntExtra("type", 1);
        String title;
        // Only an exact 1 selects the login form; for example type 2, or 0, hides the three login
        // fields and shows the pay field.
        if (type == 1) {
            mTilOldpwd.setVisibility(View.VISIBLE);
            mTilNewpwd.setVisibility(View.VISIBLE);
            mTilSurepwd.setVisibility(View.VISIBLE);
            mTilPaypwd.setVisibility(View.GONE);
            title = "修改登录密码";
        } else {
            mTilOldpwd.setVisibility(View.GONE);
            mTilNewpwd.setVisibility(View.GONE);
            mTilSurepwd.setVisibility(View.GONE);
            mTilPaypwd.setVisibility(View.VISIBLE);
            title = "提现密码设置";
        }
        setModuleTitle(title);
        showTopRightText("保存");
        // All fields are empty when the screen opens, and the watchers only fire on edits, so the
        // button must start in the disabled state here.
        getTopRightText().setEnabled(false);
        getTopRightText().setClickable(false);
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        checkBind();
        UIUtils.clearCursorVisible(mEtOldpwd);
        UIUtils.clearCursorVisible(mEtNewpwd);
        UIUtils.clearCursorVisible(mEtPaypwd);
        UIUtils.clearCursorVisible(mEtSurepwd);
    }

    /**
     * Registers the same check on all four fields: the decision depends on type, not on which
     * field changed. Values are trimmed, so a field holding only spaces counts as empty.
     */
    private void checkBind() {
        mEtOldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == 1) {
                    // All three login fields must be non-empty after trimming; for example old
                    // "abc", new "x" and confirm " " gives false, so the save text stays disabled.
                    setBtnState(!TextUtils.isEmpty(mEtOldpwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtNewpwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtSurepwd.getText().toString().trim()));

                } else {
                    // In pay mode only the pay field matters, whatever the hidden login fields
                    // hold.
                    setBtnState(!TextUtils.isEmpty(mEtPaypwd.getText().toString().trim()));

                }
            }
        });
        mEtNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == 1) {
                    setBtnState(!TextUtils.isEmpty(mEtOldpwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtNewpwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtSurepwd.getText().toString().trim()));

                } else {
                    setBtnState(!TextUtils.isEmpty(mEtPaypwd.getText().toString().trim()));

                }
            }
        });
        mEtSurepwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == 1) {
                    setBtnState(!TextUtils.isEmpty(mEtOldpwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtNewpwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtSurepwd.getText().toString().trim()));

                } else {
                    setBtnState(!TextUtils.isEmpty(mEtPaypwd.getText().toString().trim()));

                }
            }
        });
        mEtPaypwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == 1) {
                    setBtnState(!TextUtils.isEmpty(mEtOldpwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtNewpwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtSurepwd.getText().toString().trim()));

                } else {
                    setBtnState(!TextUtils.isEmpty(mEtPaypwd.getText().toString().trim()));

                }
            }
        });
    }

    /**
     * Enabled, clickable and colour always change together, using the same disabled colour
     * resource that init applies, so the look matches the real state.
     */
    private void setBtnState(boolean isEnable) {
        if (!isEnable) {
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
    protected int provideLayoutId() {
        return R.layout.activity_change_pwd;
    }

    /**
     * Sends the trimmed old, new and confirm values; the code does not compare new and confirm
     * before sending.
     */
    private void updatePassword() {
        showLoading();
        final BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("password", mEtOldpwd.getText().toString().trim());
        requestObject.put("new_password", mEtNewpwd.getText().toString().trim());
        requestObject.put("confirm_password", mEtSurepwd.getText().toString().trim());

        // Every callback hides the loading view, so it is cleared on any outcome; only success
        // closes the screen, and on failure the entered values stay for another try.
        OKNetUtils.doPost(this, "shop/user/updatePassword", requestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult bean) {
                hideLoading();
                finish();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Sends only the trimmed pay password; the login fields are not part of this request.
     */
    private void setPayPassword() {
        showLoading();
        final BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("pay_password", mEtPaypwd.getText().toString().trim());

        OKNetUtils.doPost(this, "shop/user/setPayPassword", requestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult bean) {
                hideLoading();
                // Shows the message text returned in the result before the screen closes.
                T.showShort(ChangePwdActivity.this, bean.getInfo());
                // Posted before finish so EventBus subscribers learn that the pay password was
                // set.
                EventBus.getDefault().post(new ChangePwdEvent());
                finish();

            }

            @Override
            public void onError(Response response) {
                hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Picks the request by the same type that chose the visible fields in init, so the fields sent
     * are always the ones the user could fill in.
     */
    @Override
    protected void onClickTopRightText(View v) {
        if (type == 1) {
            updatePassword();
        } else {
            setPayPassword();
        }

    }


}
