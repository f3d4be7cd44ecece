package com.galvavex.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    private static ImageUtils instance;

    private ImageUtils() {
    }

    public static synchronized ImageUtils getInstance() {
        if (instance == null)
            instance = new ImageUtils();
        return instance;
    }

    /**
     * Shows an image from the assets folder, e.g. "images/bg_fire0.gif"; of a GIF the first frame
     * is shown. A missing or unreadable file leaves the view unchanged.
     */
    public void loadImageFromAsset(ImageView imageView, String path) {
        if (imageView == null)
            return;
        try (InputStream in = imageView.getContext().getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            Logger.d("IMAGE_UTILS", "cannot load " + path + ": " + e.getMessage());
        }
    }
}
