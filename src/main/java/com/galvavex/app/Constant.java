/*
 * Holds app-wide mutable state as static fields: the API base URL, the session token, cached user
 * info, device values and an in-memory BLE log list. isLogin reads TOKEN through XUtils.isEmpty.
 * addBleLog makes every addition it performs happen on the main thread.
 */
package com.galvavex.app;

import android.os.Handler;
import android.os.Looper;

import com.galvavex.app.bean.BleLog;
import com.galvavex.app.bean.UserInfo;
import com.galvavex.app.utils.XUtils;

import java.util.ArrayList;
import java.util.List;

public class Constant
{
    public static String BASE_URL = "https://www.vendor.example:4433/client/api/v1/";

    public static String TOKEN="";
    public static UserInfo userInfo=new UserInfo();

    public static int countMax=0;
    public static String devVersion="";
    public static boolean isLogin()
    {
        return !XUtils.isEmpty(TOKEN);
    }


    public static List<BleLog> bleLogs=new ArrayList<>();
    /**
     * Entries are added on the main thread, where BleLogActivity reads the list; entries from other
     * threads are posted there.
     */
    public static void addBleLog(BleLog bleLog)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
            bleLogs.add(bleLog);
        else
            new Handler(Looper.getMainLooper()).post(() -> bleLogs.add(bleLog));
    }

    public static String SERVICE_ERROR = "service error";
}
