/*
 * Boots the app under Robolectric with native graphics, so views really paint into a Bitmap, and
 * saves a picture of the first screen. The server and the phone are prepared first, and then
 * StartActivity goes through its full lifecycle. The decor view is drawn, and any dialog still
 * showing is painted centred over it before the PNG is written.
 */
package com.galvavex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galvavex.app.page.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (README): the server stand-in on 127.0.0.1, the BLE service stand-in for
 * bindService, then Robolectric creates MainApplication and launches the launcher activity, whose
 * window (with a dialog it shows) is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server has to run before the activity, because starting it points Constant.BASE_URL
        // at its port.
        TestSupport.server();
        TestSupport.setUpPhone();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the work posted during startup, such as showing a dialog, before anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog on the window: a 480×800 window and a 400×300 dialog give a shift
            // of (40, 250).
            canvas.translate((window.getWidth() - dialogView.getWidth()) / 2f, (window.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window of " + activity.getClass().getSimpleName() + " written to " + png.getAbsolutePath());
    }
}
