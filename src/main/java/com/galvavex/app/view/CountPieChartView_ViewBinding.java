package com.galvavex.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

/**
 * Binds the ring and the count label that CountPieChartView inflates into itself.
 */
public class CountPieChartView_ViewBinding implements Unbinder {
  private CountPieChartView target;

  public CountPieChartView_ViewBinding(CountPieChartView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  public CountPieChartView_ViewBinding(CountPieChartView target, View source) {
    this.target = target;

    target.pcv = Utils.findRequiredViewAsType(source, R.id.pcv, "field 'pcv'", PieChartView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CountPieChartView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcv = null;
    target.tvCount = null;
  }
}
