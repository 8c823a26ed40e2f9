/*
 * Shows bank names in rows and marks one selected row with a check icon to the right of its name.
 * setSelectPosition records the row and redraws the whole list, and convert then sets or clears
 * the icon on each row by comparing the row's position with the stored one.
 */
package com.seltarix.artist.mine.mineadapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseBankAdapter extends BaseQuickAdapter<String,BaseViewHolder>{


    /**
     * -1 matches no adapter position, so no row is checked until setSelectPosition is called.
     */
    private int select = -1;
    private final Drawable check;

    public ChooseBankAdapter(@Nullable List<String> data) {
        super(R.layout.item_choose_bank, data);

        check = UIUtils.mContext.getResources().getDrawable(R.drawable.ic_check);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set once here to
        // the icon's own size and the one drawable is shared by every row.
        check.setBounds(0,0,check.getMinimumWidth(),check.getMinimumHeight());

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView ivBankIcon = helper.getView(R.id.iv_bank_icon);
        TextView tvBankName = helper.getView(R.id.tv_bank_name);


        if (helper.getAdapterPosition() == select){
            tvBankName.setCompoundDrawables(null,null,check,null);

        }else{
            tvBankName.setCompoundDrawables(null,null,null,null);
        }

        tvBankName.setText(item);

    }

    public void setSelectPosition(int position){
        select = position;
        notifyDataSetChanged();
    }
}
