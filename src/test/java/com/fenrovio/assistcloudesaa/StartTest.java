/*
 * Checks the app's entry point: the launcher intent must resolve to LoginActivity, and once
 * created and idled, that screen must show the phone and password fields, the user-agreement
 * checkbox and a visible submit button.
 */
package com.fenrovio.assistcloudesaa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenrovio.assistcloudesaa.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Replies still under way run in this test, not in the next. */
    @After
    public void settle() throws InterruptedException {
        StandIns.get().settle();
    }

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        // Touches the shared StandIns before any activity runs, as the other test classes do
        // through their fields.
        StandIns.get();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // The manifest's launcher entry must name LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Runs the tasks posted to the main looper so that any layout work done after setup is
        // finished before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.login_input_number) instanceof EditText);
        assertTrue(a.findViewById(R.id.login_input_pwd) instanceof EditText);
        assertNotNull(a.findViewById(R.id.btn_submit));
        assertTrue(a.findViewById(R.id.cb_acc_user_file) instanceof CheckBox);
        // isShown() is true only if the button and all of its parents are visible.
        assertTrue(a.findViewById(R.id.btn_submit).isShown());
    }
}
