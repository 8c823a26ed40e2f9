/*
 * Asks for a new group name and hands a non-blank entry to an OnAddListener. init inflates and
 * sizes the window. initView finds the views and attaches a watcher that clears the error and
 * updates a character counter, and setListener wires cancel and confirm. Confirm only reports the
 * name, so closing the dialog after a successful add is left to the listener.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

/**
 * 新建分组Dialog
 */

public class NewGroupDialog extends BaseDialog {

    private View view;
    private TextView tv_cancle;
    private TextView tv_confirm;

    private TextInputLayout input_layout_name;
    private AppCompatEditText et_input_group_title;
    private TextView char_count;

    private OnAddListener mOnConfirmListener;

    public NewGroupDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.new_group_dialog, null);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        lp.gravity = Gravity.CENTER;
        window.setLayout(UIUtils.dip2px(270), UIUtils.dip2px(250));
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        input_layout_name = (TextInputLayout) view.findViewById(R.id.input_layout_name);
        et_input_group_title = (AppCompatEditText) view.findViewById(R.id.et_input_group_title);
        char_count = (TextView) view.findViewById(R.id.char_count);

        et_input_group_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit clears any earlier empty-name error and rewrites the counter as length
                // over 20; typing "abc" shows "3/20".
                input_layout_name.setError(null);
                char_count.setText(s.length() + "/20");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void setListener() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blank check uses the trimmed text, but onAdd gets the text untrimmed: "
                // Team " passes and is delivered with its spaces, while "   " sets the error and
                // sends nothing.
                if (TextUtils.isEmpty(et_input_group_title.getText().toString().trim())) {
                    input_layout_name.setError("请输入分组名称");
                } else {
                    // With no listener set, a valid name is dropped and the dialog stays open.
                    if (mOnConfirmListener != null) {
                        mOnConfirmListener.onAdd(et_input_group_title.getEditableText().toString());
                    }
                }
            }
        });
    }

    @Override
    protected void setData() {

    }

    /**
     * Receives the name exactly as typed, including any leading or trailing spaces.
     */
    public interface OnAddListener{
        void onAdd(String title);
    }

    /**
     * The field is read at click time, so the listener may be set before or after setListener
     * runs.
     */
    public void setOnConfirmListener(OnAddListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

}
