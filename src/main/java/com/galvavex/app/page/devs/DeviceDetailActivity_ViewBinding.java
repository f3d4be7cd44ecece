/*
 * Attaches DeviceDetailActivity's views to its fields. The cancel, ok and radio views are both
 * fields and click targets; each gets a debounced listener and is kept so unbind can detach it.
 * unbind nulls every bound field and listener. Calling it again throws.
 */
package com.galvavex.app.page.devs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.XToolbar;

/**
 * Binds DeviceDetailActivity's views and routes the radio, cancel and ok taps to onViewClicked,
 * which tells them apart by view id.
 */
public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  private View tvCancelView;

  private View tvOkView;

  private View ivRadioView;

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Uses the activity window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, then cast, and that one view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, so a layout change of this view's type fails
    // at bind time.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debouncing drops a tap that follows closely on another, so a double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields have no listeners, so they need no saved view for unbind.
    target.xtoolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'xtoolbar'", XToolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_radio, "field 'ivRadio' and method 'onViewClicked'");
    target.ivRadio = Utils.castView(view, R.id.iv_radio, "field 'ivRadio'", ImageView.class);
    ivRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvNewname = Utils.findRequiredViewAsType(source, R.id.tv_newname, "field 'tvNewname'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so no bound view is left after unbind.
    target.tvCancel = null;
    target.tvOk = null;
    target.xtoolbar = null;
    target.tvName = null;
    target.ivRadio = null;
    target.tvTip = null;
    target.etName = null;
    target.tvNewname = null;

    // Listeners are cleared so the views stop referencing the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivRadioView.setOnClickListener(null);
    ivRadioView = null;
  }
}
