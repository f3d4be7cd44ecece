/*
 * Tests the main screen end to end, with a simulated K2 device, the server and the app's BLE stack
 * working together. Most tests first give the device a mode and work time directly through
 * BleService. They then log in a new user, register the device on the server as the default, and
 * start MainActivity, which connects to the device and shows its state. Taps are checked against
 * the frames logged and the values stored on the server. Clicks and waits idle the main looper,
 * since much of the app's work is posted there.
 */
package com.galvavex.app.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ble.ble.BleService;
import com.galvavex.app.Constant;
import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.TestSupport;
import com.galvavex.app.api.request.BindDevRequest;
import com.galvavex.app.api.response.data.StatisticsData;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.BleLog;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.dialog.UpdateDialog;
import com.galvavex.app.library.XRetrofit;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.page.devs.DeviceActivity;
import com.galvavex.app.page.login.LoginActivity;
import com.galvavex.app.utils.HexDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same address is used in every test; each test logs in with its own phone so the server's
     * records don't collide.
     */
    private static final String ADDRESS = "02:22:00:00:00:27";
    private BleService service;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.server();
        service = TestSupport.setUpPhone();
    }

    /** The device kept the third mode (sent 0-based) and 6 minutes (code 06) from an earlier connection; the server holds it as the user's default. */
    private MainActivity startWithDefaultDevice(String phone) {
        // Talks to BleService directly, before any screen exists: it connects, sends the two
        // setting frames and disconnects, so the device already holds them when MainActivity
        // connects.
        service.initialize();
        service.connect(ADDRESS, false);
        // Lets the connection complete before frames are queued on it.
        idle();
        service.queueSend(ADDRESS, HexDataUtils.hexStringToBytes(frame("822202")), false);
        service.queueSend(ADDRESS, HexDataUtils.hexStringToBytes(frame("822006")), false);
        service.disconnect(ADDRESS);
        idle();
        TestSupport.login(phone);
        // blockingFirst waits for the server's answer, so the device is registered before
        // MainActivity starts and looks for a default device.
        XRetrofit.getInstance().getService().bindDev(new BindDevRequest("K2#2213000027", "K2#2213000027", ADDRESS, 0, 1, 1, "1.0.0")).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A positive id means the screen has connected and matched the device to its server
        // record.
        TestSupport.waitUntil("default device registered", () -> device() != null && device().getId() > 0);
        return activity;
    }

    @Test
    public void defaultDeviceConnectsAndShowsItsState() {
        MainActivity activity = startWithDefaultDevice("13800000101");
        // The replies come one by one, the settings' not always first.
        TestSupport.waitUntil("device state shown", () -> "100%".equals(text(activity, R.id.tv_scale))
                && "12W".equals(text(activity, R.id.tv_power)) && "40次".equals(text(activity, R.id.tv_count))
                && activity.findViewById(R.id.tv_item2).isSelected() && activity.findViewById(R.id.ll_min2).isSelected());
        // With a device connected, the device-info fragment is the one visible.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DevInfoFragment.class.getName()).isVisible());
        assertFalse(activity.findViewById(R.id.ll_min0).isSelected());
        assertEquals("2.0小时", text(activity, R.id.tv_hour));
        // No update dialog is expected here, unlike the test that lowers the installed version
        // code.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        click(activity.findViewById(R.id.iv_list));
        // Logged in, the list button opens the device screen; logged out, it opens login instead.
        assertEquals(DeviceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modeAndWorkTimeGoToDeviceAndServer() {
        MainActivity activity = startWithDefaultDevice("13800000102");
        View slide = activity.findViewById(R.id.fslideview);
        // A tap at seven eighths of the slide's width, 5 px from its top; a width of 800 puts it
        // at x = 700. It selects the mode shown as model_text_3.
        float x = slide.getWidth() * 7 / 8f;
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        click(activity.findViewById(R.id.ll_min3));
        assertEquals(activity.getString(R.string.model_text_3), text(activity, R.id.tv_fire));
        assertTrue(activity.findViewById(R.id.ll_min3).isSelected());
        // Sending is asynchronous, so the log is polled for the exact frames that frame builds,
        // checksum included.
        TestSupport.waitUntil("frames sent", () -> logged("设置档位：" + frame("822203")) && logged("设置时间：" + frame("822008")));
        TestSupport.waitUntil("settings stored", () -> {
            // Each round fetches the user info again, because the settings reach the server in a
            // later request.
            new DataCenter().getUserInfo();
            idle();
            BleDevice stored = Constant.userInfo.getBindDevice(ADDRESS);
            // The stored model is one above the mode byte sent, 4 for 03.
            return stored.getModel() == 4 && stored.getWorktime() == 6;
        });
    }

    @Test
    public void settingsTappedAsTheDeviceGoesStillShow() {
        MainActivity activity = startWithDefaultDevice("13800000104");
        View slide = activity.findViewById(R.id.fslideview);
        float x = slide.getWidth() * 7 / 8f;
        click(activity.findViewById(R.id.tv_unbind));
        TestSupport.waitUntil("released", () -> device() == null);
        // The fragment still holds its views until the main screen has switched.
        click(activity.findViewById(R.id.ll_min1));
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        // The taps still update the label and the selection after the device is gone.
        assertEquals(activity.getString(R.string.model_text_3), text(activity, R.id.tv_fire));
        assertTrue(activity.findViewById(R.id.ll_min1).isSelected());
    }

    @Test
    public void switchedOffDeviceUploadsAUse() {
        startWithDefaultDevice("13800000103");
        // Moves the main looper's clock seven minutes on, so main-thread work delayed within that
        // span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        AtomicReference<StatisticsData> stats = new AtomicReference<>();
        DataCenter dataCenter = new DataCenter();
        dataCenter.init(new DataCenter.CallbackAdapter() {
            @Override
            public void getStatisticsData(StatisticsData data) {
                stats.set(data);
            }
        });
        // Each round asks for the statistics again; this fresh user's count has to reach exactly
        // 1.
        TestSupport.waitUntil("use uploaded", () -> {
            dataCenter.getStatisticsData();
            idle();
            return stats.get() != null && stats.get().getCount() == 1;
        });
    }

    @Test
    public void newerServerVersionOffersTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // A version code of 0 makes the installed app older than the server's version, which
        // brings up the update dialog.
        info.setLongVersionCode(0);
        shadowOf(app.getPackageManager()).installPackage(info);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本：1.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        click(dialog.findViewById(R.id.tv_ok));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The download goes out as an ACTION_VIEW intent for the server's APK, and the dialog
        // closes.
        assertEquals(Uri.parse("http://127.0.0.1/download/app-release.apk"), intent.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loggedOutAsksPermissionsSendsButtonsToLoginAndBackTwiceLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Started logged out, the screen still asks for the Bluetooth permissions first.
        assertEquals(BaseActivity.PERMISSIONS_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains("android.permission.BLUETOOTH_CONNECT"));
        for (int id : new int[]{R.id.iv_list, R.id.iv_mine}) {
            click(activity.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The first back press only shows the hint toast; the second one reaches System.exit.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.home_key_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Turns System.exit into a SecurityException so the JVM keeps running. checkPermission
        // allows everything else, including the setSecurityManager(null) in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.onBackPressed();
            fail("no exit");
        } catch (SecurityException expected) {
            // The activity is already finishing by the time exit is called.
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }

    private static BleDevice device() {
        return BleManager.getInstance().getBindedDevice();
    }

    private static String frame(String payload) {
        // Prefixes FE and appends the payload's CrcCal checksum in hex, matching the frames the
        // app logs.
        return "FE" + payload + HexDataUtils.IntToHex2(HexDataUtils.CrcCal(HexDataUtils.hexStringToBytes(payload)));
    }

    private static boolean logged(String txt) {
        // Scans a copy taken with toArray, because other threads keep appending to the log while
        // the tests poll it.
        for (BleLog log : Constant.bleLogs.toArray(new BleLog[0]))
            if (log.getTxt().equals(txt))
                return true;
        return false;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ButterKnife's click debouncing is re-enabled by a main-looper post, so every click is followed by idling. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
