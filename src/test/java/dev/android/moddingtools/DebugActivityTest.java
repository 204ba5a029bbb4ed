/*
 * Robolectric test that hands an exception to the app's default uncaught-exception handler and
 * checks what the handler leaves behind. It expects a killed process, an exit with status 2, and
 * an alarm whose pending intent opens DebugActivity with the stack trace. The handler's
 * System.exit would stop the test JVM, so a temporary security manager turns that exit into an
 * exception.
 */
package dev.android.moddingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    /** Turns the crash handler's System.exit into an exception, so the test JVM goes on. */
    static class NoExit extends SecurityManager {
        /**
         * Every other permission check passes, so installing this manager affects only exit.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void crashSchedulesDebugActivityWithTheTrace() {
        MainActivity main = Home.start();
        // The cause chain lets the test check that both the outer trace and the inner trace reach
        // the text.
        Throwable crash = new RuntimeException("outer failure", new IllegalStateException("inner cause"));

        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            // Calling the handler directly, instead of throwing, keeps control in the test.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            fail("the handler ends the process");
        } catch (SecurityException expected) {
            assertEquals("exit 2", expected.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails.
            System.setSecurityManager(previous);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // The alarm's pending intent keeps the intent it will start, and the test launches that
        // intent itself.
        Intent intent = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        DebugActivity debug = Home.launch(intent);
        String shown = ((TextView) debug.findViewById(R.id.errorText)).getText().toString();
        assertTrue(shown, shown.startsWith("java.lang.RuntimeException: outer failure"));
        assertTrue(shown, shown.contains("java.lang.IllegalStateException: inner cause"));
        // Frames of this test class appear because the exception was created here.
        assertTrue(shown, shown.contains("at dev.android.moddingtools.DebugActivityTest"));
    }
}
