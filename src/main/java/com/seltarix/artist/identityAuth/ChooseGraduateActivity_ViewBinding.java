/*
 * Looks up the graduate picker's back button, title and list under a root view and stores them in
 * the activity's fields. No listeners are set here, because the activity attaches its own in init.
 * unbind clears the three fields once and throws if called again.
 */
package com.seltarix.artist.identityAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class ChooseGraduateActivity_ViewBinding implements Unbinder {
    private ChooseGraduateActivity target;

    /**
     * Uses the window's decor view as the search root, so the content layout must already be in
     * place or the lookups throw.
     */
    @UiThread
    public ChooseGraduateActivity_ViewBinding(ChooseGraduateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseGraduateActivity_ViewBinding(ChooseGraduateActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.lvGraduate = Utils.findRequiredViewAsType(source, R.id.lv_graduate, "field 'lvGraduate'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first makes a repeat call fail the null check instead of silently
        // succeeding.
        ChooseGraduateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.lvGraduate = null;
    }
}
