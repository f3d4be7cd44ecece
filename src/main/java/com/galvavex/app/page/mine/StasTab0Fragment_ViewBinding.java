/*
 * Stores StasTab0Fragment's hour label, percentage label and bar chart from the fragment's
 * inflated view. unbind nulls them again, so while its view is gone the fragment's update finds
 * tvHour null and shows nothing.
 */
package com.galvavex.app.page.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.BarChartView;

/**
 * Binds StasTab0Fragment's views; the fragment unbinds them when its view is destroyed.
 */
public class StasTab0Fragment_ViewBinding implements Unbinder {
  private StasTab0Fragment target;

  /**
   * Only a source-view constructor exists, since a fragment is bound against the view it inflated
   * rather than against a window.
   */
  public StasTab0Fragment_ViewBinding(StasTab0Fragment target, View source) {
    this.target = target;

    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    target.bcv = Utils.findRequiredViewAsType(source, R.id.bcv, "field 'bcv'", BarChartView.class);
  }

  @Override
  public void unbind() {
    StasTab0Fragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour = null;
    target.tvScale = null;
    target.bcv = null;
  }
}
