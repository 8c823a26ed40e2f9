/*
 * A popup with up to three action buttons for managing an item; each button forwards to its own
 * GoodManageListener callback. Labels and visibility can be given before or after the views exist.
 * setBtnText and changePopView store their input in fields and apply it only when the views are
 * bound. initViews then replays the stored values, so earlier calls are not lost. No click
 * dismisses the popup itself.
 */
package com.seltarix.artist.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.artist.R;

import java.util.Arrays;
import java.util.List;

/**
 * 商品管理弹窗
 */

public class GoodsManagePop extends BasePopup<GoodsManagePop> implements View.OnClickListener {

    LinearLayout ll_pop_auction;
    TextView tv_add_remove; //上下架
    TextView tv_delete;
    TextView tv_reco;
    /**
     * These flags default to true, so all three buttons show unless changePopView or setShow is
     * called.
     */
    private boolean isShowStatus = true;
    private boolean isShowDel = true;
    private boolean isShowReco = true;

    private List<String> texts;
    View divider1;
    View divider2;
    GoodManageListener mGoodManageListener;

    public void setGoodManageListener(GoodManageListener goodManageListener) {
        mGoodManageListener = goodManageListener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_auction_manage);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
    }

    /**
     * Returns the root layout so callers can restyle it. It is null until initViews has run.
     */
    public LinearLayout getBg() {
        return ll_pop_auction;
    }


    @Override
    protected void initViews(View view, GoodsManagePop basePopup) {

        ll_pop_auction = (LinearLayout) view.findViewById(R.id.ll_pop_auction);
        tv_add_remove = (TextView) view.findViewById(R.id.tv_add_remove);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_reco = (TextView) view.findViewById(R.id.tv_reco);
        divider1 = view.findViewById(R.id.divider1);
        divider2 = view.findViewById(R.id.divider2);

        tv_add_remove.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_reco.setOnClickListener(this);
        // Replays labels and visibility stored before the views existed; without these two calls
        // such earlier settings would have no effect.
        changeBtnText();
        changePopView(isShowStatus, isShowDel, isShowReco);
    }

    private void changeBtnText() {
        // A null or empty list keeps the labels from the layout. With fewer than three entries,
        // the remaining buttons keep their labels. Entries past the third are ignored. Before
        // initViews the labels are only stored; initViews applies them.
        if (texts == null || tv_add_remove == null) {
            return;
        }
        int size = texts.size();
        if (size <= 0) {
            return;
        }
        if (size >= 1) {
            tv_add_remove.setText(texts.get(0));
        }
        if (size >= 2) {
            tv_delete.setText(texts.get(1));
        }
        if (size >= 3) {
            tv_reco.setText(texts.get(2));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_add_remove: //上下架
                if (mGoodManageListener != null) {
                    mGoodManageListener.onBtn1Click();
                }
                break;
            case R.id.tv_delete:
                if (mGoodManageListener != null) {
                    mGoodManageListener.onBtn2Click();
                }
                break;
            case R.id.tv_reco:
                if (mGoodManageListener != null) {
                    mGoodManageListener.onBtn3Click();
                }
                break;
        }
    }

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list. A call with no arguments gives
     * an empty list, which leaves all labels unchanged.
     */
    public void setBtnText(String... texts) {
        this.texts = Arrays.asList(texts);
        changeBtnText();
    }

    /**
     * Only records the flags; the views change on the next changePopView or initViews.
     */
    public void setShow(boolean isShowStatus, boolean isShowDel, boolean isShowReco) {
        this.isShowStatus = isShowStatus;
        this.isShowDel = isShowDel;
        this.isShowReco = isShowReco;
    }

    //显示或隐藏  更换状态调用  按钮的显示隐藏
    public void changePopView(boolean isShowStatus, boolean isShowDel, boolean isShowReco) {
        setShow(isShowStatus, isShowDel, isShowReco);
        // Before initViews the flags are only stored; initViews applies them later through this
        // same method.
        if (tv_add_remove == null) {
            return;
        }
        tv_add_remove.setVisibility(isShowStatus ? View.VISIBLE : View.GONE);
        // divider1 follows the first button's visibility.
        divider1.setVisibility(isShowStatus ? View.VISIBLE : View.GONE);
        tv_delete.setVisibility(isShowDel ? View.VISIBLE : View.GONE);
        // divider2 shows only when both the delete and reco buttons show. For example, (true,
        // true, false) hides tv_reco and divider2 while divider1 stays visible.
        divider2.setVisibility(isShowDel && isShowReco ? View.VISIBLE : View.GONE);
        tv_reco.setVisibility(isShowReco ? View.VISIBLE : View.GONE);
    }

    /**
     * onBtn1Click, onBtn2Click and onBtn3Click map to tv_add_remove, tv_delete and tv_reco, the
     * same order as the labels passed to setBtnText.
     */
    public interface GoodManageListener {
        void onBtn1Click();

        void onBtn2Click();

        void onBtn3Click();

    }
}
