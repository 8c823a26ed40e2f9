/*
 * Lists bank names for a picker and shows the chosen one by text colour rather than by an icon.
 * setSelectPosition stores the index and redraws every row, so the row chosen before returns to
 * the normal colour.
 */
package com.seltarix.artist.mine.mineadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectBankAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context context;
    /**
     * Starts at -1, which matches no adapter position, so every name begins in the normal colour.
     */
    private int select = -1;

    public SelectBankAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.select_bank_pop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tvBankName = helper.getView(R.id.tv_bank_name);

        tvBankName.setText(item);

        tvBankName.setTextColor(helper.getAdapterPosition() == select ? context.getResources().getColor(R.color.FFFF9C27) : context.getResources().getColor(R.color.FF353049));



    }

    public void setSelectPosition(int position){
        select = position;
        notifyDataSetChanged();

    }
}
