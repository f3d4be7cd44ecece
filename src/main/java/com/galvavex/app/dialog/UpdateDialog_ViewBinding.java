/*
 * Wires UpdateDialog's views: it fills the two text fields and sets a debounced listener on each
 * button. It keeps the button views so that unbind can detach them. unbind also clears the
 * dialog's fields, and calling it a second time throws.
 */
package com.galvavex.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;

/**
 * Binds the version texts, and both buttons to onViewClicked, which tells them apart by view id.
 */
public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View tvOkView;

  private View tvCancelView;

  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set, as
    // UpdateDialog's constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout or the view has the wrong
    // type.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap
    // does not open the link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // The target is taken into a local and then nulled, so a second unbind fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvInfo = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
