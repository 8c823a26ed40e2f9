/*
 * Connects MySaleActivity to its views. The constructor assigns the label group, the pager and the
 * two count badges to the activity's fields, and wires the six tab views, tab1 to tab6, to
 * onViewClicked through debouncing listeners. unbind clears those fields and the six listeners and
 * may run only once. The six view fields exist so that unbind can reach the tab views again.
 */
package com.seltarix.artist.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class MySaleActivity_ViewBinding implements Unbinder {
  private MySaleActivity target;

  /**
   * Holds the tab1 view. The next five fields hold tab2 to tab6 in the same order as the lookups
   * in the constructor.
   */
  private View view2131297034;

  private View view2131297035;

  private View view2131297036;

  private View view2131297037;

  private View view2131297038;

  private View view2131297039;

  @UiThread
  public MySaleActivity_ViewBinding(MySaleActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySaleActivity_ViewBinding(final MySaleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, so all four views
    // and all six tabs must exist in the layout being searched.
    target.mLableGroup = Utils.findRequiredViewAsType(source, R.id.lable_group, "field 'mLableGroup'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvUnpaidCount = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_count, "field 'mTvUnpaidCount'", TextView.class);
    target.mTvUnshippedCount = Utils.findRequiredViewAsType(source, R.id.tv_unshipped_count, "field 'mTvUnshippedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    view2131297034 = view;
    // All six listeners forward to the same onViewClicked, which tells the tabs apart by view id.
    // The debouncing base class lets only the first of several rapid taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onViewClicked'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "method 'onViewClicked'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab5, "method 'onViewClicked'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab6, "method 'onViewClicked'");
    view2131297039 = view;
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
    MySaleActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLableGroup = null;
    target.mViewPager = null;
    target.mTvUnpaidCount = null;
    target.mTvUnshippedCount = null;

    // Removing the listeners means the tab views no longer hold references back to the activity
    // after unbinding.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
  }
}
