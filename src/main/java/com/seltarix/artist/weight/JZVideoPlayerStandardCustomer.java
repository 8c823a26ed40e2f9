/*
 * Video player view that keeps the library's standard player behaviour but uses its own layout
 * resource, while init and click handling only forward to the parent.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.seltarix.artist.R;

public class JZVideoPlayerStandardCustomer extends JZVideoPlayerStandard {

    public JZVideoPlayerStandardCustomer(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardCustomer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void init(Context context) {
        super.init(context);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public int getLayoutId() {
        // The parent inflates this layout when it initialises, so the player's controls are taken
        // from it.
        return R.layout.layout_standard_customer;
    }
    
}
