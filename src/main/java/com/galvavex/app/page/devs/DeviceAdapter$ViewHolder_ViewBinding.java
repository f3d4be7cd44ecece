/*
 * ButterKnife binding for one DeviceAdapter row. The constructor finds seven views by id under the
 * row's item view and assigns them to the holder's fields, each cast to its declared type. unbind
 * sets every field back to null, and a second call throws because the target reference is cleared
 * on the first.
 */
package com.galvavex.app.page.devs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.LoadingView;

public class DeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.ViewHolder target;

  /**
   * The source is the item view that DeviceAdapter.ViewHolder passes to ButterKnife.bind, so every
   * lookup searches only that row.
   */
  public DeviceAdapter$ViewHolder_ViewBinding(DeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, so the
    // adapter_device layout must contain all seven ids with these types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvIsDefault'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingview'", LoadingView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceAdapter.ViewHolder target = this.target;
    // A cleared target means this binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIsDefault = null;
    target.ivRight = null;
    target.llDetail = null;
    target.loadingview = null;
    target.ivSwitch = null;
    target.llRoot = null;
  }
}
