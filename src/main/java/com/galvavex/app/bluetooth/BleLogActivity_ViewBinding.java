/*
 * Binds the activity's toolbar and list by id and clears them on unbind. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 */
package com.galvavex.app.bluetooth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.XToolbar;

public class BleLogActivity_ViewBinding implements Unbinder {
  private BleLogActivity target;

  @UiThread
  public BleLogActivity_ViewBinding(BleLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleLogActivity_ViewBinding(BleLogActivity target, View source) {
    this.target = target;

    target.xtb = Utils.findRequiredViewAsType(source, R.id.xtb, "field 'xtb'", XToolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleLogActivity target = this.target;
    // A second unbind throws, because the first one set target to null; the local copy lets the
    // fields be cleared after that guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtb = null;
    target.rv = null;
  }
}
