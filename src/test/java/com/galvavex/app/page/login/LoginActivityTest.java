/*
 * Runs the login screen against the server with RxJava's computation scheduler replaced by a
 * TestScheduler, so the resend countdown can be moved by hand. One test picks another area, asks
 * for a code, steps the countdown to its end and logs in with the code the server logged. The
 * other test checks the toasts for empty fields and for a code that was never requested.
 */
package com.galvavex.app.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavex.app.Constant;
import com.galvavex.app.R;
import com.galvavex.app.TestSupport;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    // The resend countdown's interval runs on the computation scheduler; this one is moved by hand.
    private final TestScheduler clock = new TestScheduler();
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.server();
        // Installed before the activity is built, so the countdown's interval is created on the
        // hand-moved clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The area list is loaded asynchronously; the +86 prefix shows it has arrived.
        TestSupport.waitUntil("areas", () -> "+86".contentEquals(activity.tvPrefix.getText()));
    }

    @After
    public void tearDown() {
        // Puts back the real schedulers for later tests.
        RxJavaPlugins.reset();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInWithTheTextedCodeAndCountsTheResendDown() {
        // Another area from the list.
        click(R.id.ll_area);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idles again so the dialog's list lays out its rows before a holder is looked up; row 1
        // is expected to be +852.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) dialog.findViewById(R.id.rv))
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("+852", activity.tvPrefix.getText().toString());

        String phone = "13800000601";
        activity.etPhone.setText(phone);
        click(R.id.tv_send);
        TestSupport.waitUntil("SMS code", () -> TestSupport.smsCode(phone) != null);
        TestSupport.waitUntil("countdown", () -> {
            // triggerActions runs what is due at the clock's current time without moving it, so
            // the first tick can show 60 seconds.
            clock.triggerActions();
            return "60秒后重新获取".contentEquals(activity.tvSend.getText());
        });
        // After 59 more seconds the label counts 60 − 59 = 1; one further second ends the
        // countdown and gives the button back.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        // The label changes through the main looper, so the looper is run before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1秒后重新获取", activity.tvSend.getText().toString());
        assertFalse(activity.tvSend.isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", activity.tvSend.getText().toString());
        assertTrue(activity.tvSend.isEnabled());

        activity.etCode.setText(TestSupport.smsCode(phone));
        click(R.id.tv_login);
        TestSupport.waitUntil("closed", activity::isFinishing);
        assertTrue(Constant.isLogin());
        // The session's token is also stored in the loginInfo preferences.
        assertEquals(Constant.TOKEN, activity.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE).getString("token", ""));
    }

    @Test
    public void emptyFieldsAndRefusalsAreTold() {
        click(R.id.tv_send);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Still enabled, because no countdown starts without a phone number.
        assertTrue(activity.tvSend.isEnabled());

        activity.etPhone.setText("13800000602");
        click(R.id.tv_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // No code was asked for this phone.
        activity.etCode.setText("123456");
        click(R.id.tv_login);
        // The refusal arrives asynchronously, so its toast is polled.
        TestSupport.waitUntil("refusal", () -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(Constant.isLogin());
    }
}
