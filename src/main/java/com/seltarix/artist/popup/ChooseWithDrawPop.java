/*
 * A full-width popup, animated from the bottom, for picking one of two withdrawal targets and
 * reporting the pick. Tapping a row sets selectType and moves the shared check drawable onto that
 * row's label. Confirm passes the current selectType to the registered listener, and the close
 * icon dismisses. The check drawable is built in initAttributes and used only from onClick.
 */
package com.seltarix.artist.popup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.artist.R;

/**
 * 提现的方式选择
 */

public class ChooseWithDrawPop extends BasePopup<ChooseWithDrawPop> implements View.OnClickListener {

    private ImageView iv_withdraw_close;
    private TextView tv_withdraw_zfb;
    private TextView tv_withdraw_card;
    private TextView tv_withdraw_confirm;
    private LinearLayout ll_withdraw_zfb;
    private LinearLayout ll_withdraw_card;
    /**
     * One drawable instance is shared by both labels, and onClick clears it from one label
     * whenever it sets it on the other.
     */
    private Drawable check;

    /**
     * 0 means the zfb row and 1 means the card row. It starts at 0, so confirming without tapping
     * a row reports 0.
     */
    private int selectType = 0;


    @Override
    protected void initAttributes() {
        setContentView(R.layout.dialog_choose_withdraw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.BottomTranAnim);
        check = mContext.getResources().getDrawable(R.drawable.ic_check);
        // setCompoundDrawables draws nothing for a drawable without bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds, so the bounds are fixed here once to the
        // drawable's minimum size.
        check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
    }

    @Override
    protected void initViews(View view, ChooseWithDrawPop basePopup) {
        iv_withdraw_close = (ImageView) view.findViewById(R.id.iv_withdraw_close);
        tv_withdraw_zfb = (TextView) view.findViewById(R.id.tv_withdraw_zfb);
        tv_withdraw_card = (TextView) view.findViewById(R.id.tv_withdraw_card);
        tv_withdraw_confirm = (TextView) view.findViewById(R.id.tv_withdraw_confirm);

        ll_withdraw_zfb = (LinearLayout) view.findViewById(R.id.ll_withdraw_zfb);
        ll_withdraw_card = (LinearLayout) view.findViewById(R.id.ll_withdraw_card);

        iv_withdraw_close.setOnClickListener(this);
        ll_withdraw_zfb.setOnClickListener(this);
        ll_withdraw_card.setOnClickListener(this);
        tv_withdraw_confirm.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_withdraw_close:
                dismiss();

                break;
            case R.id.ll_withdraw_zfb:
                // Tapping the row that is already selected changes nothing. For example, a tap on
                // the zfb row while selectType is 0 skips the redraw.
                if (selectType != 0) {
                    selectType = 0;
                    // The third argument puts the check on the right side of the label.
                    tv_withdraw_zfb.setCompoundDrawables(null, null, check, null);
                    tv_withdraw_card.setCompoundDrawables(null, null, null, null);
                }
                break;
            case R.id.ll_withdraw_card:
                if (selectType != 1) {
                    selectType = 1;
                    tv_withdraw_zfb.setCompoundDrawables(null, null, null, null);
                    tv_withdraw_card.setCompoundDrawables(null, null, check, null);
                }
                break;
            case R.id.tv_withdraw_confirm:
                // Confirm does not dismiss the popup; a null listener makes the tap do nothing.
                if (mOnConfrimListener != null) {
                    mOnConfrimListener.onConfirm(selectType);
                }
                break;

        }

    }

    private OnConfrimListener mOnConfrimListener;

    public void setConfirmListener(OnConfrimListener onConfirmListener) {
        mOnConfrimListener = onConfirmListener;
    }

    public interface OnConfrimListener {
        void onConfirm(int type);
    }
}
