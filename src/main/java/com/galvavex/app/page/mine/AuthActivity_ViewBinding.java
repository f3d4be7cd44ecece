/*
 * Wires AuthActivity's seven view fields to views found by id under a root view, and routes clicks
 * on the ok view to onViewClicked through a debouncing listener. unbind undoes this: it nulls the
 * fields, detaches the click listener, and throws if called a second time.
 */
package com.galvavex.app.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.XToolbar;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View tvOkView;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // With no explicit root, the activity window's decor view is searched, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.xtoolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'xtoolbar'", XToolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumb = Utils.findRequiredViewAsType(source, R.id.et_numb, "field 'etNumb'", EditText.class);
    // tv_ok is fetched as a plain View first so the same reference can be cast into the field,
    // kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtoolbar = null;
    target.tvPhone = null;
    target.etName = null;
    target.etNumb = null;
    target.tvOk = null;
    target.tvName = null;
    target.tvNumb = null;

    // Removing the listener drops the reference to the activity that the view held through it.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
