/*
 * Stores BindErrorActivity's toolbar and gives its next button a debounced listener that calls the
 * no-argument onViewClicked; unbind nulls the toolbar field and detaches that listener.
 */
package com.galvavex.app.page.scan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.XToolbar;

/**
 * Binds BindErrorActivity's toolbar and its scan-again button.
 */
public class BindErrorActivity_ViewBinding implements Unbinder {
  private BindErrorActivity target;

  /**
   * The button has no field in the activity, so this is the only reference used to remove its
   * listener.
   */
  private View tvNextView;

  public BindErrorActivity_ViewBinding(BindErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindErrorActivity_ViewBinding(final BindErrorActivity target, View source) {
    this.target = target;

    View view;
    target.xtoolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'xtoolbar'", XToolbar.class);
    // Looked up only for its listener; the description names just the method, since no field is
    // filled.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    // Debounced, so a double tap opens one scan screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindErrorActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtoolbar = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
