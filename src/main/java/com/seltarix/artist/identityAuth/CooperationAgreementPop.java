/*
 * Bottom popup that shows the cooperation agreement, built from a context by create.
 * initAttributes sets its layout, dimmed background and animation, and initViews wires the two
 * buttons. Cancel dismisses the popup, while confirm only calls the listener and leaves closing to
 * it.
 */
package com.seltarix.artist.identityAuth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seltarix.artist.R;
import com.seltarix.artist.popup.BasePopup;

/**
 * The cooperation agreement shown before the verification is submitted; confirming it lets the
 * caller submit, cancelling closes it.
 */
public class CooperationAgreementPop extends BasePopup<CooperationAgreementPop> {

    private OnConfirmListener mOnConfirmListener;

    public static CooperationAgreementPop create(Context context) {
        return new CooperationAgreementPop().setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_cooperation_agreement, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.BottomTranAnim);
    }

    @Override
    protected void initViews(View view, CooperationAgreementPop popup) {
        view.findViewById(R.id.tv_agreement_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_agreement_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss; the listener decides whether to close the popup after it
                // submits.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * Read at click time, so it may be set after the popup is built.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
