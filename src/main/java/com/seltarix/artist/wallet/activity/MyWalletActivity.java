/*
 * Shows the shop's wallet amounts and drives the withdrawal flow. init loads the account from
 * shop/balance/myAccount. On success it shows the three amounts, enables the withdraw area only
 * for a nonzero withdrawable amount, and builds the popups. Tapping the area opens a method
 * choice, which stores cashWithDrawalType and re-queries bind and password status; alipayAbout or
 * bankCardAbout then open a bind form, the set-password dialog or the amount popup. A successful
 * bind and a ChangePwdEvent both re-enter that dispatch, and a successful withdrawal reloads the
 * account.
 */
package com.seltarix.artist.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.BindAlipayResponse;
import com.seltarix.artist.bean.CashWithdrawalResponse;
import com.seltarix.artist.bean.CheckBindStatusResponse;
import com.seltarix.artist.bean.GetMyAccountResponse;
import com.seltarix.artist.dialog.CashWithdrawDialog;
import com.seltarix.artist.dialog.SetWithdrawalPwdDialog;
import com.seltarix.artist.mine.ChangePwdActivity;
import com.seltarix.artist.mine.event.ChangePwdEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.popup.ChooseWithDrawPop;
import com.seltarix.artist.popup.InputBankPop;
import com.seltarix.artist.popup.InputZfbAccountPop;
import com.seltarix.artist.popup.WithdrawPop;
import com.seltarix.artist.utils.UIUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收支
 */

public class MyWalletActivity extends BaseActivity {

    /**
     * The bound views are filled by MyWalletActivity_ViewBinding from the activity_my_wallet
     * layout and set back to null by its unbind.
     */
    @BindView(R.id.tv_wallet_balance)
    TextView mTvWalletBalance;
    @BindView(R.id.tv_wallet_balance_withdraw)
    TextView mTvWalletBalanceWithdraw;
    @BindView(R.id.tv_wallet_balance_settling)
    TextView mTvWalletBalanceSettling;
    @BindView(R.id.withdraw_bitton_area)
    RelativeLayout buttonArea;
    @BindView(R.id.withdraw_btn)
    TextView withdraw_btn;
    /**
     * Amount strings are kept as the server returns them, and initData writes them to the views
     * unchanged.
     */
    private String balance = "";
    private ChooseWithDrawPop mMorePop;
    private InputZfbAccountPop mInputZfbAccountPop;
    private WithdrawPop withdrawPop;
    private InputBankPop mBankPop;

    /**
     * These flags are copied from the last checkBindStatus reply and stay 0 until then. The bind
     * callbacks also set isBindAlipay or isBindCard locally. The branches in alipayAbout and
     * bankCardAbout act only on the values 0 and 1.
     */
    private int isBindAlipay;
    private int isBindCard;
    private int isPayPassword;

    private String cashWithdrawal = "";//可提现
    private String settlement = "";//待结算

