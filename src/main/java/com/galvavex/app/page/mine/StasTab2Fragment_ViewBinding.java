/*
 * Fills StasTab2Fragment's day-count and day-list labels and nulls them on unbind. The fragment's
 * update tests tvDay for null, so it skips its work while no view is bound.
 */
package com.galvavex.app.page.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

/**
 * Binds StasTab2Fragment's views; the fragment unbinds them when its view is destroyed.
 */
public class StasTab2Fragment_ViewBinding implements Unbinder {
  private StasTab2Fragment target;

  public StasTab2Fragment_ViewBinding(StasTab2Fragment target, View source) {
    this.target = target;

    // tvDay is the field update checks, so it must be bound here for the figures to show.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    StasTab2Fragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvInfo = null;
  }
}
