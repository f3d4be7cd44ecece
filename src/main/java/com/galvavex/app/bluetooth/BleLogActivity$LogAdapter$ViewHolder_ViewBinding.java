/*
 * Binds the two TextViews of a log row's ViewHolder by id, failing through findRequiredViewAsType
 * if either is missing, and clears them on unbind. unbind works only once, because target is null
 * afterwards and a second call throws IllegalStateException.
 */
package com.galvavex.app.bluetooth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class BleLogActivity$LogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BleLogActivity.LogAdapter.ViewHolder target;

  @UiThread
  public BleLogActivity$LogAdapter$ViewHolder_ViewBinding(BleLogActivity.LogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleLogActivity.LogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tvDate = null;
  }
}
