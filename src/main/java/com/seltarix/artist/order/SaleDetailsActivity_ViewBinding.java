/*
 * Connects SaleDetailsActivity's annotated fields to the views of its layout and routes clicks on
 * the ship button, the copy button and the show-more link to onViewClicked. The constructor looks
 * up each view by ID in the given root and assigns it to the matching field. unbind reverses all
 * of it, nulling the fields and detaching the three listeners. The binding must be built after the
 * layout is set, and unbind may run only once.
 */
package com.seltarix.artist.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class SaleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws IllegalStateException.
   */
  private SaleDetailsActivity target;

  /**
   * Each of these three fields holds a clickable view so unbind can still remove its listener
   * after the activity's fields are nulled.
   */
  private View view2131297201;

  private View view2131297000;

  private View view2131297251;

  @UiThread
  public SaleDetailsActivity_ViewBinding(SaleDetailsActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDetailsActivity_ViewBinding(final SaleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with IllegalStateException when the ID is missing from the
    // layout or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore breaks the screen at bind time.
    target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'tvSaleStatus'", TextView.class);
    // Views that also take clicks are looked up as plain Views, cast separately and kept in a
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131297251 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
    // double tap is handled once. All three listeners call the same onViewClicked, which tells
    // them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOrderPic = Utils.findRequiredViewAsType(source, R.id.iv_order_pic, "field 'ivOrderPic'", ImageView.class);
    target.tvOrderArtname = Utils.findRequiredViewAsType(source, R.id.tv_order_artname, "field 'tvOrderArtname'", TextView.class);
    target.tvOrderArtinfo = Utils.findRequiredViewAsType(source, R.id.tv_order_artinfo, "field 'tvOrderArtinfo'", TextView.class);
    target.tvOrderArtprice = Utils.findRequiredViewAsType(source, R.id.tv_order_artprice, "field 'tvOrderArtprice'", TextView.class);
    target.tvOrderProdcount = Utils.findRequiredViewAsType(source, R.id.tv_order_prodcount, "field 'tvOrderProdcount'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics_copy, "field 'tvLogisticsCopy' and method 'onViewClicked'");
    target.tvLogisticsCopy = Utils.castView(view, R.id.tv_logistics_copy, "field 'tvLogisticsCopy'", TextView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemLogistics = Utils.findRequiredViewAsType(source, R.id.item_logistics, "field 'itemLogistics'", LinearLayout.class);
    target.showLogisticsList = Utils.findRequiredViewAsType(source, R.id.show_logistics_list, "field 'showLogisticsList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'onViewClicked'");
    target.showMore = Utils.castView(view, R.id.show_more, "field 'showMore'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.ivSaleStatus = Utils.findRequiredViewAsType(source, R.id.iv_sale_status, "field 'ivSaleStatus'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    // v_logistic is declared as a plain View, so no cast is needed.
    target.v_logistic = Utils.findRequiredView(source, R.id.v_logistic, "field 'v_logistic'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleStatus = null;
    target.tvSend = null;
    target.ivOrderPic = null;
    target.tvOrderArtname = null;
    target.tvOrderArtinfo = null;
    target.tvOrderArtprice = null;
    target.tvOrderProdcount = null;
    target.tvLogistics = null;
    target.tvLogisticsNum = null;
    target.tvLogisticsCopy = null;
    target.itemLogistics = null;
    target.showLogisticsList = null;
    target.showMore = null;
    target.contacts = null;
    target.phoneNum = null;
    target.address = null;
    target.orderNumber = null;
    target.orderTime = null;
    target.payTime = null;
    target.sendTime = null;
    target.remark = null;
    target.ivSaleStatus = null;
    target.recycler = null;
    target.empty = null;
    target.v_logistic = null;

    // Listeners are removed through the saved views because the activity's fields were already set
    // to null above.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
  }
}
