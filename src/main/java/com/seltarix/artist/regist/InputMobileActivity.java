/*
 * A screen where the user enters a mobile number and requests a verification code, in one of two
 * modes chosen by the "type" intent extra. init reads the mode, lays the screen out for it through
 * changeContent, and then keeps the "next" control enabled only while the trimmed input is
 * non-empty. In mode 4 the top-right text posts to the bind-mobile code endpoint. Otherwise the
 * arrow image posts to the forgot-password code endpoint. A successful post opens
 * VerifyCodeActivity with the number and the same mode, and the activity finishes when a
 * bind-change or password-set event arrives.
 */
package com.seltarix.artist.regist;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.mine.event.ChangeBindMobileEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.regist.event.SetPwdSuccessEvent;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

public class InputMobileActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    InputEditext mEtMobile;
    @BindView(R.id.til_mobile)
    TextInputLayout mTilMobile;
    @BindView(R.id.iv_login_next)
    ImageView mIvLoginNext;
    @BindView(R.id.cb_is_default)
    CheckBox mCbIsDefault;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    // 4: change the bound mobile, otherwise (default 3): forgot password
    int type;


    /**
     * Pass 4 for the bind-mobile flow; any other value gets the forgot-password layout and
     * request.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, InputMobileActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_input_mobile;
    }

    @Override
    protected boolean isRegistEvent() {
        // Opts in to event registration, which the two @Subscribe handlers at the end rely on to
        // receive events.
        return true;
    }

    @Override
    protected void init() {
        // A missing extra falls back to 3, the forgot-password flow.
        type = getIntent().getIntExtra("type", 3);
        // Runs before the watcher is attached; the button starts disabled until the first edit.
        changeContent();
        setBtnState(false);
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps the control disabled for blank input. For example, "  " trims to
                // "", so setBtnState(false) is called.
                setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()));
            }
        });
        UIUtils.setEditTextModel(mEtMobile);
    }

    /**
     * Updates only the control that drives the current mode: the top-right text for 4, the arrow
     * image otherwise. changeContent hides or never shows the other one. Enabled and clickable
     * always flip together, and the color or glyph shows the state.
     */
    private void setBtnState(boolean state) {
        if (type == 4) {
            if (!state) {
                getTopRightText().setEnabled(false);
                getTopRightText().setClickable(false);
                getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
            } else {
                getTopRightText().setEnabled(true);
                getTopRightText().setClickable(true);
                getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
            }
        } else {
            if (!state) {
                mIvLoginNext.setImageResource(R.mipmap.ic_sign_disable_glyph);
                mIvLoginNext.setClickable(false);
                mIvLoginNext.setEnabled(false);
            } else {
                mIvLoginNext.setImageResource(R.mipmap.ic_sign_glyph);
                mIvLoginNext.setClickable(true);
                mIvLoginNext.setEnabled(true);
            }
        }
    }

    private void changeContent() {
        // Every branch depends on type, so this must run after type is read in init.
        if (type == 4) {
            setModuleTitle("绑定修改手机号");
            showTopRightText("下一步");
            mIvLoginNext.setVisibility(View.GONE);
            mLlAgreement.setVisibility(View.GONE);
        } else {
            setModuleTitle("忘记密码", 30.0F);
            String text = UIUtils.getString(R.string.license_agree);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Colors from index 7 to the end of the agreement string, so the string must be at
            // least 7 characters long or setSpan throws. For example, a 20-character string gets
            // characters 7 through 19 colored.
            builder.setSpan(
                    new ForegroundColorSpan(UIUtils.getColor(R.color.FFFFBF00)),
                    7, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAgreement.setText(builder);
            hideTopRightText();
            mIvLoginNext.setVisibility(View.VISIBLE);
            mLlAgreement.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_login_next, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_login_next:
                // Always the forgot-password request; this image is hidden in mode 4, where the
                // top-right text sends the bind request instead.
                sendForgetCode();
                break;
            case R.id.tv_agreement:
                ProtocolActivity.start(this);
                break;
        }
    }

    private void sendChangeBindMobileCode() {
        BaseRequestObject params = new BaseRequestObject();
        // The number is read here and read again in onSuccess, not captured. If the user edits the
        // field while the request is in flight, the verification screen gets the edited text.
        params.put("mobile", UIUtils.getModelText(mEtMobile));
        OKNetUtils.doPost(this, "shop/user/sendBindMoblie", params, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult object) {
                // Passes mode 4 so the verification screen continues the bind-mobile flow.
                VerifyCodeActivity.start(InputMobileActivity.this, UIUtils.getModelText(mEtMobile), 4);
            }

            @Override
            public void onError(Response response) {

            }

            @Override
            public void onCodeNot200(String msg) {

            }
        });
    }

    private void sendForgetCode() {
        BaseRequestObject params = new BaseRequestObject();
        params.put("mobile", UIUtils.getModelText(mEtMobile));
        OKNetUtils.doPost(this, "shop/user/sendForgetCode", params, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult object) {
                // Passes mode 3 so the verification screen continues the forgot-password flow.
                VerifyCodeActivity.start(InputMobileActivity.this, UIUtils.getModelText(mEtMobile), 3);
            }

            @Override
            public void onError(Response response) {

            }

            @Override
            public void onCodeNot200(String msg) {

            }
        });
    }

    @Override
    protected void onClickTopRightText(View view) {
        // The top-right text is shown only in mode 4 by changeContent, so this path is the
        // bind-mobile request.
        sendChangeBindMobileCode();
    }

    @Subscribe
    public void onChangeBindMobile(ChangeBindMobileEvent event) {
        // Closes this screen once the bind change completes on a later screen.
        finish();
    }

    @Subscribe
    public void SetPwdSuccess(SetPwdSuccessEvent event) {
        // Closes this screen once the new password has been set on a later screen.
        finish();
    }
}
