/*
 * A bottom-sheet popup listing banks. create() sets the context, and the popup builds itself on
 * its first apply or show. initAttributes fixes a full-width, wrap-height layout with dimming and
 * a bottom animation. initViews wires the close button and the list. Picking a row marks it,
 * passes the bank's name to the listener and dismisses the popup.
 */
package com.seltarix.artist.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltarix.artist.R;
import com.seltarix.artist.mine.mineadapter.ChooseBankAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom list of banks; picking one marks it, reports its name and closes the list.
 */
public class ChooseBankPop extends BasePopup<ChooseBankPop> {

    /**
     * Row positions index this list directly, so the adapter must show it in the same order.
     */
    private static final List<String> BANKS = Arrays.asList("中国工商银行", "中国农业银行", "中国银行",
            "中国建设银行", "交通银行", "中信银行", "中国光大银行", "华夏银行", "中国民生银行", "广发银行",
            "深圳发展银行", "招商银行", "兴业银行", "上海浦东发展银行", "恒丰银行", "浙商银行", "渤海银行");

    private OnChooseBankListener mOnChooseBankListener;

    public static ChooseBankPop create(Context context) {
        // No window exists yet at this point, so setters may still be chained before showing.
        return new ChooseBankPop().setContext(context);
    }

    @Override
    protected void initAttributes() {
        // These values are set during apply(), just before BasePopup inflates and sizes the window
        // from them.
        setContentView(R.layout.pop_choose_bank, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.BottomTranAnim);
    }

    @Override
    protected void initViews(View view, ChooseBankPop popup) {
        view.findViewById(R.id.tv_choose_bank_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_choose_bank);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final ChooseBankAdapter adapter = new ChooseBankAdapter(BANKS);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // The row is marked before dismiss, so the same adapter shows it selected when the
                // popup is shown again.
                adapter.setSelectPosition(position);
                // The listener is read at click time, so it may be set before or after the popup
                // is built. Without one, the popup only closes.
                if (mOnChooseBankListener != null) {
                    mOnChooseBankListener.onChooseBank(BANKS.get(position));
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setOnChooseBankListener(OnChooseBankListener onChooseBankListener) {
        mOnChooseBankListener = onChooseBankListener;
    }

    public interface OnChooseBankListener {
        void onChooseBank(String bankStr);
    }
}
