/*
 * Runs a two-step bottom popup for withdrawing cash: first an amount step, then a payment-password
 * step, with isShowPwd recording which step is active. The amount field's text watcher checks
 * input against the balance read from MyWalletActivity at construction, sets errors on the
 * TextInputLayout and enables the confirm button only for acceptable input. Confirm slides from
 * the amount panel to the password panel via inPwd, and on the password step hands the amount and
 * PIN to the registered OnZfbSubmitListener. Back and close slide the panels back via outPwd and
 * reset the step flag.
 */
package com.seltarix.artist.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.KeyboardUtils;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.wallet.activity.MyWalletActivity;
import com.seltarix.artist.weight.InputEditext;
import com.seltarix.artist.weight.MyTextWatcher;
import com.seltarix.artist.weight.Pinview;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WithdrawPop extends BasePopup<WithdrawPop> implements View.OnClickListener {

    private TextInputLayout til_input_layout; // 提示EditText输入错误

    private InputEditext et_withdraw_price; //输入提现金额的EditText
    private ImageView iv_withdraw_pop_back;
    private ImageView iv_withdraw_pop_close;
    private TextView tv_withdraw_pop_title;
    private TextView tv_withdraw_pop_confirm;
    private Pinview pinview_pay_password; //自定义的密码输入框
    private LinearLayout ll_withdraw_price;
    private LinearLayout ll_withdraw_pwd;
    private OnZfbSubmitListener mOnZfbSubmitListener;
    /**
     * False while the amount panel is active and true once confirm has moved to the password
     * panel; the watcher, the PIN listener and the click handler all branch on it.
     */
    private boolean isShowPwd = false;
    private Context context;
    private TextView left;
    private TextView tv_hint_error_psd; //密码错误的提示信息
    /**
     * Withdrawable balance as text, possibly with comma grouping; it is read once, so later
     * balance changes are not seen by an existing popup.
     */
    private String cashWithdrawal;
    private TextView tv_withdraw_all; //全部提现

    public static WithdrawPop create(Context context) {
        return new WithdrawPop(context);
    }

    public WithdrawPop(Context context) {
        super();
        setContext(context);
        this.context = context;
        // The context must be a MyWalletActivity, or this cast throws ClassCastException; the
        // balance is taken here, before any view exists.
        cashWithdrawal = ((MyWalletActivity) context).getCashWithdrawal();
    }

    @Override
    protected void initAttributes() {
        // Full width and a fixed 280 dp height; INPUT_METHOD_FROM_FOCUSABLE with ADJUST_RESIZE
        // lets the keyboard open for the fields and resize the window, while STATE_HIDDEN keeps it
        // closed when shown.
        setContentView(R.layout.pop_withdraw, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(280));
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.BottomTranAnim)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initViews(View view, WithdrawPop basePopup) {
        iv_withdraw_pop_back = view.findViewById(R.id.iv_withdraw_pop_back);
        iv_withdraw_pop_close = view.findViewById(R.id.iv_withdraw_pop_close);
        tv_withdraw_pop_title = view.findViewById(R.id.tv_withdraw_pop_title);
        ll_withdraw_price = view.findViewById(R.id.ll_withdraw_price);
        et_withdraw_price = view.findViewById(R.id.et_withdraw_price);
        tv_withdraw_all = view.findViewById(R.id.tv_withdraw_all);
        til_input_layout = view.findViewById(R.id.til_input_layout);
        ll_withdraw_pwd = view.findViewById(R.id.ll_withdraw_pwd);
        pinview_pay_password = view.findViewById(R.id.pinview_pay_password);
        tv_hint_error_psd = view.findViewById(R.id.tv_hint_error_psd);
        tv_withdraw_pop_confirm = view.findViewById(R.id.tv_withdraw_pop_confirm);
        left = view.findViewById(R.id.left);

        iv_withdraw_pop_back.setOnClickListener(this);
        iv_withdraw_pop_close.setOnClickListener(this);
        tv_withdraw_pop_confirm.setOnClickListener(this);
        tv_withdraw_all.setOnClickListener(this);
        et_withdraw_price.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the amount step validates; text changes while the password panel is active
                // are ignored.
                if (!isShowPwd) {
                    //这里是输入金额时的逻辑
                    //首先判断金额是否为空
                    if (TextUtils.isEmpty(editable.toString().trim())) {
                        // Confirm first follows emptiness alone; the checks below may disable it
                        // again.
                        tv_withdraw_pop_confirm.setEnabled(false);
                    } else {
                        tv_withdraw_pop_confirm.setEnabled(true);
                    }
                    //判断输入的金额
                    if (!TextUtils.isEmpty(editable.toString().trim())) {
                        //字符串中是否包含数字，有数字返回true
                        if (HasDigit(editable.toString())) {
                            // With an empty balance no limit can be applied, so the error is
                            // simply cleared.
                            if (!TextUtils.isEmpty(cashWithdrawal)) {
                                if (editable.toString().trim().contains(".")) {
                                    int index = editable.toString().trim().indexOf(".");
                                    // Counts the characters after the first dot: for "12.345" the
                                    // dot is at index 2 and "345" has 3 characters, so the
                                    // two-decimal error appears; "12.34" passes.
                                    if (editable.toString().trim()
                                            .substring(index + 1, editable.toString().trim().length())
                                            .length() > 2) {
                                        //判断字符串.之后是否大于两位
                                        til_input_layout.setHintEnabled(false);
                                        til_input_layout.setError("提现金额保留两位小数");
                                        //保留两位小数
                                        tv_withdraw_pop_confirm.setEnabled(false);
                                        //动态设置布局参数
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) left.getLayoutParams();
                                        // The bottom margin becomes 38 px and the top margin grows
                                        // by the right margin on each call.
                                        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + layoutParams.rightMargin, layoutParams.rightMargin, 38);
                                        left.setLayoutParams(layoutParams);
                                        // Returning here skips the balance check, so the decimal
                                        // error stays shown.
                                        return;
                                    } else {
                                        til_input_layout.setError("");
                                    }
                                }
                                //把提现金额和输入的金额去掉","后转为float类型进行比较
                                float v = Float.valueOf(cashWithdrawal.replace(",", "")) - Float.valueOf(editable.toString().trim().replace(",", ""));
                                //判断输入的金额是否大于可提现金额
                                if (v < 0) {
                                    // Commas are stripped before parsing, so a balance of
                                    // "1,000.50" and an input of "1200" give v = -199.5 and this
                                    // error; equal amounts give 0 and pass.
                                    til_input_layout.setHintEnabled(false);
                                    til_input_layout.setError("提现金额不能超过可提现金额");
                                    tv_withdraw_pop_confirm.setEnabled(false);
                                    //动态设置布局参数
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) left.getLayoutParams();
                                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + layoutParams.rightMargin, layoutParams.rightMargin, 38);
                                    left.setLayoutParams(layoutParams);
                                    return;
                                } else {
                                    til_input_layout.setError("");
                                }
                            } else {
                                til_input_layout.setError("");
                            }
                        } else {
                            til_input_layout.setError("");
                        }
                    } else {
                        til_input_layout.setError("");
                    }

                }
            }
        });

        pinview_pay_password.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean b) {
                //这里是输入密码时的逻辑
                if (isShowPwd) {
                    // Confirm is enabled when the PIN view reports entered data and disabled again
                    // on any delete press.
                    tv_withdraw_pop_confirm.setEnabled(true);
                }

            }

            @Override
            public void onDelPress() {
                //这里是输入密码时的逻辑
                if (isShowPwd) {
                    tv_withdraw_pop_confirm.setEnabled(false);
                }

            }
        });

    }

    /**
     * Reports whether the text holds a digit anywhere; the pattern must match the whole string, so
     * ".5" and "a1" give true while "." and "" give false.
     */
    public boolean HasDigit(String content) {
        boolean flag = false;
        //通过正则表达式来判断是否有数字
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) flag = true;
        return flag;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_withdraw_pop_back:
                // Back does nothing on the amount step; on the password step it clears the PIN and
                // returns to the amount panel, keeping the typed amount.
                if (isShowPwd) {
                    hideSoftInput();
                    pinview_pay_password.clearValue();
                    outPwd();
                    isShowPwd = false;
                }

                break;
            case R.id.iv_withdraw_pop_close:
                // Close resets both steps, so the next show starts on an empty amount panel.
                dismiss();
                hideSoftInput();
                et_withdraw_price.setText("");
                pinview_pay_password.clearValue();
                outPwd();
                isShowPwd = false;
                break;
            case R.id.tv_withdraw_all:
                // Setting the text fires the watcher, so the full balance is validated like typed
                // input.
                et_withdraw_price.setText(cashWithdrawal);
                break;
            case R.id.tv_withdraw_pop_confirm:
                if (!isShowPwd) {
                    //这里是输入金额时的逻辑
                    // Text without a digit, such as a lone ".", is no amount yet.
                    if (!HasDigit(et_withdraw_price.getText().toString())) {
                        til_input_layout.setError("请输入提现金额");
                    } else if (0 == Float.valueOf(et_withdraw_price.getText().toString().trim().replace(",", ""))) {
                        // Any value that parses to zero, such as "0" or "0.00", is refused here
                        // and not by the watcher.
                        til_input_layout.setError("提现金额不能为0");
                        //动态设置布局参数
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) left.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + layoutParams.rightMargin, layoutParams.rightMargin, 38);
                        left.setLayoutParams(layoutParams);
                    } else {
                        // Validation passed: the password panel slides in, the PIN entry takes
                        // focus and the step flag switches.
                        inPwd();
                        pinview_pay_password.requestPinEntryFocus();
                        isShowPwd = true;
                    }

                } else {
                    //这里是输入密码时的逻辑
                    if (TextUtils.isEmpty(pinview_pay_password.getValue().trim())) {
                        // Confirm normally stays disabled until a PIN is entered, but an empty PIN
                        // still gets this toast.
                        Toast.makeText(context, "请输入支付密码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (mOnZfbSubmitListener != null) {
                            // The amount is passed as typed, commas and spaces included; with no
                            // listener set, nothing happens.
                            mOnZfbSubmitListener.onSubmit(et_withdraw_price.getText().toString(), pinview_pay_password.getValue());
                        }
                    }

                }
                break;

        }
    }

    /**
     * Over 300 ms, slides the password panel right off screen while the amount panel returns from
     * the left; at the start the password panel is hidden, the title is reset and confirm is
     * enabled only if an amount is present.
     */
    private void outPwd() {
        float screenWidth = UIUtils.getScreenWidth();
        ObjectAnimator anim = ObjectAnimator.ofFloat(ll_withdraw_pwd, "translationX", 0, screenWidth);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ll_withdraw_price, "translationX", -screenWidth, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim, anim2);
        animSet.setDuration(300);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ll_withdraw_pwd.setVisibility(View.GONE);
                tv_withdraw_pop_confirm.setEnabled(TextUtils.isEmpty(et_withdraw_price.getText().toString().trim()) ? false : true);
                tv_withdraw_pop_title.setText("请输入提现金额");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        animSet.start();
    }

    /**
     * Over 300 ms, moves the amount panel off to the left and brings the password panel in from
     * the left; confirm is disabled at the start until the PIN listener reports entered data.
     */
    private void inPwd() {
        float screenWidth = UIUtils.getScreenWidth();
        ObjectAnimator anim = ObjectAnimator.ofFloat(ll_withdraw_price, "translationX", 0, -screenWidth);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ll_withdraw_pwd, "translationX", -screenWidth, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim, anim2);
        animSet.setDuration(300);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ll_withdraw_pwd.setVisibility(View.VISIBLE);
                tv_withdraw_pop_confirm.setEnabled(false);
                tv_withdraw_pop_title.setText("请输入支付密码");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        animSet.start();

    }

    public void showSoftInput() {
        // Both keyboard helpers do nothing before initViews has bound the field; posting runs the
        // keyboard call from the field's message queue after pending work.
        if (et_withdraw_price != null) {
            et_withdraw_price.post(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(et_withdraw_price);
                }
            });
        }
    }

    public void hideSoftInput() {
        if (et_withdraw_price != null) {
            et_withdraw_price.post(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideSoftInput(et_withdraw_price);
                }
            });
        }
    }


    public void setOnZfbSubmitListener(OnZfbSubmitListener listener) {
        mOnZfbSubmitListener = listener;
    }

    /**
     * Callback for the password step; onSubmit receives the amount text and the PIN.
     */
    public interface OnZfbSubmitListener {

        void onSubmit(String money, String psd);

        void onReturnBack();

    }
}
