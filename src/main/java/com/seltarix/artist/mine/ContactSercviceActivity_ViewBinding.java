/*
 * Wires the two contact cards of ContactSercviceActivity to its onViewClicked method through
 * Butter Knife's debouncing listener, which drops clicks that arrive too soon after one already
 * handled. The card views are kept in fields only so that unbind can detach the listeners again
 * and release the activity.
 */
package com.seltarix.artist.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class ContactSercviceActivity_ViewBinding implements Unbinder {
  private ContactSercviceActivity target;

  /**
   * Phone card, kept so unbind can remove its listener.
   */
  private View view2131296360;

  /**
   * Online-service card, kept for the same reason.
   */
  private View view2131296359;

  @UiThread
  public ContactSercviceActivity_ViewBinding(ContactSercviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSercviceActivity_ViewBinding(final ContactSercviceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails here instead of leaving the card
    // without a listener.
    view = Utils.findRequiredView(source, R.id.card_contact_phone, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_contact_online, "method 'onViewClicked'");
    view2131296359 = view;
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
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
