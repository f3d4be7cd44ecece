/*
 * Drives the Mine area screens (MineActivity, AuthActivity, StatisticsActivity, WithDrawActivity
 * and the BLE log screen) under Robolectric against the server that TestSupport.server() prepares.
 * Most tests log in a phone number of their own. Some put data on the server straight through the
 * Retrofit Service, then build a screen and check its views, toasts, dialogs, started intents and
 * the shared Constant state. Robolectric does not launch the activities a screen starts, so a test
 * pops the recorded intent with nextStarted and builds the next screen from it. Clicks idle the
 * main looper, and figures loaded from the server are waited for with TestSupport.waitUntil rather
 * than asserted at once.
 */
package com.galvavex.app.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavex.app.Constant;
import com.galvavex.app.MainApplication;
import com.galvavex.app.R;
import com.galvavex.app.TestSupport;
import com.galvavex.app.api.Service;
import com.galvavex.app.api.request.BindDevRequest;
import com.galvavex.app.api.request.UploadWorkRequest;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.BleLog;
import com.galvavex.app.bluetooth.BleLogActivity;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.library.XRetrofit;
import com.galvavex.app.page.main.DevInfoFragment;
import com.galvavex.app.page.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Retrofit service from the XRetrofit singleton, used to put data on the server and read it
     * back without going through any screen.
     */
    private Service service;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.reset();
        service = XRetrofit.getInstance().getService();
    }

    @Test
    public void mineShowsPhoneVerificationAndUseFromServer() {
        // Built before any login: the phone field reads "--" and the logout row is hidden.
        MineActivity loggedOut = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("--", text(loggedOut, R.id.tv_phone));
        assertEquals(View.GONE, loggedOut.findViewById(R.id.ll_logout).getVisibility());

        TestSupport.login("13900000901");
        // The five uses are on the server before Mine is built, so its first load already finds
        // them.
        useToday(5);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The figures arrive from the server asynchronously, so the test waits for the count
        // before checking the other fields.
        TestSupport.waitUntil("use figures", () -> "5".equals(text(mine, R.id.tv_count)));
        assertEquals("13900000901", text(mine, R.id.tv_phone));
        assertEquals("未认证", text(mine, R.id.tv_authstatus));
        // 5 × 8 = 40 minutes; 40 / 60 ≈ 0.67 hours, shown to one decimal as 0.7.
        assertEquals("0.7", text(mine, R.id.tv_hour)); // 5 uses of 8 minutes
        // All five uses fall on today, which makes one day of use.
        assertEquals("1", text(mine, R.id.tv_day));
    }

    @Test
    public void countLimitGoesToDeviceAndServerAndEmptyIsRefused() {
        TestSupport.setUpPhone();
        TestSupport.login("13900000902");
        Robolectric.buildActivity(MainActivity.class).setup();
        BleDevice device = new BleDevice("K2#2213000027", "AA:00:00:00:09:02");
        // bind is called again on each check until it reports that connecting began.
        TestSupport.waitUntil("connect started", () -> BleManager.getInstance().bind(device));
        // A non-zero id means the server has registered the device, not only that the link is up.
        TestSupport.waitUntil("device registered", () -> BleManager.getInstance().getBindedDevice() != null
                && BleManager.getInstance().getBindedDevice().getId() != 0);
        // Both settings queries made on connecting are answered, so no reply overwrites the new limit.
        TestSupport.waitUntil("settings reported", () -> Constant.bleLogs.stream()
                .filter(log -> log.getTxt().startsWith("响应查询设置")).count() >= 2);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Opens the count-limit dialog, which is then taken as the latest dialog shown.
        click(mine.findViewById(R.id.ll_countset));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText count = dialog.findViewById(R.id.et_count);

        // An empty limit is refused with a toast and leaves the dialog open for another try.
        count.setText("");
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals("请输入使用次数上限", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        count.setText("300");
        // The count field holds at most 200, so typing 300 reads back as 200 before OK is pressed.
        assertEquals("200", count.getText().toString());
        click(dialog.findViewById(R.id.tv_ok));
        assertFalse(dialog.isShowing());
        // Mine shows the saved limit as soon as the dialog closes.
        assertEquals("200", text(mine, R.id.tv_maxcount));
        // FE head, 82 flag and 21 count-limit command as the simulated BleService reads them,
        // followed by the value C8 = 200.
        TestSupport.waitUntil("frame to the device", () -> Constant.bleLogs.stream()
                .anyMatch(log -> log.getTxt().startsWith("设置上限：FE8221C8")));
        // The device's entry in the server's user info must carry the same limit.
        TestSupport.waitUntil("count on the server", () ->
                service.getUserInfo().blockingFirst().getData().getDevice().get(0).getCount() == 200);

        click(mine.findViewById(R.id.ll_countset));
        Dialog again = ShadowDialog.getLatestDialog();
        // The device is unbound while the dialog is still open, so the second OK runs with no
        // bound device.
        BleManager.getInstance().unBind(BleManager.getInstance().getBindedDevice());
        TestSupport.waitUntil("device gone", () -> BleManager.getInstance().getBindedDevice() == null);
        ((EditText) again.findViewById(R.id.et_count)).setText("50");
        click(again.findViewById(R.id.tv_ok));
        // With no device the new limit is still taken and shown.
        assertEquals("50", text(mine, R.id.tv_maxcount));
    }

    @Test
    public void verificationSucceedsAfterServerRefusal() {
        TestSupport.login("13900000903");
        // The controller is kept so Mine can be paused and resumed around the Auth screen, as a
        // real task stack would do.
        ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
        click(mine.get().findViewById(R.id.ll_auth));
        // Built from the intent that the tap on Mine's verification row started.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, nextStarted()).setup().get();
        mine.pause();
        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_numb)).setText("12345");
        click(auth.findViewById(R.id.tv_ok));
        // A five-digit ID number is refused by the server and the refusal is shown as a toast;
        // Auth stays open for correction.
        TestSupport.waitUntil("refusal told", () -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(auth.isFinishing());

        ((EditText) auth.findViewById(R.id.et_numb)).setText("11010119900307123X");
        // A well-formed ID number is accepted, and Auth finishes on success.
        click(auth.findViewById(R.id.tv_ok));
        TestSupport.waitUntil("verified", auth::isFinishing);
        // Mine is resumed only after Auth has finished, as the system would do, and the verified
        // status is then waited for.
        mine.resume();
        TestSupport.waitUntil("Mine shows verified", () -> "已认证".equals(text(mine.get(), R.id.tv_authstatus)));
        click(mine.get().findViewById(R.id.ll_auth));
        assertNull(nextStarted()); // verified users stay on Mine

        // Opened again directly: a verified user sees the stored name as plain text, with the name
        // field and the OK button hidden.
        AuthActivity shown = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertEquals("张三", text(shown, R.id.tv_name));
        assertEquals(View.GONE, shown.findViewById(R.id.et_name).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_ok).getVisibility());
    }

    @Test
    public void statisticsTabsShowServerFigures() {
        TestSupport.login("13900000904");
        useToday(5);
        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // The time tab is shown first; its 0.7 hours come from the same 40 minutes as on Mine.
        TestSupport.waitUntil("time tab", () -> "0.7".equals(text(stats, R.id.tv_hour)));
        assertEquals("100.0%", text(stats, R.id.tv_scale));
        // Selecting tabs 1 and 2 adds their fragments, so the fragment manager lists time, count
        // and days at indexes 0, 1 and 2.
        click(stats.findViewById(R.id.fl_tab1));
        click(stats.findViewById(R.id.fl_tab2));
        // Advances the main looper one second so work the new tabs posted, delayed work included,
        // has run before their views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View time = tab(stats, 0), count = tab(stats, 1), days = tab(stats, 2);
        // 5 uses × 8 minutes = 40.
        assertEquals("40", text(time, R.id.tv_item6_data)); // today's minutes, last of 7 bars
        assertEquals("5", text(count, R.id.tv_count));
        assertEquals("5", text(count, R.id.tv_item6_data));
        assertEquals("1天", text(days, R.id.tv_day));
        // The days tab labels today by its day of month, followed by the use count.
        assertEquals(LocalDate.now().getDayOfMonth() + "日：5次", text(days, R.id.tv_info));
    }

    @Test
    public void recreatedStatisticsTakesUpItsTabsAgain() {
        TestSupport.login("13900000907");
        useToday(5);
        // Tab 1 is opened before recreate, so the count tab's fragment exists when the activity is
        // destroyed and rebuilt.
        ActivityController<StatisticsActivity> controller = Robolectric.buildActivity(StatisticsActivity.class).setup();
        click(controller.get().findViewById(R.id.fl_tab1));
        controller.recreate();
        StatisticsActivity stats = controller.get();
        TestSupport.waitUntil("time tab", () -> "0.7".equals(text(tab(stats, 0), R.id.tv_hour)));
        // Exactly the two restored fragments: the rebuilt activity adds no second copy of either
        // tab.
        assertEquals(2, stats.getSupportFragmentManager().getFragments().size());
        // After recreation the time tab is the one shown, and the restored count tab stays hidden.
        assertTrue(tab(stats, 0).isShown());
        assertFalse(tab(stats, 1).isShown());
    }

    @Test
    public void logoutSurvivesRestart() {
        TestSupport.login("13900000905");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.findViewById(R.id.ll_logout));
        // Logout clears the login at once and finishes Mine.
        assertFalse(Constant.isLogin());
        assertTrue(mine.isFinishing());
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate(); // reads the saved token
        // Still logged out after the application starts again, so logout also emptied the saved
        // login, not only the in-memory one.
        assertFalse(Constant.isLogin());
    }

    @Test
    public void withdrawalReturnsToTheOpenMainScreenAndCancelKeepsIt() {
        TestSupport.setUpPhone();
        TestSupport.login("13900000906");
        // The main screen is already open before Mine, as it would sit beneath it on a real stack.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.findViewById(R.id.ll_withdraw));
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, nextStarted()).setup().get();
        // The withdrawal screen names the logged-in phone number.
        assertEquals("将要注销的账号：13900000906", text(withdraw, R.id.tv_info));

        click(withdraw.findViewById(R.id.tv_withdraw));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog closes it and keeps the user logged in.
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        assertTrue(Constant.isLogin());

        click(withdraw.findViewById(R.id.tv_withdraw));
        // Confirming logs out and empties the token saved in the loginInfo preferences.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertFalse(Constant.isLogin());
        assertEquals("", withdraw.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("token", ""));
        // Withdrawal then starts the main screen again.
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Android's part, as Robolectric keeps no task: with CLEAR_TOP and SINGLE_TOP the open main
        // screen gets the intent; otherwise a new one is created and the open one destroyed after it.
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Stays on the open main screen unless the intent lacks the reuse flags, in which case a
        // newly built one replaces it.
        ActivityController<MainActivity> shown = main;
        if ((back.getFlags() & reuse) == reuse)
            main.newIntent(back);
        else {
            shown = Robolectric.buildActivity(MainActivity.class, back).setup();
            main.pause().stop().destroy();
        }

        // Logs in again and binds a device to check that the main screen now on show still reacts,
        // by adding the device fragment under its class name.
        TestSupport.login("13900000906");
        assertTrue(BleManager.getInstance().bind(new BleDevice("K2#2213000027", "AA:00:00:00:09:06")));
        MainActivity screen = shown.get();
        TestSupport.waitUntil("device screen after withdrawal", () -> screen.getSupportFragmentManager()
                .findFragmentByTag(DevInfoFragment.class.getName()) != null);
    }

    @Test
    public void elevenQuickTitleTapsOpenBleLog() {
        Constant.bleLogs.add(new BleLog("设置上限：FE8221C84A"));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Ten taps are not enough. click only idles the looper and never advances the clock, so
        // all the taps land at the same looper time.
        for (int i = 0; i < 10; i++)
            click(mine.findViewById(R.id.tv_title));
        assertNull(nextStarted());
        // The eleventh tap starts the log screen.
        click(mine.findViewById(R.id.tv_title));
        BleLogActivity log = Robolectric.buildActivity(BleLogActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rv = log.findViewById(R.id.rv);
        // The entry added before Mine opened is the first row of the log list.
        assertEquals("设置上限：FE8221C84A", text(rv.getChildAt(0), R.id.tv));
    }

    /** Registers a device on the server and reports uses of 8 minutes each, today. */
    private void useToday(int uses) {
        // blockingFirst waits for each reply, so the device and its uses are on the server before
        // any screen is built, and the id from the bind reply ties the uses to that device.
        int id = service.bindDev(new BindDevRequest("K2#2213000099", "K2#2213000099", "AA:00:00:00:09:99", 0, 4, 1, "1.0.0"))
                .blockingFirst().getData().getId();
        service.uploadWorkData(new UploadWorkRequest(id, uses)).blockingFirst();
    }

    /**
     * The fragment manager lists fragments in the order they were added; the tests take index 0 as
     * time, 1 as count and 2 as days.
     */
    private static View tab(StatisticsActivity stats, int index) {
        return stats.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static void click(View view) {
        // performClick runs the listener at once; idle then runs what it posted to the main looper
        // without moving the clock.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Returns and removes the oldest intent recorded as started, or null when there is none,
        // so each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        // Searches the activity's whole window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // EditText is a TextView, so this also reads input fields; an id missing under root fails
        // with a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
