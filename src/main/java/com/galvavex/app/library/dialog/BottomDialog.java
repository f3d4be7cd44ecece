/*
 * Each show sets type TYPE_FROM_BOTTOM, replacing any earlier setType, before XDialog's own show
 * runs.
 */
package com.galvavex.app.library.dialog;

import android.content.Context;

public class BottomDialog extends XDialog {
    public BottomDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        setType(TYPE.TYPE_FROM_BOTTOM);
        super.show();
    }
}
