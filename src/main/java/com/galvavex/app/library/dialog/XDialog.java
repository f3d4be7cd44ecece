package com.galvavex.app.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog without a title whose window is placed by setType. The window background is plain white
 * with no insets, so a dialog placed at a side fills that side.
 */
public class XDialog extends Dialog {

    public enum TYPE {
        TYPE_FROM_BOTTOM, TYPE_FROM_CENTER, TYPE_FROM_LEFT, TYPE_FROM_RIGHT
    }

    public XDialog(Context context) {
        super(context);
        // Must come before a subclass sets its content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Bottom: full width at the bottom; center: centered at its own size; left and right: full
     * height at that side.
     */
    public void setType(TYPE type) {
        Window window = getWindow();
        switch (type) {
            case TYPE_FROM_BOTTOM:
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            case TYPE_FROM_CENTER:
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            case TYPE_FROM_LEFT:
                window.setGravity(Gravity.START);
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                break;
            case TYPE_FROM_RIGHT:
                window.setGravity(Gravity.END);
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                break;
        }
    }
}
