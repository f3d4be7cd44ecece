/*
 * Blocking progress dialog that shows the loading layout without dimming the screen. Neither back
 * nor outside taps close it, so only code can dismiss it.
 */
package com.galvavex.app.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.galvavex.app.R;
import com.galvavex.app.library.dialog.XDialog;
import com.galvavex.app.view.LoadingView;

public class LoadingDialog extends XDialog {

    private LoadingView loadView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        Window window = getWindow();
        // Clears the dim, so content behind the dialog stays fully visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
