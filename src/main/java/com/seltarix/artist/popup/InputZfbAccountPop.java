/*
 * A full-width popup, sliding up from the bottom, with one text field for an account that is
 * reported through OnZfbPopListener. A watcher enables the confirm button only while the trimmed
 * text is non-empty, and confirm repeats that check before calling onBindZfb. The back icon defers
 * to the listener, and the close icon clears the field and dismisses. showSoftInput and
 * hideSoftInput open or close the keyboard for the field.
 */
package com.seltarix.artist.popup;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.KeyboardUtils;
import com.seltarix.artist.weight.InputEditext;
import com.seltarix.artist.weight.MyTextWatcher;

public class InputZfbAccountPop extends BasePopup<InputZfbAccountPop> implements View.OnClickListener {
    private ImageView iv_zfb_pop_back;
    private ImageView iv_zfb_pop_close;
    private TextInputLayout til_zfb_pop;
    private TextView tv_zfb_pop_confirm;
    private InputEditext et_zfb_pop;

    private OnZfbPopListener mOnZfbPopListener;

    public void setOnZfbPopListener(OnZfbPopListener onZfbPopListener) {
        mOnZfbPopListener = onZfbPopListener;
    }

    public static InputZfbAccountPop create(Context context){
        return new InputZfbAccountPop(context);
    }

    public InputZfbAccountPop(Context context) {
        setContext(context);
    }


    @Override
    protected void initAttributes() {
        setContentView(R.layout.dialog_input_zfb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        // Lets the keyboard open for the focused field and resizes the window around it.
        setAnimationStyle(R.style.BottomTranAnim).setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    protected void initViews(View view, InputZfbAccountPop basePopup) {
        iv_zfb_pop_back = (ImageView) view.findViewById(R.id.iv_zfb_pop_back);
        iv_zfb_pop_close = (ImageView) view.findViewById(R.id.iv_zfb_pop_close);
        til_zfb_pop = (TextInputLayout) view.findViewById(R.id.til_zfb_pop);
        tv_zfb_pop_confirm = (TextView) view.findViewById(R.id.tv_zfb_pop_confirm);
        et_zfb_pop = (InputEditext) view.findViewById(R.id.et_zfb_pop);
        // Applies the hintAppearance style to the floating hint.
        til_zfb_pop.setHintTextAppearance(R.style.hintAppearance);

        iv_zfb_pop_back.setOnClickListener(this);
        iv_zfb_pop_close.setOnClickListener(this);
        tv_zfb_pop_confirm.setOnClickListener(this);

        // Whitespace-only text counts as empty, so typing "  " keeps confirm disabled.
        til_zfb_pop.getEditText().addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable mEditable) {
                if (TextUtils.isEmpty(mEditable.toString().trim())) {
                    tv_zfb_pop_confirm.setEnabled(false);
                    return;
                }
                tv_zfb_pop_confirm.setEnabled(true);
            }
        });
    }

    /**
     * Before initViews the field is null, so nothing happens. Otherwise post queues the keyboard
     * call on the field's UI thread rather than running it immediately. Returns this for chaining.
     */
    public InputZfbAccountPop showSoftInput() {
        if (et_zfb_pop != null) {
            et_zfb_pop.post(new Runnable() {
                @Override public void run() {
                    KeyboardUtils.showSoftInput(et_zfb_pop);
                }
            });
        }
        return this;
    }

    /**
     * Mirrors showSoftInput: it does nothing before initViews, posts the hide call, and returns
     * this.
     */
    public InputZfbAccountPop hideSoftInput() {
        if (et_zfb_pop != null) {
            et_zfb_pop.post(new Runnable() {
                @Override public void run() {
                    KeyboardUtils.hideSoftInput(et_zfb_pop);
                }
            });
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zfb_pop_back:
                if (mOnZfbPopListener != null) {
                    mOnZfbPopListener.onBack();
                }
                break;
            case R.id.iv_zfb_pop_close:
                // Clearing the text fires the watcher, which disables confirm, so the next showing
                // starts with an empty field.
                et_zfb_pop.setText("");
                dismiss();
                break;
            case R.id.tv_zfb_pop_confirm:
                String trim = et_zfb_pop.getText().toString().trim();
                // Blank input sets an inline error on the field and returns without calling the
                // listener.
                if (TextUtils.isEmpty(trim)) {
                    et_zfb_pop.setError("请输入支付宝账号");
                    return;
                }
                if (mOnZfbPopListener != null) {
                    // Passes the trimmed text. The popup stays open, leaving dismissal to the
                    // listener.
                    mOnZfbPopListener.onBindZfb(et_zfb_pop.getText().toString().trim());
                }
                break;
        }
    }

    public interface OnZfbPopListener {
       void onBack();

       void onBindZfb(String account);
    }
}
