/*
 * Each show sets type TYPE_FROM_CENTER, replacing any earlier setType, before XDialog's own show
 * runs.
 */
package com.galvavex.app.library.dialog;

import android.content.Context;

public class CenterDialog extends XDialog {
    public CenterDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        setType(TYPE.TYPE_FROM_CENTER);
        super.show();
    }
}
