/*
 * Looks up the eight password views of ChangePwdActivity in a view tree, stores them in the
 * activity's fields, and clears those fields again on unbind. Each lookup is required and typed,
 * so a missing id or a view of another class fails during construction rather than later in init.
 */
package com.seltarix.artist.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.InputEditext;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the failure message when the view cannot be found
        // or cast.
        target.mEtOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'mEtOldpwd'", InputEditext.class);
        target.mTilOldpwd = Utils.findRequiredViewAsType(source, R.id.til_oldpwd, "field 'mTilOldpwd'", TextInputLayout.class);
        target.mEtNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'mEtNewpwd'", InputEditext.class);
        target.mTilNewpwd = Utils.findRequiredViewAsType(source, R.id.til_newpwd, "field 'mTilNewpwd'", TextInputLayout.class);
        target.mEtSurepwd = Utils.findRequiredViewAsType(source, R.id.et_surepwd, "field 'mEtSurepwd'", InputEditext.class);
        target.mTilSurepwd = Utils.findRequiredViewAsType(source, R.id.til_surepwd, "field 'mTilSurepwd'", TextInputLayout.class);
        target.mEtPaypwd = Utils.findRequiredViewAsType(source, R.id.et_paypwd, "field 'mEtPaypwd'", InputEditext.class);
        target.mTilPaypwd = Utils.findRequiredViewAsType(source, R.id.til_paypwd, "field 'mTilPaypwd'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePwdActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so a repeated call is caught by the check above.
        this.target = null;

        target.mEtOldpwd = null;
        target.mTilOldpwd = null;
        target.mEtNewpwd = null;
        target.mTilNewpwd = null;
        target.mEtSurepwd = null;
        target.mTilSurepwd = null;
        target.mEtPaypwd = null;
        target.mTilPaypwd = null;
    }
}
