/*
 * Connects BarChartView's annotated fields to the views inside its inflated layout and disconnects
 * them again. The constructor looks up every id under the source view and assigns the result to
 * the matching field of target, checking TextView and LinearLayout types where a field needs them.
 * unbind() nulls the same fields. ButterKnife.bind in BarChartView.init() creates this binding, so
 * it has to run after the layout is inflated.
 */
package com.galvavex.app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class BarChartView_ViewBinding implements Unbinder {
  private BarChartView target;

  /**
   * BarChartView is itself the View that holds the inflated layout, so it serves as both the
   * target and the search root.
   */
  public BarChartView_ViewBinding(BarChartView target) {
    this(target, target);
  }

  public BarChartView_ViewBinding(BarChartView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field in that error.
    target.vItem0 = Utils.findRequiredView(source, R.id.v_item0, "field 'vItem0'");
    // findRequiredViewAsType also casts to the given class and throws if the found view has
    // another type.
    target.tvItem0 = Utils.findRequiredViewAsType(source, R.id.tv_item0, "field 'tvItem0'", TextView.class);
    target.vItem1 = Utils.findRequiredView(source, R.id.v_item1, "field 'vItem1'");
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.vItem2 = Utils.findRequiredView(source, R.id.v_item2, "field 'vItem2'");
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.vItem3 = Utils.findRequiredView(source, R.id.v_item3, "field 'vItem3'");
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.vItem4 = Utils.findRequiredView(source, R.id.v_item4, "field 'vItem4'");
    target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
    target.vItem5 = Utils.findRequiredView(source, R.id.v_item5, "field 'vItem5'");
    target.tvItem5 = Utils.findRequiredViewAsType(source, R.id.tv_item5, "field 'tvItem5'", TextView.class);
    target.vItem6 = Utils.findRequiredView(source, R.id.v_item6, "field 'vItem6'");
    target.tvItem6 = Utils.findRequiredViewAsType(source, R.id.tv_item6, "field 'tvItem6'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // vItemempty is the reference view whose measured height BarChartView uses as the full bar
    // height.
    target.vItemempty = Utils.findRequiredView(source, R.id.v_itemempty, "field 'vItemempty'");
    target.tvItem0Data = Utils.findRequiredViewAsType(source, R.id.tv_item0_data, "field 'tvItem0Data'", TextView.class);
    target.tvItem1Data = Utils.findRequiredViewAsType(source, R.id.tv_item1_data, "field 'tvItem1Data'", TextView.class);
    target.tvItem2Data = Utils.findRequiredViewAsType(source, R.id.tv_item2_data, "field 'tvItem2Data'", TextView.class);
    target.tvItem3Data = Utils.findRequiredViewAsType(source, R.id.tv_item3_data, "field 'tvItem3Data'", TextView.class);
    target.tvItem4Data = Utils.findRequiredViewAsType(source, R.id.tv_item4_data, "field 'tvItem4Data'", TextView.class);
    target.tvItem5Data = Utils.findRequiredViewAsType(source, R.id.tv_item5_data, "field 'tvItem5Data'", TextView.class);
    target.tvItem6Data = Utils.findRequiredViewAsType(source, R.id.tv_item6_data, "field 'tvItem6Data'", TextView.class);
  }

  @Override
  public void unbind() {
    BarChartView target = this.target;
    // A second unbind() fails with IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the view must not be used through
    // these fields afterwards.
    target.vItem0 = null;
    target.tvItem0 = null;
    target.vItem1 = null;
    target.tvItem1 = null;
    target.vItem2 = null;
    target.tvItem2 = null;
    target.vItem3 = null;
    target.tvItem3 = null;
    target.vItem4 = null;
    target.tvItem4 = null;
    target.vItem5 = null;
    target.tvItem5 = null;
    target.vItem6 = null;
    target.tvItem6 = null;
    target.llRoot = null;
    target.vItemempty = null;
    target.tvItem0Data = null;
    target.tvItem1Data = null;
    target.tvItem2Data = null;
    target.tvItem3Data = null;
    target.tvItem4Data = null;
    target.tvItem5Data = null;
    target.tvItem6Data = null;
  }
}
