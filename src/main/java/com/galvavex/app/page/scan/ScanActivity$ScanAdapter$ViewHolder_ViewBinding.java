/*
 * Fills a scan-list row holder's root layout and name label from the row view passed by the
 * holder's constructor, and nulls them on unbind.
 */
package com.galvavex.app.page.scan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

/**
 * Finds the scan row's views by id; a missing or wrongly typed view throws during binding.
 */
public class ScanActivity$ScanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScanActivity.ScanAdapter.ViewHolder target;

  /**
   * Runs once per holder, when the adapter creates it, not on every rebind, so the lookups are not
   * repeated while scrolling.
   */
  public ScanActivity$ScanAdapter$ViewHolder_ViewBinding(ScanActivity.ScanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanActivity.ScanAdapter.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvName = null;
  }
}
