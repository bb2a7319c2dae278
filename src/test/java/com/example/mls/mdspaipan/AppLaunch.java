/*
 * Starts the test backend, then drives WelcomeActivity under Robolectric with storage mounted and
 * both runtime permissions granted. If the launcher starts another activity, that intent is fed to
 * MainActivity and every visible non-empty TextView in its window is printed. Otherwise only the
 * launcher's class name is printed. The server is stopped at the end.
 */
package com.example.mls.mdspaipan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the backend stand-in, then the launcher under Robolectric as a
 * device opens it (storage mounted, both permissions granted); prints the screen it reaches.
 * Run with `mvn -q test -Dtest=AppLaunch`; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        BackendServer server = TestServer.start();
        System.out.println("backend stand-in: " + server.baseUrl());
        // Storage state and permissions are set before the launcher is built, so its setup already
        // sees them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = StartTest.waitForNextActivity(welcome);
        if (next == null) {
            System.out.println("the launcher did not go on: " + welcome.getClass().getSimpleName());
        } else {
            // MainActivity is built from the launcher's intent, so any extras it carries reach
            // setup.
            Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("screen reached: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView(), "  ");
        }
        server.stop();
    }

    /**
     * Walks the tree depth first. An invisible view hides its whole subtree, and the indent stays
     * the same at every depth, so the output is a flat list in layout order.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
