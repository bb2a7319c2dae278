/*
 * Launches WelcomeActivity under Robolectric and checks its three exits. With both permissions
 * granted and storage mounted it starts MainActivity and finishes; without the permissions it asks
 * in a dialog whose cancel finishes it. With storage removed it toasts and finishes without
 * starting anything. The work after the checks runs off the test thread, so the tests poll the
 * main looper and the finishing flag with short sleeps.
 */
package com.example.mls.mdspaipan;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: WelcomeActivity checks permissions and storage, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void noServer() {
        // Points the app at a local port nothing answers on, so the start never reaches a real
        // server.
        System.setProperty("mds.server", "http://127.0.0.1:9");
    }

    static Intent waitForNextActivity(WelcomeActivity activity) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s; null means no screen was started in time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The worker thread finishes the screen right after starting the next one.
                for (int j = 0; j < 100 && !activity.isFinishing(); j++) {
                    Thread.sleep(20);
                }
                // The intent is returned even if finishing never came; the caller asserts that
                // separately.
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void launcherReachesMainActivity() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions lets the start go past the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = waitForNextActivity(welcome);

        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void missingPermissionsAskAndCancelCloses() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog lists each missing permission on its own line.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("存储权限\n手机权限"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void unmountedStorageCloses() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // Polls for up to about 2 s until the screen finishes.
        for (int i = 0; i < 100 && !welcome.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(welcome.isFinishing());
        assertEquals("SDcard没有加载", ShadowToast.getTextOfLatestToast());
        // No next screen may have been started.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }
}
