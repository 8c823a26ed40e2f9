/*
 * Looks up the views of PublishTopicActivity by resource id, stores them in the activity's fields,
 * and routes taps on seven of them to the activity's single onViewClicked method. The constructors
 * do all lookups at once, and unbind later undoes them. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. A binding object serves exactly
 * one activity, and unbind may run only once.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.emotionkeyboard.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.seltarix.artist.mentions.edit.MentionEditText;

public class PublishTopicActivity_ViewBinding implements Unbinder {
    private PublishTopicActivity target;
    /**
     * These seven fields, named view followed by a number, exist only so unbind can reach each
     * clickable view again and remove its listener.
     */
    private View view2131297280;
    private View view2131296512;
    private View view2131296320;
    private View view2131297192;
    private View view2131297197;
    private View view2131296612;
    private View view2131296613;

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched in the whole
        // window. The content view must already be set, because a required view that cannot be
        // found makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTopicActivity_ViewBinding(final PublishTopicActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        // The view is fetched once as a plain View, so the same reference can be cast into the
        // typed field and also kept for the listener. The quoted text only names the field and
        // method in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view2131297280 = view;
        // ButterKnife's debouncing listener drops clicks that arrive before its reset is posted
        // back to the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every bound click goes to the same onViewClicked, so the activity has to tell
                // the sources apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", MentionEditText.class);
        target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fr_video, "field 'frVideo' and method 'onViewClicked'");
        target.frVideo = Utils.castView(view, R.id.fr_video, "field 'frVideo'", FrameLayout.class);
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.titleNav = Utils.findRequiredViewAsType(source, R.id.title_nav, "field 'titleNav'", RelativeLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // viewFraction and vLine are bound as plain View with no type check, so any view type in
        // the layout is accepted.
        target.viewFraction = Utils.findRequiredView(source, R.id.view_fraction, "field 'viewFraction'");
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        view = Utils.findRequiredView(source, R.id.tv_lable, "field 'mTvLable' and method 'onViewClicked'");
        target.mTvLable = Utils.castView(view, R.id.tv_lable, "field 'mTvLable'", TextView.class);
        view2131297192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        view2131297197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'viewPager'", NoHorizontalScrollerViewPager.class);
        // The capture and album views get a listener but no field on the activity, so they are
        // reachable only through this binding's own fields.
        view = Utils.findRequiredView(source, R.id.iv_capture, "method 'onViewClicked'");
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_choose_album, "method 'onViewClicked'");
        view2131296613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTopicActivity target = this.target;
        // target is the marker of a live binding: once it is null, a second call fails here
        // instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields keeps it from holding views after its layout is gone.
        target.titleName = null;
        target.tvTitleRight = null;
        target.edtContent = null;
        target.ivVideoThumb = null;
        target.frVideo = null;
        target.recyclerView = null;
        target.titleNav = null;
        target.llBottom = null;
        target.llContent = null;
        target.llRoot = null;
        target.viewFraction = null;
        target.back = null;
        target.vLine = null;
        target.mTvLable = null;
        target.mTvLocation = null;
        target.viewPager = null;

        // Each listener captures the activity, so clearing the listeners releases that reference
        // from the views as well.
        view2131297280.setOnClickListener(null);
        view2131297280 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131297192.setOnClickListener(null);
        view2131297192 = null;
        view2131297197.setOnClickListener(null);
        view2131297197 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
        view2131296613.setOnClickListener(null);
        view2131296613 = null;
    }
}
