/*
 * Wires FeedbackActivity's annotated fields to views found by id and routes taps on the three
 * thumbnail slots to its onViewClicked. The constructor fills every field and attaches a
 * debouncing click listener to each slot. It keeps the slot views so unbind can detach those
 * listeners and null the fields. The binding holds the activity as target until unbind, and a
 * second unbind throws.
 */
package com.seltarix.artist.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.richtext.DataImageView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target is how a repeated unbind is detected.
   */
  private FeedbackActivity target;

  /**
   * Slot views are kept only so unbind can remove their click listeners.
   */
  private View ivAddPicImg1View;
  private View ivAddPicImg2View;
  private View ivAddPicImg3View;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup searches source by id and casts the view to the field type. The quoted
    // text names the field in the error raised when the id is missing.
    target.suggestionFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.suggestionFeedbackEdit, "field 'suggestionFeedbackEdit'", EditText.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
    // Each slot view is looked up once and serves both as the field and as the click source; the
    // cast checks that it is a DataImageView.
    view = Utils.findRequiredView(source, R.id.ivAddPicImg1, "field 'ivAddPicImg1' and method 'onViewClicked'");
    target.ivAddPicImg1 = Utils.castView(view, R.id.ivAddPicImg1, "field 'ivAddPicImg1'", DataImageView.class);
    ivAddPicImg1View = view;
    // The debounced listener forwards taps to onViewClicked, which chooses the request code from
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPicImg2, "field 'ivAddPicImg2' and method 'onViewClicked'");
    target.ivAddPicImg2 = Utils.castView(view, R.id.ivAddPicImg2, "field 'ivAddPicImg2'", DataImageView.class);
    ivAddPicImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPicImg3, "field 'ivAddPicImg3' and method 'onViewClicked'");
    target.ivAddPicImg3 = Utils.castView(view, R.id.ivAddPicImg3, "field 'ivAddPicImg3'", DataImageView.class);
    ivAddPicImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivplay1 = Utils.findRequiredViewAsType(source, R.id.ivplay1, "field 'ivplay1'", ImageView.class);
    target.ivplay2 = Utils.findRequiredViewAsType(source, R.id.ivplay2, "field 'ivplay2'", ImageView.class);
    target.ivplay3 = Utils.findRequiredViewAsType(source, R.id.ivplay3, "field 'ivplay3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is nulled before the fields, so a second call fails here instead of running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionFeedbackEdit = null;
    target.wordCount = null;
    target.ivAddPicImg1 = null;
    target.ivAddPicImg2 = null;
    target.ivAddPicImg3 = null;
    target.ivplay1 = null;
    target.ivplay2 = null;
    target.ivplay3 = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer hold the activity.
    ivAddPicImg1View.setOnClickListener(null);
    ivAddPicImg1View = null;
    ivAddPicImg2View.setOnClickListener(null);
    ivAddPicImg2View = null;
    ivAddPicImg3View.setOnClickListener(null);
    ivAddPicImg3View = null;
  }
}
