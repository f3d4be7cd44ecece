/*
 * Shared base for the app's screens. onCreate applies the DensityUtils default and asks for dark
 * status-bar text on every subclass except StartActivity, ScanActivity and MineActivity. isPause
 * follows the pause and resume callbacks. The rest are helpers that subclasses call after
 * onCreate: window flags for translucent status and navigation bars, a top margin for the view
 * that sits under the status bar, starting a screen by class, and showing or hiding the soft
 * keyboard through XUtils.
 */
package com.galvavex.app.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.galvavex.app.page.mine.MineActivity;
import com.galvavex.app.page.scan.ScanActivity;
import com.galvavex.app.page.start.StartActivity;
import com.galvavex.app.utils.DensityUtils;
import com.galvavex.app.utils.XUtils;

public class BaseActivity extends FragmentActivity {
    /**
     * True from onPause until the next onResume and false before the first pause, so subclasses
     * can tell whether the screen is in the foreground.
     */
    protected boolean isPause;
    public static final int PERMISSIONS_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs right after super.onCreate. Subclasses call super.onCreate before
        // setContentView, so it happens before their layouts are inflated.
        DensityUtils.setDefault(this);

        // These three screens keep the default status-bar text. Every other subclass gets dark
        // text requested here.
        if (!(this instanceof StartActivity)
                && !(this instanceof ScanActivity)
                && !(this instanceof MineActivity)) {
            setStateBarFontColor(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 修正沉浸式状态栏下view的布局
     * <p>
     * 比如沉浸式处理之后，界面布局紧贴屏幕最上方，
     * 那么使用这个方法给这个处于页面最上方的view添加上顶部topMargin
     *
     * @param view         比如toolbar，title等
     * @param isFullScreen true设置了全屏，false没有设置全屏
     */
    protected void adjustTopMargin(View view, boolean isFullScreen) {
        // A null view, or layout params of any type other than the three handled below, leaves the
        // view unchanged.
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                // A full-screen layout gets no margin. Otherwise the margin is the status bar
                // height, so a 72 px bar gives topMargin 72.
                params.topMargin = isFullScreen ? 0 : DensityUtils.getStatusBarHeight(this);
                // setLayoutParams is called again so the view requests a new layout with the
                // changed margin.
                view.setLayoutParams(params);
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                params.topMargin = isFullScreen ? 0 : DensityUtils.getStatusBarHeight(this);
                view.setLayoutParams(params);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.topMargin = isFullScreen ? 0 : DensityUtils.getStatusBarHeight(this);
                view.setLayoutParams(params);
            }
        }
    }


    /**
     * Android状态栏字体颜色改变
     * <p>
     * 6.0及以上的设置原生的setSystemUiVisibility;
     * 6.0以下则添加一个半透明的状态栏背景view；
     *
     * @param darkFont true设置字体颜色,false恢复字体颜色
     */
    public void setStateBarFontColor(boolean darkFont) {
        // setSystemUiVisibility replaces the whole flag set. Passing false therefore clears the
        // light-status-bar flag by setting only LAYOUT_STABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Below API 23 the text color cannot be set, so for dark text a translucent overlay
            // is added to the decor view behind the status bar. Each such call adds one more
            // overlay, and none is removed here.
            View statusBarView = new View(this);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.getStatusBarHeight(this)));
            statusBarView.setBackgroundColor(Color.parseColor("#50000000"));
            // With darkFont false the overlay is built but never attached, so below API 23 nothing
            // visible changes.
            if (darkFont) {
                ((ViewGroup) getWindow().getDecorView()).addView(statusBarView);
            }
        }
    }

    /**
     * 全屏显示(状态栏和导航栏置为透明)
     */
    public void setFullScreen() {
        // Both flags are only added here. setStatusBarTranslucent and setNavBarTranslucent can
        // clear each one separately.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//显示导航栏置为透明
    }

    /**
     * 全屏显示(隐藏状态栏)
     *
     * @param fullScreen true设置全屏，false不设置
     */
    public void setStatusBarTranslucent(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 导航栏透明
     *
     * @param fullScreen true设置透明，false不设置
     */
    public void setNavBarTranslucent(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//显示导航栏置为透明
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }


    /**
     * Starts clz with an Intent that has no extras. Screens that need extras use the platform
     * startActivity(Intent) directly, as DeviceActivity does for the detail screen.
     */
    public void startActivity(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        super.startActivity(intent);
    }

    public void showSoftInput(View v) {
        XUtils.showSoftInput(v);
    }

    public void hideSoftInput(View v) {
        XUtils.hideSoftInput(v);
    }

    public void hideSoftInput() {
        // getCurrentFocus returns null when no view in the window has focus, and that value is
        // passed to XUtils unchanged.
        XUtils.hideSoftInput(getCurrentFocus());
    }
}
