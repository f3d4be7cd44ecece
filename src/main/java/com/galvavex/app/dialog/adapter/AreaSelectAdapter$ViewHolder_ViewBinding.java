/*
 * Fills a list row's holder with its name and code text views from the row's item view. It clears
 * them again on unbind. There is no one-argument constructor, so the caller must pass the row
 * view.
 */
package com.galvavex.app.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class AreaSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaSelectAdapter.ViewHolder target;

  @UiThread
  public AreaSelectAdapter$ViewHolder_ViewBinding(AreaSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so a row layout lacking either id throws at binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tvPrefix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; nothing else was set up.
    target.tvName = null;
    target.tvPrefix = null;
  }
}
