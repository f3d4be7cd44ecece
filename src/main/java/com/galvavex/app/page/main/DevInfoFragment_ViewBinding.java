/*
 * Wires DevInfoFragment's annotated fields and its click handler to the views of its inflated
 * layout. The constructor looks up each required id in the source view and casts it to the field's
 * type. For the four slot layouts and the unbind text, it also installs a debouncing click
 * listener that forwards to onViewClicked, and it keeps those five views so unbind can detach the
 * listeners. unbind nulls every bound field on the fragment and refuses a second call.
 */
package com.galvavex.app.page.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.FireSlideView;

public class DevInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private DevInfoFragment target;

  /**
   * Kept only so that unbind can remove the click listener from each clickable view.
   */
  private View llMin0View;
  private View llMin1View;
  private View llMin2View;
  private View llMin3View;
  private View tvUnbindView;

  public DevInfoFragment_ViewBinding(final DevInfoFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvFire = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tvFire'", TextView.class);
    target.fslideview = Utils.findRequiredViewAsType(source, R.id.fslideview, "field 'fslideview'", FireSlideView.class);
    // Clickable views are found first as a plain View and then cast, so one reference both carries
    // the listener and fills the field.
    view = Utils.findRequiredView(source, R.id.ll_min0, "field 'llMin0' and method 'onViewClicked'");
    target.llMin0 = Utils.castView(view, R.id.ll_min0, "field 'llMin0'", LinearLayout.class);
    llMin0View = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min1, "field 'llMin1' and method 'onViewClicked'");
    target.llMin1 = Utils.castView(view, R.id.ll_min1, "field 'llMin1'", LinearLayout.class);
    llMin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min2, "field 'llMin2' and method 'onViewClicked'");
    target.llMin2 = Utils.castView(view, R.id.ll_min2, "field 'llMin2'", LinearLayout.class);
    llMin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min3, "field 'llMin3' and method 'onViewClicked'");
    target.llMin3 = Utils.castView(view, R.id.ll_min3, "field 'llMin3'", LinearLayout.class);
    llMin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'onViewClicked'");
    target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    tvUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivFire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'ivFire'", ImageView.class);
  }

  @Override
  public void unbind() {
    DevInfoFragment target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPower = null;
    target.tvFire = null;
    target.fslideview = null;
    target.llMin0 = null;
    target.llMin1 = null;
    target.llMin2 = null;
    target.llMin3 = null;
    target.tvUnbind = null;
    target.tvScale = null;
    target.tvHour = null;
    target.tvCount = null;
    target.ivFire = null;

    // Detaching the listeners drops the views' references back to the fragment, which each
    // anonymous listener holds through target.
    llMin0View.setOnClickListener(null);
    llMin0View = null;
    llMin1View.setOnClickListener(null);
    llMin1View = null;
    llMin2View.setOnClickListener(null);
    llMin2View = null;
    llMin3View.setOnClickListener(null);
    llMin3View = null;
    tvUnbindView.setOnClickListener(null);
    tvUnbindView = null;
  }
}
