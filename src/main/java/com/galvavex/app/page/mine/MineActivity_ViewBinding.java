/*
 * Fills MineActivity's fields with the views of its profile screen: the scroll view, header, auth
 * status, day, hour and count figures, version label, divider lines, and the rows for statistics,
 * auth, device update, logout, withdraw, count setting, privacy and legal statement. Back, title,
 * phone and each of those eight rows get a debounced listener that passes the tapped view to one
 * onViewClicked, which tells them apart by id. Each clickable view is also kept in a field of its
 * own, so unbind can remove its listener after the activity's fields are cleared.
 */
package com.galvavex.app.page.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;

/**
 * Binds MineActivity's views and routes the taps on its rows, phone and title to onViewClicked.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses the null to reject a second call.
   */
  private MineActivity target;

  /**
   * One field per view that has a listener; the activity never sees these, and they exist only so
   * unbind can call setOnClickListener(null) on them.
   */
  private View ivBackView;
  private View tvTitleView;
  private View tvPhoneView;
  private View llStatisticsView;
  private View llAuthView;
  private View llDevupdateView;
  private View llLogoutView;
  private View llWithdrawView;
  private View llCountsetView;
  private View llPrivacyView;
  private View llLegalstatementView;

  public MineActivity_ViewBinding(MineActivity target) {
    // Binds against the window's decor view, so setContentView must have run first, or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the layout lacks R.id.sv or it is not a ScrollView, binding fails with
    // an IllegalStateException naming field 'sv'.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    // findRequiredView and castView are split for clickable views, so the same View object gets
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each doClick forwards the tapped view, so onViewClicked can switch on its id; all eleven
    // listeners share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the activity even after unbind nulls the field; removing it in unbind is what stops
        // that.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // Debounced like the others: a tap is accepted again once the main thread has run the
    // re-enable post, so the quick taps that open the BLE log still count.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are bound by findRequiredViewAsType alone and need only nulling in
    // unbind.
    target.llTopbg = Utils.findRequiredViewAsType(source, R.id.ll_topbg, "field 'llTopbg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthstatus = Utils.findRequiredViewAsType(source, R.id.tv_authstatus, "field 'tvAuthstatus'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Rows are cast to LinearLayout, so a change to a row's root type in the layout fails at
    // binding rather than later.
    view = Utils.findRequiredView(source, R.id.ll_statistics, "field 'llStatistics' and method 'onViewClicked'");
    target.llStatistics = Utils.castView(view, R.id.ll_statistics, "field 'llStatistics'", LinearLayout.class);
    llStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "field 'llAuth' and method 'onViewClicked'");
    target.llAuth = Utils.castView(view, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    llAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Divider lines are bound as plain View, so no type is checked for them.
    target.vLineCount = Utils.findRequiredView(source, R.id.v_line_count, "field 'vLineCount'");
    view = Utils.findRequiredView(source, R.id.ll_devupdate, "field 'llDevupdate' and method 'onViewClicked'");
    target.llDevupdate = Utils.castView(view, R.id.ll_devupdate, "field 'llDevupdate'", LinearLayout.class);
    llDevupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLineLogout = Utils.findRequiredView(source, R.id.v_line_logout, "field 'vLineLogout'");
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "field 'llWithdraw' and method 'onViewClicked'");
    target.llWithdraw = Utils.castView(view, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
    llWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLineWithdraw = Utils.findRequiredView(source, R.id.v_line_withdraw, "field 'vLineWithdraw'");
    target.tvMaxcount = Utils.findRequiredViewAsType(source, R.id.tv_maxcount, "field 'tvMaxcount'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.ll_countset, "field 'llCountset' and method 'onViewClicked'");
    target.llCountset = Utils.castView(view, R.id.ll_countset, "field 'llCountset'", LinearLayout.class);
    llCountsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_legalstatement, "field 'llLegalstatement' and method 'onViewClicked'");
    target.llLegalstatement = Utils.castView(view, R.id.ll_legalstatement, "field 'llLegalstatement'", LinearLayout.class);
    llLegalstatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before nulling it, so the rest of unbind can still reach the
    // activity.
    MineActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, 25 in all; a field added to the
    // constructor needs a matching line here, or the activity keeps a reference to the old view.
    target.sv = null;
    target.flTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTopbg = null;
    target.tvPhone = null;
    target.tvAuthstatus = null;
    target.ivAuth = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvCount = null;
    target.llStatistics = null;
    target.llAuth = null;
    target.tvVersion = null;
    target.vLineCount = null;
    target.llDevupdate = null;
    target.llLogout = null;
    target.vLineLogout = null;
    target.llWithdraw = null;
    target.vLineWithdraw = null;
    target.tvMaxcount = null;
    target.vLine = null;
    target.llCountset = null;
    target.llPrivacy = null;
    target.llLegalstatement = null;

    // The listeners are removed so the views no longer refer to the activity.
    ivBackView.setOnClickListener(null);
    // Within each pair the listener is removed before the field is nulled, since the field is the
    // only reference used to reach the view.
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llStatisticsView.setOnClickListener(null);
    llStatisticsView = null;
    llAuthView.setOnClickListener(null);
    llAuthView = null;
    llDevupdateView.setOnClickListener(null);
    llDevupdateView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llWithdrawView.setOnClickListener(null);
    llWithdrawView = null;
    llCountsetView.setOnClickListener(null);
    llCountsetView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
    llLegalstatementView.setOnClickListener(null);
    llLegalstatementView = null;
  }
}
