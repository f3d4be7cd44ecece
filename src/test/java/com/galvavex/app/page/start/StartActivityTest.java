/*
 * Tests the start screen's consent flow. On first start it shows PrivacyAuthDialog. Only agreeing
 * stores privacyAuth in the "enviroment" preferences and moves on to MainActivity; with the flag
 * already stored, the dialog is skipped. Robolectric gives each test a fresh application, so the
 * preferences start empty unless a test writes them.
 */
package com.galvavex.app.page.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvavex.app.R;
import com.galvavex.app.WebActivity;
import com.galvavex.app.dialog.PrivacyAuthDialog;
import com.galvavex.app.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The same preferences file in which the start screen reads and writes the privacyAuth flag.
     */
    private static SharedPreferences env() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("enviroment", Activity.MODE_PRIVATE);
    }

    /**
     * Clicks a view inside the dialog and runs what it posted to the main looper.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The start screen leaves by opening the main screen and finishing.
     */
    private static void assertOpenedMain(StartActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartAsksAndAgreeingIsRememberedAndGoesOn() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAuthDialog && dialog.isShowing());
        // Nothing is started while the dialog waits for an answer.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(dialog, R.id.ok);
        // Agreeing saves the flag, so the next start skips the dialog.
        assertTrue(env().getBoolean("privacyAuth", false));
        assertFalse(dialog.isShowing());
        assertOpenedMain(activity);
    }

    @Test
    public void consentStoredGoesStraightOn() {
        // commit writes at once, before the start screen reads the flag.
        env().edit().putBoolean("privacyAuth", true).commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No dialog was ever shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertOpenedMain(activity);
    }

    @Test
    public void policyLinkShowsThePolicyAndDisagreeingLeaves() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        click(dialog, R.id.privacy);
        // The policy link opens the web screen and leaves the dialog up, so the user can still
        // answer.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(dialog.isShowing());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The WebView is the second child of the page's root layout.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.ll_root)).getChildAt(1);
        assertEquals("https://www.app-vendor.example:4434/privacypolicy.html", shadowOf(webView).getLastLoadedUrl());

        // Disagreeing finishes the start screen without opening anything and saves no consent.
        click(dialog, R.id.cancel);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(env().getBoolean("privacyAuth", false));
    }
}
