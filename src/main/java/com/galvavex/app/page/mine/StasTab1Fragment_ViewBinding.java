/*
 * Puts StasTab1Fragment's count ring and bar chart into its fields and clears them on unbind;
 * after that, the fragment's update finds cpv null and returns without drawing.
 */
package com.galvavex.app.page.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.BarChartView;
import com.galvavex.app.view.CountPieChartView;

/**
 * Binds StasTab1Fragment's views; the fragment unbinds them when its view is destroyed.
 */
public class StasTab1Fragment_ViewBinding implements Unbinder {
  private StasTab1Fragment target;

  public StasTab1Fragment_ViewBinding(StasTab1Fragment target, View source) {
    this.target = target;

    // Both lookups throw if the tab's layout lacks the id or holds a different view type, so a
    // layout edit shows up as a failure on first open.
    target.cpv = Utils.findRequiredViewAsType(source, R.id.cpv, "field 'cpv'", CountPieChartView.class);
    target.bcv = Utils.findRequiredViewAsType(source, R.id.bcv, "field 'bcv'", BarChartView.class);
  }

  @Override
  public void unbind() {
    StasTab1Fragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpv = null;
    target.bcv = null;
  }
}
