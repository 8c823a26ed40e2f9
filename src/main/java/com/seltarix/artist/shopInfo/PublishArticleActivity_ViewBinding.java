/*
 * Connects the views of PublishArticleActivity's layout to its fields and routes taps on them to
 * its onViewClicked method. The constructor looks up each view by id under the given root, failing
 * when a required one is missing or of the wrong type, and attaches a debouncing click listener to
 * six of them. Those six views are kept so unbind can detach their listeners; unbind clears every
 * field and may run only once.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.emotionkeyboard.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.seltarix.artist.weight.richtext.RichTextEditor;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PublishArticleActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View tvTitleRightView;
  private View tvLableView;
  private View ivCaptureView;
  private View ivChooseAlbumView;
  private View tvLocationView;
  private View backView;

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(final PublishArticleActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.editer_content = Utils.findRequiredViewAsType(source, R.id.editer_content, "field 'editer_content'", RichTextEditor.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'mTitleName'", TextView.class);
    // findRequiredView fails when the id is absent and castView when the view is not a TextView;
    // the quoted text names the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // The debouncing listener drops a tap that follows too closely on another, and passes the
    // tapped view to onViewClicked, which all six bound views share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEdtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_lable, "field 'mTvLable' and method 'onViewClicked'");
    target.mTvLable = Utils.castView(view, R.id.tv_lable, "field 'mTvLable'", TextView.class);
    tvLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'mIvCapture' and method 'onViewClicked'");
    target.mIvCapture = Utils.castView(view, R.id.iv_capture, "field 'mIvCapture'", ImageView.class);
    ivCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_album, "field 'mIvChooseAlbum' and method 'onViewClicked'");
    target.mIvChooseAlbum = Utils.castView(view, R.id.iv_choose_album, "field 'mIvChooseAlbum'", ImageView.class);
    ivChooseAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'viewPager'", NoHorizontalScrollerViewPager.class);
    target.mLlEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'mLlEmotionLayout'", LinearLayout.class);
    target.mIvEmotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'mIvEmotionButton'", ImageView.class);
    // The back view is bound only for its click; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    // The target is cleared before the fields, so a repeated call fails with the exception instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.editer_content = null;
    target.mTitleName = null;
    target.mTvTitleRight = null;
    target.mEdtTitle = null;
    target.mTvLable = null;
    target.mIvCapture = null;
    target.mIvChooseAlbum = null;
    target.mTvLocation = null;
    target.viewPager = null;
    target.mLlEmotionLayout = null;
    target.mIvEmotionButton = null;

    // Removing the listeners drops their references to the activity before the kept views are
    // released.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvLableView.setOnClickListener(null);
    tvLableView = null;
    ivCaptureView.setOnClickListener(null);
    ivCaptureView = null;
    ivChooseAlbumView.setOnClickListener(null);
    ivChooseAlbumView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
