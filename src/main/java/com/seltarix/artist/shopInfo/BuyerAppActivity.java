package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;

/**
 * Tells the artist where to get the buyer app to see the shop as buyers do.
 */
public class BuyerAppActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BuyerAppActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_buyer_app;
    }

    @Override
    protected void init() {
        setModuleTitle("买家端");
    }
}
