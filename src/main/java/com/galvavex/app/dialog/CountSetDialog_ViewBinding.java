/*
 * Wires CountSetDialog's etCount and tvOk views by id and routes taps on tvOk to onViewClicked;
 * unbind undoes both.
 */
package com.galvavex.app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class CountSetDialog_ViewBinding implements Unbinder {
  private CountSetDialog target;

  /**
   * Kept so that unbind can still detach the click listener after the target's fields are nulled.
   */
  private View tvOkView;

  public CountSetDialog_ViewBinding(CountSetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountSetDialog_ViewBinding(final CountSetDialog target, View source) {
    this.target = target;

    View view;
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    // Looked up once as a plain View, so the same reference serves the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap yields one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CountSetDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCount = null;
    target.tvOk = null;

    // Removing the listener stops later taps from reaching a dialog whose fields are already null.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
