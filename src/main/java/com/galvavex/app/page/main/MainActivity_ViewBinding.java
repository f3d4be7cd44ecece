/*
 * Binds MainActivity's toolbar and content frame from the window's decor view or from a given
 * view, and clears both fields on unbind, which throws if called twice.
 */
package com.galvavex.app.page.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.XToolbar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.xtoolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'xtoolbar'", XToolbar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtoolbar = null;
    target.flContent = null;
  }
}
