/*
 * Connects XToolbar's child views to its fields and routes clicks on the back, list and mine icons
 * to onViewClicked. The three clickable views are also kept in private fields, so unbind can
 * detach their listeners after clearing the target's fields.
 */
package com.galvavex.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavex.app.R;

public class XToolbar_ViewBinding implements Unbinder {
    private XToolbar target;

    /**
     * The toolbar itself is the view searched, since init inflates the children directly into it.
     */
    public XToolbar_ViewBinding(XToolbar target) {
        this(target, target);
    }

    public XToolbar_ViewBinding(XToolbar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing, so a broken layout
        // fails at bind time rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not open two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_list, "field 'ivList' and method 'onViewClicked'");
        target.ivList = Utils.castView(view, R.id.iv_list, "field 'ivList'", ImageView.class);
        listView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onViewClicked'");
        target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
        mineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
        XToolbar target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivList = null;
        target.ivTitle = null;
        target.ivMine = null;
        target.vLine = null;

        // Removing the listeners releases the anonymous classes, which hold a reference to the
        // target.
        backView.setOnClickListener(null);
        backView = null;
        listView.setOnClickListener(null);
        listView = null;
        mineView.setOnClickListener(null);
        mineView = null;
    }

    private View backView;
    private View listView;
    private View mineView;
}
