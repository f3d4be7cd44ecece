/*
 * Wires StatisticsActivity to its layout. It looks up the toolbar, content frame and three tab
 * icons and frames in a source view, and stores them in the activity's fields. A click on any tab
 * frame is forwarded to onViewClicked. unbind reverses this by clearing every field and click
 * listener.
 */
package com.galvavex.app.page.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;
import com.galvavex.app.view.XToolbar;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener even after the activity
   * field is cleared.
   */
  private View flTab0ClickView;

  private View flTab1ClickView;

  private View flTab2ClickView;

  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup throw, and the message
    // names the field.
    target.xtoolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'xtoolbar'", XToolbar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivTab0 = Utils.findRequiredViewAsType(source, R.id.iv_tab0, "field 'ivTab0'", ImageView.class);
    // A single lookup serves both the field and the click listener, so its description names both.
    view = Utils.findRequiredView(source, R.id.fl_tab0, "field 'flTab0' and method 'onViewClicked'");
    target.flTab0 = Utils.castView(view, R.id.fl_tab0, "field 'flTab0'", FrameLayout.class);
    flTab0ClickView = view;
    // ButterKnife's debouncing listener drops a click that comes in too quickly after the last one
    // it passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the three frames apart by id.
        target.onViewClicked(p0);
      }
    });
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_tab1, "field 'flTab1' and method 'onViewClicked'");
    target.flTab1 = Utils.castView(view, R.id.fl_tab1, "field 'flTab1'", FrameLayout.class);
    flTab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_tab2, "field 'flTab2' and method 'onViewClicked'");
    target.flTab2 = Utils.castView(view, R.id.fl_tab2, "field 'flTab2'", FrameLayout.class);
    flTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtoolbar = null;
    target.flContent = null;
    target.ivTab0 = null;
    target.flTab0 = null;
    target.ivTab1 = null;
    target.flTab1 = null;
    target.ivTab2 = null;
    target.flTab2 = null;

    // Removing the listeners stops the frames from calling into an activity whose bindings are
    // gone.
    flTab0ClickView.setOnClickListener(null);
    flTab0ClickView = null;
    flTab1ClickView.setOnClickListener(null);
    flTab1ClickView = null;
    flTab2ClickView.setOnClickListener(null);
    flTab2ClickView = null;
  }
}