    /**
     * Only the choice popup sets this, and it is kept between attempts, so a checkBindStatus
     * started by onChangePwd resumes the last chosen method. While it is still 0, neither dispatch
     * branch runs.
     */
    private int cashWithDrawalType=0;//1：银行卡 2：支付宝


    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_wallet;
    }

    public static void startIntent(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyWalletActivity.class));
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void init() {
        setModuleTitle("我的收支");
        showTopRightImg(R.drawable.ic_help_wallet);
        showTopRightText("资金明细");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.FF24272B));
        // The loading state shown here is cleared by whichever getMyAccoun callback fires.
        getMyAccoun();
        showLoading();
    }

    /**
     * Builds the four popups and their listeners. It is called after each successful account load,
     * so the earlier instances are replaced each time. Each form popup's back action reopens the
     * method choice 200 ms later, posted on buttonArea, which takes the user one step back.
     */
    private void initPop() {
        mMorePop = new ChooseWithDrawPop().setContext(this).apply();
        // 设置点击确定事件监听
        mMorePop.setConfirmListener(new ChooseWithDrawPop.OnConfrimListener() {
            @Override
            public void onConfirm(int position) {
                mMorePop.dismiss();
                // Position 0 maps to type 2 and position 1 to type 1. For any other position the
                // type keeps its earlier value, and the status check still runs.
                if (position == 0) {
                    cashWithDrawalType=2;
                } else if (position == 1) {
                    cashWithDrawalType=1;
                }
                showLoadingDialog();
                checkBindStatus();
            }
        });


        mInputZfbAccountPop = InputZfbAccountPop.create(this)
                .apply();
        mInputZfbAccountPop.setOnZfbPopListener(new InputZfbAccountPop.OnZfbPopListener() {
            @Override
            public void onBack() {
                mInputZfbAccountPop.dismiss();
                buttonArea.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMorePop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                    }
                }, 200);
            }

            @Override
            public void onBindZfb(String account) {
                showLoadingDialog();
                bindAlipay(account);
            }
        });
        mBankPop = InputBankPop.create(this)
                .apply();
        mBankPop.setOnBankCardSubmitListener(new InputBankPop.OnBankCardSubmitListener() {
            @Override
            public void onReturnBack() {
                mBankPop.dismiss();
                buttonArea.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMorePop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                    }
                }, 200);

            }

            @Override
            public void onSubmit(String khr, String zjh, String sjh, String khh, String ptsh, String yhk) {
                showLoadingDialog();
                bindBankCard(khr, zjh, sjh, khh, ptsh, yhk);
            }
        });
        withdrawPop = WithdrawPop.create(MyWalletActivity.this)
                .apply();
        withdrawPop.setOnZfbSubmitListener(new WithdrawPop.OnZfbSubmitListener() {
            @Override
            public void onReturnBack() {
                withdrawPop.dismiss();
                buttonArea.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMorePop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                    }
                }, 200);
            }

            @Override
            public void onSubmit(String cashMoney, String pwd) {
                showLoadingDialog();
                cashWithdrawal(cashMoney,pwd);
            }
        });
    }

    /**
     * This is reachable only while buttonArea is enabled, which initData allows only for a nonzero
     * withdrawable amount. The choice popup comes from initPop.
     */
    @OnClick(R.id.withdraw_bitton_area)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_bitton_area:
                mMorePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void showHelpDialog() {
        CashWithdrawDialog dialog = new CashWithdrawDialog(this);
        dialog.show();
    }

    @Override
    protected void onClickToprightImg(View view) {
        showHelpDialog();
    }

    @Override
    protected void onClickTopRightText(View view) {
        WalletFlowActivity.startIntent(this);
    }

    /**
     * Picks the next step from the flags. A bound account with a password gets the amount popup, a
     * bound account without one gets the set-password dialog, and an unbound one gets the account
     * form. For example, isBindAlipay 1 with isPayPassword 0 leads to showSetPwdDialig. A
     * combination outside these, such as isPayPassword 2 with a bound account, opens nothing.
     */
    public void alipayAbout() {
        if (1 == isBindAlipay && 1 == isPayPassword) {//已绑定支付宝账号 已设置密码
            buttonArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    withdrawPop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                }
            }, 200);
        } else if (1 == isBindAlipay && 0 == isPayPassword) {//已绑定支付宝账号 未设置密码

            showSetPwdDialig();

        } else if (0 == isBindAlipay) {//未绑定支付宝账号
            buttonArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInputZfbAccountPop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                }
            }, 200);
        }
    }

    /**
     * Makes the same three-way choice as alipayAbout, driven by isBindCard, and opens the bank
     * form when no card is bound.
     */
    public void bankCardAbout() {
        if (1 == isBindCard && 1 == isPayPassword) {//已绑定银行卡账号 已设置密码
            buttonArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    withdrawPop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                }
            }, 200);
        } else if (1 == isBindCard && 0 == isPayPassword) {//已绑定银行卡账号 未设置密码

            showSetPwdDialig();
        } else if (0 == isBindCard) {//未绑定银行卡账号
            buttonArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBankPop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                }
            }, 200);
        }
    }

    /*
     *检测是否绑定支付宝，银行卡
     */
    public void checkBindStatus() {
        // Sends an empty request. The reply overwrites all three flags before dispatching, so a
        // bind or password change made elsewhere is picked up. Both failure callbacks close the
        // loading dialog and leave the flags as they were; a non-200 reply also shows the server
        // message.
        BaseRequestObject boject = new BaseRequestObject();
        OKNetUtils.doPost(this, "shop/user/checkBindStatus", boject, new GetDataCallback<CheckBindStatusResponse>() {
            @Override
            public void onSuccess(CheckBindStatusResponse response) {
                hideLoadingDialog();
                isBindCard = response.Data.is_bind_card;
                isBindAlipay = response.Data.is_bind_alipay;
                isPayPassword = response.Data.is_pay_password;

                // Type 2 leads to the Alipay checks and type 1 to the bank card checks; type 0
                // leaves nothing open.
                if (2 == cashWithDrawalType){
                    alipayAbout();
                }else if (1 == cashWithDrawalType){
                    bankCardAbout();
                }
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
            }
        });
    }

    /*
     *申请提现
     */
    public void cashWithdrawal(String money,String pwd) {
        BaseRequestObject boject = new BaseRequestObject();
        boject.put("pay_password",pwd);
        boject.put("money",money);
        // card_type carries the chosen method as text, for example "2" after picking position 0.
        boject.put("card_type",String.valueOf(cashWithDrawalType));
        OKNetUtils.doPost(this, "shop/balance/withdrawalApplication", boject, new GetDataCallback<CashWithdrawalResponse>() {
            @Override
            public void onSuccess(CashWithdrawalResponse response) {
                hideLoadingDialog();
                // The full-screen loading replaces the dialog while getMyAccoun reloads the
                // amounts; that reload also rebuilds the popups through initPop.
                showLoading();
                withdrawPop.dismiss();
                getMyAccoun();
            }

            @Override
            public void onError(Response response) {
                // On failure the amount popup stays open, so the user can submit again.
                hideLoadingDialog();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
            }
        });
    }

    /*
     *绑定支付宝
     */
    public void bindAlipay(String account) {
        BaseRequestObject boject = new BaseRequestObject();
        boject.put("alipay_number", account);
        OKNetUtils.doPost(this, "shop/user/setAlipay", boject, new GetDataCallback<BindAlipayResponse>() {
            @Override
            public void onSuccess(BindAlipayResponse response) {
                hideLoadingDialog();
                // Only is_success 1 counts as bound. The flag is set locally instead of
                // re-querying, and alipayAbout then continues with the isPayPassword value from
                // the last status check.
                if (1 == response.Data.is_success) {
                    showMsg("绑定成功");
                    isBindAlipay = 1;
                    mInputZfbAccountPop.dismiss();
                    alipayAbout();
                } else {
                    showMsg("对不起，绑定失败");
                    isBindAlipay = 0;
                }
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                showMsg("对不起，绑定失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);

            }
        });
    }

    /*
     *绑定银行卡
     */
    public void bindBankCard(String khr, String zjh, String sjh, String khh, String ptsh, String yhk) {
        BaseRequestObject boject = new BaseRequestObject();
        boject.put("name", khr);
        boject.put("identification", zjh);
        boject.put("mobile", sjh);
        boject.put("bank", khh);
        boject.put("branch", ptsh);
        boject.put("card_number", yhk);
        // The reply is parsed as BindAlipayResponse, the same type as the Alipay bind, and only
        // its is_success field is checked.
        OKNetUtils.doPost(this, "shop/user/setShopCard", boject, new GetDataCallback<BindAlipayResponse>() {
            @Override
            public void onSuccess(BindAlipayResponse response) {
                hideLoadingDialog();
                if (1 == response.Data.is_success) {
                    showMsg("绑定成功");
                    isBindCard = 1;
                    mBankPop.dismiss();
                    bankCardAbout();
                } else {
                    showMsg("对不起，绑定失败");
                    isBindCard = 0;
                }
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                showMsg("对不起，绑定失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
            }
        });
    }

    private void initData() {
        mTvWalletBalance.setText(balance);
        mTvWalletBalanceWithdraw.setText(cashWithdrawal);
        mTvWalletBalanceSettling.setText(settlement);
        // Only these four exact strings disable withdrawal. "0.000" would leave it enabled, while
        // "12.50" enables it as expected.
        if ("".equals(cashWithdrawal) || "0".equals(cashWithdrawal)||
                "0.0".equals(cashWithdrawal)||
                "0.00".equals(cashWithdrawal)
                ) {
            withdraw_btn.setEnabled(false);
            buttonArea.setEnabled(false);
        } else {
            withdraw_btn.setEnabled(true);
            buttonArea.setEnabled(true);
        }
    }

    /**
     * Confirm closes the dialog and opens ChangePwdActivity with 2. Once a ChangePwdEvent is
     * posted, onChangePwd rechecks the status and the flow resumes.
     */
    public void showSetPwdDialig() {
        SetWithdrawalPwdDialog setPwdDialog = new SetWithdrawalPwdDialog(this);
        setPwdDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdDialog.dismiss();
                ChangePwdActivity.start(MyWalletActivity.this, 2);
            }
        });
        setPwdDialog.show();
    }

    /**
     * Re-queries status for the method chosen last, so after a password is set, alipayAbout or
     * bankCardAbout can reach the amount popup.
     */
    @Subscribe
    public void onChangePwd(ChangePwdEvent message) {
        showLoadingDialog();
        checkBindStatus();
    }

    /**
     * Returns the last loaded withdrawable amount string, or "" before the first successful load.
     */
    public String getCashWithdrawal() {
        return cashWithdrawal;
    }

    /**
     * 获取我的账户
     */
    public void getMyAccoun() {
        BaseRequestObject object = new BaseRequestObject();
        // On success the three strings are stored before initData reads them, and only then is
        // initPop called. A transport error shows the internet-error layout, and a non-200 code
        // shows the error layout with the server message.
        OKNetUtils.doPost(this, "shop/balance/myAccount", object, new GetDataCallback<GetMyAccountResponse>() {
            @Override
            public void onSuccess(GetMyAccountResponse response) {
                hideLoading();
                balance = response.Data.balance;
                cashWithdrawal = response.Data.cash_withdrawal;
                settlement = response.Data.settlement;
                initData();
                initPop();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                showInternetErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                showErrorLayout();
                showMsg(msg);
            }
        });
    }
}
