/*
 * Each show sets type TYPE_FROM_RIGHT, replacing any earlier setType, before XDialog's own show
 * runs.
 */
package com.galvavex.app.library.dialog;

import android.content.Context;

public class RightDialog extends XDialog {
    public RightDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        setType(TYPE.TYPE_FROM_RIGHT);
        super.show();
    }
}
