/*
 * Connects DeliverActivity to its views. The constructor looks up each required view under source,
 * assigns it to the activity's fields, and routes clicks on sure, item and scan_num to onClick
 * through debouncing listeners. unbind reverses this: it clears the activity's fields and the
 * three listeners, and it may be called only once.
 */
package com.seltarix.artist.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class DeliverActivity_ViewBinding implements Unbinder {
  private DeliverActivity target;

  /**
   * These three view fields keep the clickable views, so unbind can detach their listeners after
   * the activity's own fields are cleared.
   */
  private View view2131296584;

  private View view2131296967;

  private View view2131297028;

  @UiThread
  public DeliverActivity_ViewBinding(DeliverActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverActivity_ViewBinding(final DeliverActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout lacking
    // any of these views fails at bind time rather than later.
    target.orderReceName = Utils.findRequiredViewAsType(source, R.id.order_rece_name, "field 'orderReceName'", TextView.class);
    target.orderReceTel = Utils.findRequiredViewAsType(source, R.id.order_rece_tel, "field 'orderReceTel'", TextView.class);
    target.orderReceAddress = Utils.findRequiredViewAsType(source, R.id.order_rece_address, "field 'orderReceAddress'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131297028 = view;
    // DebouncingOnClickListener lets only the first of several rapid clicks through, so a quick
    // double tap on sure reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityDeliverActivity = Utils.findRequiredViewAsType(source, R.id.activityDeliverActivity, "field 'activityDeliverActivity'", LinearLayout.class);
    target.expressCompany = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'expressCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item, "method 'onClick'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_num, "method 'onClick'");
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderReceName = null;
    target.orderReceTel = null;
    target.orderReceAddress = null;
    target.etNum = null;
    target.sure = null;
    target.activityDeliverActivity = null;
    target.expressCompany = null;

    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
