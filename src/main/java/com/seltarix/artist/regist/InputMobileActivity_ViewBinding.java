/*
 * Connects InputMobileActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches from the window's decor view. The two-argument one looks up
 * each id, casts the view to the field's type and stores it on the target. On the two clickable
 * views it also installs listeners that forward to onViewClicked. unbind reverses all of this by
 * clearing the fields and detaching the listeners, and a second call throws.
 */
package com.seltarix.artist.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.InputEditext;

public class InputMobileActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private InputMobileActivity target;

    /**
     * Kept so unbind can detach the listeners installed on these views.
     */
    private View view2131296631;
    private View view2131297118;

    @UiThread
    public InputMobileActivity_ViewBinding(InputMobileActivity target) {
        // The activity's content view must already be set, or the required ids cannot be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputMobileActivity_ViewBinding(final InputMobileActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with a message naming the field if the id is absent from the
        // layout.
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", InputEditext.class);
        target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'mTilMobile'", TextInputLayout.class);
        // One view serves as both field and click source, so it is found once, then cast and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_login_next, "field 'mIvLoginNext' and method 'onViewClicked'");
        target.mIvLoginNext = Utils.castView(view, R.id.iv_login_next, "field 'mIvLoginNext'", ImageView.class);
        view2131296631 = view;
        // A second click arriving before the first is handled is dropped, so a quick double tap
        // sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'mCbIsDefault'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
        target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        view2131297118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputMobileActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMobile = null;
        target.mTilMobile = null;
        target.mIvLoginNext = null;
        target.mCbIsDefault = null;
        target.mTvAgreement = null;
        target.mLlAgreement = null;

        // Detaching the listeners means these views no longer hold a reference to the activity.
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
        view2131297118.setOnClickListener(null);
        view2131297118 = null;
    }
}
