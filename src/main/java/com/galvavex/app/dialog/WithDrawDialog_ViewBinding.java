/*
 * Wires WithDrawDialog's two buttons with debounced listeners and keeps both views so unbind can
 * detach them. The dialog has no bound fields, so only the listeners are set and cleared.
 */
package com.galvavex.app.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;

/**
 * Routes both buttons to onViewClicked, which tells them apart by view id.
 */
public class WithDrawDialog_ViewBinding implements Unbinder {
  private WithDrawDialog target;

  private View tvCancelView;

  private View tvOkView;

  public WithDrawDialog_ViewBinding(WithDrawDialog target) {
    // Looks in the dialog window's decor view, which holds the layout because WithDrawDialog sets
    // its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawDialog_ViewBinding(final WithDrawDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // Debounced, so a double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared first, a later unbind stops at the check above instead of touching
    // views already set to null.
    target = null;

    // Removing the listeners drops the views' references to the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
