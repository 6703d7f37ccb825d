/*
 * Checks the crash flow under Robolectric. The crash library's provider is created from the
 * manifest so that it installs its uncaught-exception handler, and an exception is then handed to
 * the main thread's handler. The test follows the resulting screens: the error screen shows the
 * exception, its restart button leads through WelcomeActivity back to the login form, and its
 * close button finishes it. The JVM's default handler is captured when the test instance is made
 * and restored afterwards, because the library installs its own.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.activity.CrashActivity;
import com.fenrovio.assistcloudesaa.activity.LoginActivity;
import com.fenrovio.assistcloudesaa.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cat.ereza.customactivityoncrash.provider.CaocInitProvider;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library ends the process after starting its screen; standin.CrashProcessEnd keeps the JVM. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    /**
     * Read at construction, before the test runs and before the library installs its own handler.
     */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The library's handler belongs to this test's app, not to the JVM of the next tests. */
    @After
    public void settle() throws InterruptedException {
        // Restored before settling, so later exceptions are not sent to this test's crash screen.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        StandIns.get().settle();
    }

    @Test
    public void crash_showsTheErrorAndRestartReachesLogin() throws Exception {
        // Creates the shared StandIns instance before any of the app's screens start.
        StandIns.get();
        Context ctx = RuntimeEnvironment.getApplication();
        // the system creates the manifest's providers at the app's start; the crash library's installs its handler
        ProviderInfo caoc = ctx.getPackageManager().resolveContentProvider(ctx.getPackageName() + ".customactivityoncrashinitprovider", 0);
        assertEquals(CaocInitProvider.class.getName(), caoc.name);
        // Building it from the resolved ProviderInfo gives it the manifest's authority and runs
        // its onCreate.
        Robolectric.buildContentProvider(CaocInitProvider.class).create(caoc);
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();

        // an exception that leaves the main thread's looper goes to the thread's uncaught handler
        Thread main = Thread.currentThread();
        // Calling the handler directly plays the part of an exception escaping the looper: the
        // login screen is finished and CrashActivity is started.
        main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException("崩溃测试"));
        assertTrue(login.isFinishing());
        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());

        Activity error = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
        // The details view holds the exception's class and message.
        assertTrue(((TextView) error.findViewById(R.id.tv_crash_details)).getText().toString().contains("IllegalStateException: 崩溃测试"));
        error.findViewById(R.id.btn_crash_restart).performClick();
        assertTrue(error.isFinishing());
        // Restart finishes the error screen and starts WelcomeActivity.
        Intent restart = shadowOf(error).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, restart).setup().get();
        // Advancing the main looper's clock by 1100 ms runs the welcome screen's delayed forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity again = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // A visible submit button shows that the restart ended on the login form.
        assertTrue(again.findViewById(R.id.btn_submit).isShown());

        // A second error screen from the same intent checks that the close button finishes it.
        Activity closing = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
        closing.findViewById(R.id.btn_crash_close).performClick();
        assertTrue(closing.isFinishing());
    }
}
