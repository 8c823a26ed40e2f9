/*
 * Binds the artist identity form's views into an ArtistIdentityActivity and routes seven views'
 * clicks to the activity's onClick. Construction looks each id up under a root view, fills the
 * activity's fields and keeps each clickable view in a field of this binder. unbind reverses that
 * once, nulling the activity's twenty view fields and detaching all seven listeners, and throws if
 * called again.
 */
package com.seltarix.artist.identityAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ArtistIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to refuse a second call.
     */
    private ArtistIdentityActivity target;

    /**
     * One field per clicked view, kept so unbind can remove its listener. The back and close
     * buttons have no activity field, so these are the only references to them.
     */
    private View view7f09015f;
    private View view7f09028f;
    private View view7f09027e;
    private View view7f090108;
    private View view7f0903f6;
    private View view7f090120;
    private View view7f090168;

    /**
     * Searches from the window's decor view, which contains the whole content layout. This only
     * works once the activity's content view is set; otherwise the required lookups below throw.
     */
    @UiThread
    public ArtistIdentityActivity_ViewBinding(ArtistIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException naming the quoted field or method if
     * the id is absent from source or has another type. A layout change that drops one of these
     * ids therefore fails at bind time.
     */
    @UiThread
    public ArtistIdentityActivity_ViewBinding(final ArtistIdentityActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found untyped once, cast for the activity's field, remembered in
        // the binder's field and then given a listener; the same view object serves all three.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        view7f09015f = view;
        // The debouncing listener ignores clicks that follow in quick succession, so a double tap
        // on, for example, the submit view reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call onClick with the clicked view, so onClick must tell
                // them apart itself.
                target.onClick(p0);
            }
        });
        target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
        target.etArtistName = Utils.findRequiredViewAsType(source, R.id.et_artist_name, "field 'etArtistName'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.rl_graduation, "field 'rlGraduation' and method 'onClick'");
        target.rlGraduation = Utils.castView(view, R.id.rl_graduation, "field 'rlGraduation'", RelativeLayout.class);
        view7f09028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGraduation = Utils.findRequiredViewAsType(source, R.id.tv_graduation, "field 'tvGraduation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        view7f09027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.etTeach = Utils.findRequiredViewAsType(source, R.id.et_teach, "field 'etTeach'", AppCompatEditText.class);
        target.tvNumField = Utils.findRequiredViewAsType(source, R.id.tv_num_field, "field 'tvNumField'", TextView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
        target.tel_input_layout = Utils.findRequiredViewAsType(source, R.id.tel_input_layout, "field 'tel_input_layout'", TextInputLayout.class);
        target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", AppCompatEditText.class);
        // The id and the field name differ here (get_ver_code and fmGetVerCode), and the cast
        // expects a FrameLayout, so the layout must use that type for this id.
        view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'fmGetVerCode' and method 'onClick'");
        target.fmGetVerCode = Utils.castView(view, R.id.get_ver_code, "field 'fmGetVerCode'", FrameLayout.class);
        view7f090108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.codeInputLayout = Utils.findRequiredViewAsType(source, R.id.code_input_layout, "field 'codeInputLayout'", TextInputLayout.class);
        target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_artist, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit_artist, "field 'tvSubmit'", TextView.class);
        view7f0903f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ver_code_text = Utils.findRequiredViewAsType(source, R.id.ver_code_text, "field 'ver_code_text'", TextView.class);
        target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
        target.alpha_bg = Utils.findRequiredViewAsType(source, R.id.alpha_bg, "field 'alpha_bg'", FrameLayout.class);
        target.tvIdentityResult = Utils.findRequiredViewAsType(source, R.id.tv_identity_result, "field 'tvIdentityResult'", TextView.class);
        // The back and close views are bound for clicks only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Takes the target out of this binder first, so a second unbind throws rather than touching
     * cleared fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        ArtistIdentityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.inputLayoutName = null;
        target.etArtistName = null;
        target.rlGraduation = null;
        target.tvGraduation = null;
        target.rlAddress = null;
        target.tvAddress = null;
        target.etTeach = null;
        target.tvNumField = null;
        target.flowlayout = null;
        target.tel_input_layout = null;
        target.edit_tel = null;
        target.fmGetVerCode = null;
        target.codeInputLayout = null;
        target.et_ver_code = null;
        target.tvSubmit = null;
        target.ver_code_text = null;
        target.ll_close = null;
        target.alpha_bg = null;
        target.tvIdentityResult = null;

        // The listeners hold the activity through the captured constructor parameter, not
        // this.target, so they must be removed here; after this, clicks on these views do nothing.
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
        view7f09027e.setOnClickListener(null);
        view7f09027e = null;
        view7f090108.setOnClickListener(null);
        view7f090108 = null;
        view7f0903f6.setOnClickListener(null);
        view7f0903f6 = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
    }
}
