/*
 * Shows text toasts from any thread and replaces whatever toast this class showed before.
 */
package com.galvavex.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvavex.app.BaseApplication;

public final class Toaster {

    private static Toast sToast;
    private static Handler uiHandler;

    public static void show(final CharSequence msg) {
        // Calls from other threads are posted to the main looper through a Handler that is created
        // on first need, so the toast is always built on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (uiHandler == null)
                uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, Toast.LENGTH_SHORT);
                }
            });
        } else {
            show(msg, Toast.LENGTH_SHORT);
        }
    }

    public static void show(CharSequence sequence, int duration) {
        // Null or empty text is ignored; cancelling the previous toast first keeps only the newest
        // message on screen.
        if (!TextUtils.isEmpty(sequence)) {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(BaseApplication.appContext(), "", Toast.LENGTH_SHORT);
            sToast.setText(sequence);
            sToast.setDuration(duration);
            sToast.show();
        }
    }
}
