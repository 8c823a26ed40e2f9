/*
 * A full-width form that slides up from the bottom, collects bank card details and hands them to a
 * listener. Each edit to any of the six watched views runs isCanConfirm. That method copies the
 * trimmed texts into string fields and enables confirm only when all six are non-empty. The bank
 * name is picked rather than typed: tapping it shows a floating list, and choosing an item writes
 * the name and hides the list. On confirm, the phone and ID values are checked in turn before
 * onSubmit receives the six cached strings.
 */
package com.seltarix.artist.popup;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.seltarix.artist.R;
import com.seltarix.artist.mine.mineadapter.SelectBankAdapter;
import com.seltarix.artist.utils.PhoneUtils;
import com.seltarix.artist.utils.Utils;
import com.seltarix.artist.weight.InputEditext;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class InputBankPop extends BasePopup<InputBankPop> implements View.OnClickListener, TextWatcher {

    private TextView tv_bank_name;
    private InputEditext et_create_bank;
    private InputEditext et_bank_card;
    private InputEditext et_user_name;
    private InputEditext et_user_id;
    private InputEditext et_bank_phone;
    private ImageView iv_bank_pop_close;
    private ImageView iv_bank_pop_back;
    private TextView tv_choose_bank_confirm;
    private OnBankCardSubmitListener mOnBankCardSubmitListener;
    private CardView float_choose_bank;
    private RecyclerView ry_bank_name;
    private SelectBankAdapter bankAdapter;

    /**
     * The cached form values start empty and are refreshed on every text change. onSubmit reads
     * these fields, not the views.
     */
    private String name = "";
    private String identification = "";
    private String mobil = "";
    private String bank = "";
    private String branch = "";
    private String card_number = "";
    /**
     * The constructor's context, kept for the bank adapter and the toasts.
     */
    private Context context;

    public InputBankPop(Context context) {
        setContext(context);
        this.context = context;
    }


    public static InputBankPop create(Context context){
        return new InputBankPop(context);
    }

    @Override
    protected void initAttributes() {
        // The form spans the full width.
        setContentView(R.layout.pop_input_card, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        // INPUT_METHOD_FROM_FOCUSABLE lets the keyboard open for the focused field, and
        // SOFT_INPUT_ADJUST_RESIZE resizes the window so the keyboard does not cover the form.
        setAnimationStyle(R.style.BottomTranAnim).setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    protected void initViews(View view, InputBankPop basePopup) {
        tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
        et_create_bank = (InputEditext) view.findViewById(R.id.et_create_bank);
        et_bank_card = (InputEditext) view.findViewById(R.id.et_bank_card);
        et_user_name = (InputEditext) view.findViewById(R.id.et_user_name);
        et_bank_phone = (InputEditext) view.findViewById(R.id.et_bank_phone);
        et_user_id = (InputEditext) view.findViewById(R.id.et_user_id);
        tv_choose_bank_confirm = (TextView) view.findViewById(R.id.tv_choose_bank_confirm);
        float_choose_bank = (CardView) view.findViewById(R.id.float_choose_bank);
        ry_bank_name = (RecyclerView) view.findViewById(R.id.ry_bank_name);
        tv_bank_name.setOnClickListener(this);
        tv_choose_bank_confirm.setOnClickListener(this);
        // The bank name label is watched too, because setText on a TextView fires its
        // TextWatchers. Picking a bank from the list therefore re-evaluates the confirm button.
        tv_bank_name.addTextChangedListener(this);
        et_create_bank.addTextChangedListener(this);
        et_bank_card.addTextChangedListener(this);
        et_user_name.addTextChangedListener(this);
        et_bank_phone.addTextChangedListener(this);
        et_user_id.addTextChangedListener(this);
        iv_bank_pop_close = (ImageView) view.findViewById(R.id.iv_bank_pop_close);
        iv_bank_pop_close.setOnClickListener(this);
        iv_bank_pop_back = (ImageView) view.findViewById(R.id.iv_bank_pop_back);
        iv_bank_pop_back.setOnClickListener(this);
        initListView();

    }

    private void initListView() {
        // Declared final so the anonymous item listener can read it; the clicked position indexes
        // this list.
        final ArrayList<String> strings = new ArrayList<>();
        strings.add("中国工商银行");
        strings.add("中国农业银行");
        strings.add("中国银行");
        strings.add("中国建设银行");
        strings.add("交通银行");
        strings.add("中信银行");
        strings.add("中国光大银行");
        strings.add("华夏银行");
        strings.add("中国民生银行");
        strings.add("广发银行");
        strings.add("深圳发展银行");
        strings.add("招商银行");
        strings.add("兴业银行");
        strings.add("上海浦东发展银行");
        strings.add("恒丰银行");
        strings.add("浙商银行");
        strings.add("渤海银行");

        ry_bank_name.setLayoutManager(new LinearLayoutManager(mContext));

        bankAdapter = new SelectBankAdapter(context, strings);
        ry_bank_name.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the highlighted row, then writes the name, which triggers isCanConfirm
                // through the watcher, and hides the list.
                bankAdapter.setSelectPosition(position);
                tv_bank_name.setText(strings.get(position));
                float_choose_bank.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank_name:
                // Shows the bank list; it is hidden again only when an item is chosen.
                float_choose_bank.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_bank_pop_back:
                // Back is left to the listener; the popup itself stays open.
                if (mOnBankCardSubmitListener != null) {
                    mOnBankCardSubmitListener.onReturnBack();
                }
                break;
            case R.id.iv_bank_pop_close:
                dismiss();
                break;
            case R.id.tv_choose_bank_confirm:

                // checkMobilePhone returns a message. Any non-empty result is shown as a toast and
                // stops the submission; an empty result lets the next check run.
                String s = PhoneUtils.checkMobilePhone(mobil);
                if (!TextUtils.isEmpty(s)) {//为手机号,判断格式是否正确
                    Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                    return;
                }
                // The ID check runs only after the phone check passes, so one toast at most
                // appears per tap.
                if (!Utils.patternIDCard(identification)) {
                    Toast.makeText(context, "身份证号格式填写错误", Toast.LENGTH_LONG).show();
                    return;
                }

                if (mOnBankCardSubmitListener != null) {
                    // The popup is not dismissed here, so the listener decides whether the form
                    // closes.
                    mOnBankCardSubmitListener.onSubmit(name, identification, mobil, bank, branch, card_number);
                }
                break;
        }
    }

    private void isCanConfirm() {
        name = et_user_name.getText().toString().trim();
        identification = et_user_id.getText().toString().trim();
        mobil = et_bank_phone.getText().toString().trim();
        bank = tv_bank_name.getText().toString().trim();
        branch = et_create_bank.getText().toString().trim();
        card_number = et_bank_card.getText().toString().trim();
        // All six values must be non-empty after trimming. For example, five filled fields and a
        // branch holding only spaces leave confirm disabled.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(identification) && !TextUtils.isEmpty(mobil)
                && !TextUtils.isEmpty(bank) && !TextUtils.isEmpty(branch) && !TextUtils.isEmpty(card_number)) {
            tv_choose_bank_confirm.setEnabled(true);
        } else {
            tv_choose_bank_confirm.setEnabled(false);
        }
    }


    public interface OnBankCardSubmitListener {
        void onReturnBack();

        void onSubmit(String name, String id, String mobil, String bank, String branch, String cardNumber);
    }

    public void setOnBankCardSubmitListener(OnBankCardSubmitListener onBankCardSubmitListener) {
        mOnBankCardSubmitListener = onBankCardSubmitListener;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * This runs for each of the six watched views, so the cached fields always match the latest
     * edit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        isCanConfirm();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
