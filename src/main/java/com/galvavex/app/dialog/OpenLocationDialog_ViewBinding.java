/*
 * Binds OpenLocationDialog's tvOp and tvClose views by id and sends clicks from both to the single
 * onViewClicked(View), which tells them apart by id. unbind clears the fields and detaches both
 * listeners.
 */
package com.galvavex.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class OpenLocationDialog_ViewBinding implements Unbinder {
  private OpenLocationDialog target;

  /**
   * Kept apart from the target's fields, so unbind can still reach the views after nulling those
   * fields.
   */
  private View tvOpView;

  private View tvCloseView;

  public OpenLocationDialog_ViewBinding(OpenLocationDialog target) {
    // Lookup starts at the window decor view, so the dialog's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OpenLocationDialog_ViewBinding(final OpenLocationDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.tv_op, so a bad layout fails at bind time rather than with a
    // later null.
    view = Utils.findRequiredView(source, R.id.tv_op, "field 'tvOp' and method 'onViewClicked'");
    target.tvOp = Utils.castView(view, R.id.tv_op, "field 'tvOp'", TextView.class);
    tvOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, and its id selects the branch in onViewClicked.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // Same debounced routing as tv_op; rapid repeat taps yield a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OpenLocationDialog target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOp = null;
    target.tvClose = null;

    // Detaching the listeners stops late taps from reaching a dialog whose fields are now null.
    tvOpView.setOnClickListener(null);
    tvOpView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
