/*
 * Checks that the application installs itself as the default uncaught exception handler. It also
 * checks that on a crash the application schedules StartActivity in a fresh task and then exits
 * the process with status 0.
 */
package com.galvavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvavex.app.page.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionRestartsAtStartActivity() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler());

        // The handler ends the process; a security manager turns that exit into an exception.
        SecurityManager previous = System.getSecurityManager();
        // Only exit is refused; every other permission check passes, so the test otherwise runs
        // normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            app.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
            fail("the process should have exited");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so that later tests run without this manager.
            System.setSecurityManager(previous);
        }

        // Robolectric records the restart intent rather than launching it, so the intent can still
        // be read after the exit.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }
}
