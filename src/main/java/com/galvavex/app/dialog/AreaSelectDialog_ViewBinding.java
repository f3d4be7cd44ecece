/*
 * Binds AreaSelectDialog's rv field to its R.id.rv view, and clears it again on unbind.
 */
package com.galvavex.app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class AreaSelectDialog_ViewBinding implements Unbinder {
  private AreaSelectDialog target;

  public AreaSelectDialog_ViewBinding(AreaSelectDialog target) {
    // Looks up views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AreaSelectDialog_ViewBinding(AreaSelectDialog target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.rv view of type RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaSelectDialog target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
