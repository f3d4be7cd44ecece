/*
 * Wires ScanActivity to its layout: the constructor looks up each required view by id under the
 * given root and stores it in the activity's fields, then hooks the scan-again button to
 * onViewClicked. unbind clears those fields and the listener, after which this binding cannot be
 * used again.
 */
package com.galvavex.app.page.scan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.LoadingView;
import com.galvavex.app.view.XToolbar;

/**
 * Binds ScanActivity's views and the scan-again button, which sits in the panel shown when a scan
 * found nothing.
 */
public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ScanActivity target;

  private View tvNextView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Searches the whole window, so the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.xtoolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'xtoolbar'", XToolbar.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingview'", LoadingView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    // Kept in a field only so unbind can detach the listener; the activity gets no field for this
    // view.
    tvNextView = view;
    // Debounced, so a double tap starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtoolbar = null;
    target.loadingview = null;
    target.tvTip = null;
    target.rv = null;
    target.llTip = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
