package com.galvavex.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the layouts are drawn for a screen DESIGN_WIDTH_DP wide, so the density is
 * set to make the screen's short side exactly that many dp.
 */
public class DensityUtils {

    private static final float DESIGN_WIDTH_DP = 360f;

    private static float targetDensity;
    private static float targetScaledDensity;
    private static int targetDensityDpi;

    /**
     * Works out the adapted density from the application's display and applies it there.
     */
    public static void setDensity(Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Kept relative to density, so the font scale still applies on top.
        float fontRatio = appMetrics.scaledDensity / appMetrics.density;
        targetDensity = Math.min(appMetrics.widthPixels, appMetrics.heightPixels) / DESIGN_WIDTH_DP;
        targetScaledDensity = targetDensity * fontRatio;
        targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
        apply(appMetrics);
    }

    /**
     * Applies the adapted density to an activity; call before it inflates its views. Nothing
     * changes until setDensity has run.
     */
    public static void setDefault(Activity activity) {
        if (targetDensity == 0)
            return;
        apply(activity.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        // 0 when the system has no such dimension.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static void apply(DisplayMetrics metrics) {
        metrics.density = targetDensity;
        metrics.scaledDensity = targetScaledDensity;
        metrics.densityDpi = targetDensityDpi;
    }
}
