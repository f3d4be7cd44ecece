/*
 * ButterKnife binding for DeviceActivity. The constructor finds four views by id under the source
 * view, casts them and stores them in the activity's fields. It also routes clicks on tv_add to
 * onViewClicked. unbind clears those fields and the click listener, and it can succeed only once
 * per binding.
 */
package com.galvavex.app.page.devs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.XToolbar;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  private View tvAddView;

  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // The one-argument form uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    target.xtoolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'xtoolbar'", XToolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The view is fetched uncast first, so the same reference can both fill tvAdd and keep the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // Kept in this binding so unbind can remove the listener even after target.tvAdd has been set
    // to null.
    tvAddView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives right after the
    // first, so a double tap opens ScanActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtoolbar = null;
    target.tvTitle = null;
    target.rv = null;
    target.tvAdd = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
