/*
 * Looks up the views of a CreateExperienceActivity by id and stores them in the activity's fields,
 * and routes clicks on two of them to the activity's onViewClicked. Each lookup finds a required
 * view under the source view and casts it to the field's type. The two clicked views are also kept
 * here so that unbind can detach their listeners. Only one unbind per binding is allowed, because
 * the first call clears the target.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.InputEditext;

public class CreateExperienceActivity_ViewBinding implements Unbinder {
  private CreateExperienceActivity target;

  /**
   * Kept only so unbind can remove the media chooser's click listener; the activity also receives
   * this same view as mLlChooseMedia.
   */
  private View llChooseMediaView;

  /**
   * The time row has no field on the activity, so this reference is the only way unbind can reach
   * it.
   */
  private View rlTimeView;

  @UiThread
  public CreateExperienceActivity_ViewBinding(CreateExperienceActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateExperienceActivity_ViewBinding(final CreateExperienceActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPublishName = Utils.findRequiredViewAsType(source, R.id.et_publish_name, "field 'mEtPublishName'", InputEditext.class);
    target.mTilPublishName = Utils.findRequiredViewAsType(source, R.id.til_publish_name, "field 'mTilPublishName'", TextInputLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    target.mEtNotices = Utils.findRequiredViewAsType(source, R.id.et_notices, "field 'mEtNotices'", EditText.class);
    // Looked up once and used twice: once cast into the field and once as the click source.
    view = Utils.findRequiredView(source, R.id.ll_choose_media, "field 'mLlChooseMedia' and method 'onViewClicked'");
    target.mLlChooseMedia = Utils.castView(view, R.id.ll_choose_media, "field 'mLlChooseMedia'", LinearLayout.class);
    llChooseMediaView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so
    // onViewClicked runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Bound only for its click and never stored on the activity; both clicks share onViewClicked,
    // which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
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
    CreateExperienceActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPublishName = null;
    target.mTilPublishName = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvSummary = null;
    target.mEtNotices = null;
    target.mLlChooseMedia = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    llChooseMediaView.setOnClickListener(null);
    llChooseMediaView = null;

    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
