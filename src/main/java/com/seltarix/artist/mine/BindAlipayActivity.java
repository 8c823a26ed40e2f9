/*
 * Lets the user enter an Alipay account number and submit it to the shop/user/setAlipay endpoint
 * through the top-right Bind action. A text watcher on the input keeps that action enabled and
 * highlighted only while the field is non-empty. On success the screen posts a BindAlipayEvent on
 * the default EventBus for any subscribers and then closes. On a network error or a non-200 code
 * it only hides the loading indicator and stays open.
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
import com.seltarix.artist.mine.event.BindAlipayEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.til_alipay)
    TextInputLayout mTilAlipay;
    @BindView(R.id.et_alipay)
    InputEditext mEtAlipay;

    /**
     * Needs no extras, because the screen reads everything it sends from the input field.
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, BindAlipayActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void init() {
        setModuleTitle("绑定支付宝账号");
        showTopRightText("绑定");
        // Starts in the empty-field color; only the watcher below changes the action's enabled and
        // clickable state.
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        mEtAlipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw text, so a field holding only spaces still enables the action,
                // while setAlipay trims the text before sending it.
                if (TextUtils.isEmpty(s)) {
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
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onClickTopRightText(View v) {
        setAlipay();
    }

    private void setAlipay() {
        // Every callback path below hides the loading indicator shown here.
        showLoading();
        final BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("alipay_number", mEtAlipay.getText().toString().trim());
        OKNetUtils.doPost(this, "shop/user/setAlipay", requestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                hideLoading();
                // Sent just before the activity closes; the reply body is not inspected, so any
                // success callback counts as bound.
                EventBus.getDefault().post(new BindAlipayEvent());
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
}
