/*
 * Shows a dialog from the cash-withdraw layout that ignores back presses and outside taps, so
 * tapping the close text is the only way to dismiss it.
 */
package com.seltarix.artist.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltarix.artist.R;

public class CashWithdrawDialog extends BaseDialog {
    private View view;
    private TextView tv_close;
    public CashWithdrawDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.cash_withdraw_dialog, null);
        // No size, gravity or window animation is set, so the window's appearance comes from the
        // dialog's theme rather than from this class.
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }


    @Override
    protected void initView() {
        tv_close = view.findViewById(R.id.tv_close);
    }

    @Override
    protected void setListener() {
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void setData() {

    }

}
