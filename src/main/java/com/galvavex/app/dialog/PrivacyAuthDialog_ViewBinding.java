/*
 * Binds three TextViews of PrivacyAuthDialog (privacy, ok and cancel) by id and routes taps on all
 * of them to its onViewClicked(View), which must branch on the clicked view's id. unbind nulls the
 * three fields and detaches the three listeners, and it may run only once per binding.
 */
package com.galvavex.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class PrivacyAuthDialog_ViewBinding implements Unbinder {
  private PrivacyAuthDialog target;

  /**
   * Each stored view pairs with one listener set in the constructor; unbind detaches exactly these
   * three.
   */
  private View privacyView;

  private View okView;

  private View cancelView;

  public PrivacyAuthDialog_ViewBinding(PrivacyAuthDialog target) {
    // Lookup starts at the window decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAuthDialog_ViewBinding(final PrivacyAuthDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of the three views
    // fails here rather than with a later null.
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyView = view;
    // Debounced, so rapid repeat taps on privacy produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same lookup and routing as privacy, for the ok view.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same again for cancel; all three share one handler, so adding a view here also needs a
    // branch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyAuthDialog target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy = null;
    target.ok = null;
    target.cancel = null;

    // Listeners are removed through the stored views, since the target's fields were already
    // nulled above.
    privacyView.setOnClickListener(null);
    privacyView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
