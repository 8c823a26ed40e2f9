/*
 * Full-screen, undimmed, title-less loading dialog whose layout holds a Lottie animation view and
 * a text view; the constructor sets up the window, and onCreate inflates the content later.
 */
package com.seltarix.artist.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.seltarix.artist.R;

public class OverallLoadingDialog extends Dialog {

    private LottieAnimationView mLottieAnimationView;
    private TextView tv_text;

    /**
     * The context must be an Activity, since it is cast to become the owner. Window features must
     * be requested before setContentView, which runs only in onCreate, so asking for no title here
     * is in time. A dimAmount of 0 leaves the screen behind undarkened.
     */
    public OverallLoadingDialog(Context context) {
        super(context, android.R.style.Theme);
        this.setOwnerActivity((Activity) context);
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    private OverallLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overall_loading_dialog);
        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.lottie_likeanim);
        tv_text = (TextView) findViewById(R.id.tv_empty);
    }

}
