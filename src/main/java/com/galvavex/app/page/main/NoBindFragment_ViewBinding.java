/*
 * Binds the fragment's required ImageView under the given root view into its iv_bg field when
 * constructed; unbind clears that field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.galvavex.app.page.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class NoBindFragment_ViewBinding implements Unbinder {
  private NoBindFragment target;

  public NoBindFragment_ViewBinding(NoBindFragment target, View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
  }
}
