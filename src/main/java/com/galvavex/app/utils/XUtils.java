/*
 * Static helpers for an Android app: process lookup and shutdown, restarting into a fresh task,
 * keyboard control, a RenderScript blur, locale and device-id lookup, a timestamp string, version
 * and network checks, and opening the dialer. The methods share no state. Methods that need a
 * Context but take none use the application context from BaseApplication or MainApplication.
 */
package com.galvavex.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.galvavex.app.BaseApplication;
import com.galvavex.app.MainApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XUtils {

    /**
     * Scans the running app processes for a matching pid and returns its name, or null when the
     * list is unavailable or no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();

        if (runningAppProcessInfos == null)
            return null;

        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Ends the current process through killProcess on its own pid, followed by System.exit(0).
     */
    public static void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Starts activityClass in a cleared task with no extras, then exits; the start request is
     * issued before System.exit(0), so the two calls must keep this order.
     */
    public static void restart(Context context, Class<? extends FragmentActivity> activityClass) {
        clearAndStart(context, activityClass, null);
        System.exit(0);
    }

    /**
     * 清空任务栈，并开启新的activity
     */
    public static void clearAndStart(Context context, Class<? extends Activity> activityClass, Bundle extraData) {
        // A null context falls back to the application context; if that or activityClass is still
        // null, the call does nothing.
        if (context == null) {
            context = BaseApplication.appContext();
        }
        if (context == null || activityClass == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (extraData != null) {
            // Extras travel as one Bundle under the key "extra_data", and the started activity
            // must read them by that key.
            intent.putExtra("extra_data", extraData);
        }
        // CLEAR_TASK only takes effect together with NEW_TASK, and NEW_TASK also allows starting
        // from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static void showSoftInput(View view) {
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) BaseApplication.appContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }


    public static void hideSoftInput(View view) {
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) BaseApplication.appContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns a blurred mutable copy and leaves the input bitmap untouched; on JELLY_BEAN and
     * older, the same bitmap is returned unblurred.
     */
    public static Bitmap getBlurBitmap(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            Bitmap blurredBitmap = bitmap.copy(bitmap.getConfig(), true);
            final RenderScript rs = RenderScript.create(MainApplication.appContext());
            final Allocation input = Allocation.createFromBitmap
                    (rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            final Allocation output = Allocation.createTyped(rs, input.getType());
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Fixed blur radius of 20 pixels; ScriptIntrinsicBlur accepts radii above 0 and up to
            // 25.
            script.setRadius(20f);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(blurredBitmap);
            // Each call creates its own RenderScript context, so it is released with its parts.
            input.destroy();
            output.destroy();
            script.destroy();
            rs.destroy();
            return blurredBitmap;
        }
        return bitmap;
    }

    /**
     * Returns the lowest byte of colorInt as two uppercase hex digits and ignores the rest; e.g.
     * 0xFF12AB7C gives "7C" and 5 gives "05".
     */
    public static String intToHex(int colorInt) {
        char[] buf = new char[2];
        int rgb = colorInt;
        buf[1] = Character.forDigit(rgb & 0xf, 16);
        rgb >>= 4;
        buf[0] = Character.forDigit(rgb & 0xf, 16);
        return new String(buf).toUpperCase();
    }

    /**
     * On API 24 and later, takes the first entry of the default LocaleList; earlier versions read
     * Configuration.locale from the given context.
     */
    public static Locale getSystemLocale(Context context) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                LocaleList.getDefault().get(0) :
                context.getResources().getConfiguration().locale;
    }

    /**
     * 获取唯一标识符
     */
    public static String getUniqueId() {

        // ANDROID_ID and Build.SERIAL are joined as strings before hashing; a null ANDROID_ID puts
        // the text "null" into the input.
        String uniqueId = Settings.Secure.getString(MainApplication.appContext().getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;
        try {
            return toMD5(uniqueId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is unavailable, the unhashed joined string is returned, so its format differs
            // from the usual hex digest.
            return uniqueId;
        }
    }

    /**
     * Produces the lowercase hex MD5 of text's bytes in the platform default charset; bytes below
     * 0x10 get a leading zero, e.g. 0x0A becomes "0a", so the result is always 32 characters.
     */
    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] bytes = messageDigest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String s = Integer.toHexString(bytes[i] & 0xFF);
            if (s.length() < 2) {
                sb.append(0);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Builds the current time as yyMMdd, then a two-digit weekday index from 01 for the first
     * label to 07 for the last, then HHmmss. The weekday text comes from the default locale's "E"
     * pattern, and if it matches none of the seven labels the index stays "01".
     */
    public static String getWeek() {
        String[] str = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        SimpleDateFormat df2 = new SimpleDateFormat("E");// 星期几
        SimpleDateFormat df = new SimpleDateFormat("yyMMdd-HHmmss");//设置日期格式
        String s = df.format(new Date());
        String week = df2.format(new Date());
        String a = "01";
        for (int i = 1; i <= 7; i++) {
            if (week.equals(str[i - 1])) {
                switch (i + "") {
                    case "1":
                        a = "01";
                        break;
                    case "2":
                        a = "02";
                        break;
                    case "3":
                        a = "03";
                        break;
                    case "4":
                        a = "04";
                        break;
                    case "5":
                        a = "05";
                        break;
                    case "6":
                        a = "06";
                        break;
                    case "7":
                        a = "07";
                        break;
                }
            }
        }
        s = s.replaceAll("-", a);
        return s;
    }

    /**
     * Returns true only when updateServerCode is greater than the installed versionCode; equal
     * codes, or a failure to read the app's own package info, give false.
     */
    public static boolean needUpdate(Context context, int updateServerCode) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            if (updateServerCode > versionCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reports whether an active network exists and is available; a missing ConnectivityManager or
     * no active network gives false.
     */
    public static boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.appContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    public static void callPhone(Context context, String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call; a null or empty number does nothing.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+phoneNumber));
            context.startActivity(intent);
        }
    }
}
