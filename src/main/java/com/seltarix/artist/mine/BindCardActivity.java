/*
 * Edits the user's bank card details and submits them to shop/user/setShopCard. Existing values
 * arrive as intent extras and prefill the form, and the bank name comes from a ChooseBankPop
 * picker opened by tapping its row. A CardTextWatcher on each of the five text fields calls
 * onInputChange after every edit. That method, together with the isSelectBank flag, decides
 * whether the top-right Submit action is clickable. When the reply reports is_success equal to 1,
 * the screen shows a toast, posts a BindCardEvent and closes.
 */
package com.seltarix.artist.mine;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.BindCardResponse;
import com.seltarix.artist.mine.event.BindCardEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.popup.ChooseBankPop;
import com.seltarix.artist.utils.T;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnInputChangeListener so that each CardTextWatcher can report edits straight back to
 * onInputChange.
 */
public class BindCardActivity extends BaseActivity implements OnInputChangeListener {


    @BindView(R.id.tv_bank_hint)
    TextView mTvBankHint;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.et_create_bank)
    InputEditext mEtCreateBank;
    @BindView(R.id.et_card_no)
    InputEditext mEtCardNo;
    @BindView(R.id.et_name)
    InputEditext mEtName;
    @BindView(R.id.et_mobile)
    InputEditext mEtMobile;
    @BindView(R.id.et_id_no)
    InputEditext mEtIdNo;
    @BindView(R.id.til_create_bank)
    TextInputLayout mTilCreateBank;
    @BindView(R.id.til_card_no)
    TextInputLayout mTilCardNo;
    @BindView(R.id.til_name)
    TextInputLayout mTilName;
    @BindView(R.id.til_mobile)
    TextInputLayout mTilMobile;
    @BindView(R.id.til_id_no)
    TextInputLayout mTilIdNo;
    /**
     * Created once in initPop and reused for every tap on the bank row.
     */
    private ChooseBankPop mChooseBankPop;
    /**
     * Set to true when a bank is picked or arrives prefilled, and never cleared afterwards. It
     * stands in for a non-empty bank name, because the bank name is a TextView that no watcher
     * observes.
     */
    private boolean isSelectBank;

    /**
     * These extra keys must match the ones getIntentData and initPop read. A missing extra leaves
     * its field empty, and a missing bank leaves isSelectBank false.
     */
    public static void startIntent(Context context, String bank, String branch, String cardNo, String name, String phone, String idCard) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.putExtra("bank", bank);
        intent.putExtra("branch", branch);
        intent.putExtra("card_number", cardNo);
        intent.putExtra("name", name);
        intent.putExtra("mobile", phone);
        intent.putExtra("identification", idCard);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void init() {
        setModuleTitle("我的银行卡");
        showTopRightText("提交");
        // Submission starts blocked; onInputChange is the only place that can later make it
        // clickable.
        getTopRightText().setClickable(false);
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        // Watchers are attached before getIntentData, so each prefilled setText also runs
        // onInputChange; at that point isSelectBank is still false, so initPop checks again.
        mEtCreateBank.addTextChangedListener(new CardTextWatcher(mTilCreateBank, this));
        mEtCardNo.addTextChangedListener(new CardTextWatcher(mTilCardNo, this));
        mEtName.addTextChangedListener(new CardTextWatcher(mTilName, this));
        mEtMobile.addTextChangedListener(new CardTextWatcher(mTilMobile, this));
        mEtIdNo.addTextChangedListener(new CardTextWatcher(mTilIdNo, this));
        getIntentData();
        // Also builds the picker before any tap on the bank row can reach onViewClicked.
        initPop();
        UIUtils.clearCursorVisible(mEtCardNo);
        UIUtils.clearCursorVisible(mEtCreateBank);
        UIUtils.clearCursorVisible(mEtIdNo);
        UIUtils.clearCursorVisible(mEtMobile);
        UIUtils.clearCursorVisible(mEtName);
    }

    private void getIntentData() {
        mTvBankName.setText(getIntent().getStringExtra("bank"));
        mEtCreateBank.setText(getIntent().getStringExtra("branch"));
        mEtCardNo.setText(getIntent().getStringExtra("card_number"));
        mEtName.setText(getIntent().getStringExtra("name"));
        mEtMobile.setText(getIntent().getStringExtra("mobile"));
        mEtIdNo.setText(getIntent().getStringExtra("identification"));
    }

    private void initPop() {
        mChooseBankPop = ChooseBankPop.create(this).apply();
        mChooseBankPop.setOnChooseBankListener(new ChooseBankPop.OnChooseBankListener() {
            @Override
            public void onChooseBank(String bankStr) {
                // A picked bank switches the name to the filled-in text color and counts as
                // selected. The form is then re-checked, because no text watcher sees this
                // TextView.
                mTvBankName.setTextColor(UIUtils.getColor(R.color.FF353049));
                mTvBankName.setText(bankStr);
                isSelectBank = true;
                onInputChange();
            }
        });
        // A prefilled bank counts as selected without opening the picker, and the prefilled form
        // is checked again now that it does.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bank"))) {
            isSelectBank = true;
            onInputChange();
        }
    }

    /**
     * Only the bank row is bound here, and a tap shows the picker at the bottom of the window with
     * no offset.
     */
    @OnClick(R.id.rl_bank_name)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bank_name:
                mChooseBankPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    protected void onClickTopRightText(View v) {
        bindCard();
    }

    private void bindCard() {
        showLoading();
        // Values are sent untrimmed, although onInputChange trims them when deciding whether a
        // field counts as filled. For example, a branch typed as ' Main ' passes the check and is
        // sent with both spaces.
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("name", mEtName.getText().toString());
        requestObject.put("identification", mEtIdNo.getText().toString());
        requestObject.put("mobile", mEtMobile.getText().toString());
        requestObject.put("bank", mTvBankName.getText().toString());
        requestObject.put("branch", mEtCreateBank.getText().toString());
        requestObject.put("card_number", mEtCardNo.getText().toString());
        OKNetUtils.doPost(this, "shop/user/setShopCard", requestObject, new GetDataCallback<BindCardResponse>() {
            @Override
            public void onSuccess(BindCardResponse bindCardResponse) {
                hideLoading();
                // Any is_success other than 1 only hides the loading indicator and keeps the form
                // open without a message.
                if (bindCardResponse.getData().getIs_success() == 1) {
                    UIUtils.showToast("绑定成功");
                    EventBus.getDefault().post(new BindCardEvent());
                    finish();
                }
            }

            @Override
            public void onError(Response response) {
                hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                // Unlike onError, a non-200 reply shows the server's message as a short toast.
                T.showShort(BindCardActivity.this, msg);
            }
        });
    }

    @Override
    public void onInputChange() {
        // True means submission is allowed.
        boolean canSubmit = isSelectBank && !TextUtils.isEmpty(mEtCreateBank.getText().toString().trim())
                && !TextUtils.isEmpty(mEtCardNo.getText().toString().trim())
                && !TextUtils.isEmpty(mEtName.getText().toString().trim())
                && !TextUtils.isEmpty(mEtMobile.getText().toString().trim())
                && !TextUtils.isEmpty(mEtIdNo.getText().toString().trim());
        // Only clickability and color change here; the enabled state is left as it is.
        getTopRightText().setClickable(canSubmit);
        getTopRightText().setTextColor(UIUtils.getColor(canSubmit ? R.color.FFFFBF00 : R.color.D2D3DE));
    }

}
