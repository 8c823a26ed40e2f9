/*
 * A small dimmed popup, 150dp wide and animated from the top right, with two entries whose click
 * handlers the caller supplies through chained setters.
 */
package com.seltarix.artist.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

/**
 * 首页分享布局
 */

public class HomeSharePop extends BasePopup<HomeSharePop> {

    public static HomeSharePop create(Context context) {
        return new HomeSharePop(context);
    }

    public HomeSharePop(Context context) {
        setContext(context);
    }

    private View.OnClickListener mPromoteListener;
    private View.OnClickListener mCodeListener;

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_home_share, UIUtils.dip2px(150f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        // Dims the content behind the popup to 0.3.
        setDimValue(0.3f);
        setAnimationStyle(R.style.RightTopPopAnim);
    }

    @Override
    protected void initViews(View view, HomeSharePop basePopup) {
        // The listener fields are read only here, so a listener set after initViews has run is
        // never attached to its view. A null field leaves that entry without a handler.
        view.findViewById(R.id.tv_promote_shop).setOnClickListener(mPromoteListener);
        view.findViewById(R.id.tv_code_shop).setOnClickListener(mCodeListener);
    }

    /**
     * Returns self() so the setters can be chained after create.
     */
    public HomeSharePop setPromoteListener(View.OnClickListener promoteListener) {
        mPromoteListener = promoteListener;
        return self();
    }

    public HomeSharePop setCodeListener(View.OnClickListener codeListener) {
        mCodeListener = codeListener;
        return self();
    }
}
