/*
 * Sets up the app process. Only in the process named com.galvavex.app does it run
 * BaseApplication's init, install itself as the default uncaught-exception handler, apply
 * DensityUtils, restore the saved token into Constant, and start Bugly crash reporting, the last
 * only if the stored privacy consent flag is true. getResources also pins the font scale to 1 for
 * every caller.
 */
package com.galvavex.app;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galvavex.app.page.start.StartActivity;
import com.galvavex.app.utils.DensityUtils;
import com.galvavex.app.utils.XUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class MainApplication extends BaseApplication implements Thread.UncaughtExceptionHandler
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        String processName = XUtils.getProcessName(this, android.os.Process.myPid());

        SharedPreferences sharedPreferences=getSharedPreferences("enviroment",MODE_PRIVATE);
        boolean isAgreePrivacyPolicy=sharedPreferences.getBoolean("privacyAuth",false);
        // Other processes of the app skip all of this setup, including the restart handler and the
        // token restore.
        if("com.galvavex.app".equals(processName))
        {
            init();

            Thread.setDefaultUncaughtExceptionHandler(this);

            DensityUtils.setDensity(this);

            initLocalData();

            if(isAgreePrivacyPolicy)
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false); //注册时申请的APPID
        }
    }

    //系统崩溃监听
    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        // Any uncaught exception restarts the app at StartActivity instead of the default crash
        // handling; its trace is printed first, so that a crash loop leaves one.
        throwable.printStackTrace();
        // If an exception is thrown while starting up again, this handler runs again, so the
        // restart can repeat.
        XUtils.restart(this, StartActivity.class);
    }

    private void initLocalData()
    {
        // Reads the file and key that DataCenter.login writes, so a saved session survives a
        // restart.
        Constant.TOKEN= appContext().getSharedPreferences("loginInfo", MODE_PRIVATE).getString("token","");
    }

    /**
     * 设置系统字体正常大小
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        // Text ignores the user's system font size. The configuration is updated only when the
        // scale differs from 1, which avoids repeating the update on every call.
        if (conf.fontScale != 1) {
            conf.fontScale = 1;
            DisplayMetrics dm = res.getDisplayMetrics();
            res.updateConfiguration(conf, dm);
        }
        return res;
    }
}
