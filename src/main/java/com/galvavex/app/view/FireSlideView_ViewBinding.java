/*
 * Connects FireSlideView's four label fields to the views with ids tv_item0 to tv_item3 found
 * under a root, and clears them on unbind. A missing id throws at bind time.
 */
package com.galvavex.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvavex.app.R;

/**
 * Binds the four mode labels of FireSlideView.
 */
public class FireSlideView_ViewBinding implements Unbinder {
    private FireSlideView target;

    public FireSlideView_ViewBinding(FireSlideView target) {
        // The view is its own root, since it inflates the labels into itself.
        this(target, target);
    }

    public FireSlideView_ViewBinding(FireSlideView target, View source) {
        this.target = target;

        target.tvItem0 = Utils.findRequiredViewAsType(source, R.id.tv_item0, "field 'tvItem0'", TextView.class);
        target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
        target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    }

    @Override
    public void unbind() {
        FireSlideView target = this.target;
        // A cleared target marks this binding as spent, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItem0 = null;
        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;
    }
}
