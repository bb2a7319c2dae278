/*
 * Calls ImageLoadHandler.handleMessage directly with a message whose obj is either a bitmap or
 * null. A recording StateListener shows which callback ran and, on success, the test checks that
 * the ImageView shows that same bitmap.
 */
package com.example.mls.mdspaipan.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The captcha loader (ServerApi.loadImage) reports a loaded image as success, a missing one as failure. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadHandlerTest {

    /**
     * Appends each callback's name, so the string shows both which callbacks ran and how often.
     */
    static class Recorder implements StateListener {
        String calls = "";
        public void onSuccess() { calls += "success;"; }
        public void onFailure() { calls += "failure;"; }
    }

    @Test
    public void loadedImageIsShownAndReportedAsSuccess() {
        Recorder recorder = new Recorder();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // A 4x4 bitmap is enough, since the check is on identity, not content.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        new ImageLoadHandler(recorder, view).handleMessage(Message.obtain(null, 0, bitmap));

        assertEquals("success;", recorder.calls);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void failedDownloadIsReportedAsFailure() {
        Recorder recorder = new Recorder();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        // A message with a null obj must trigger onFailure and nothing else.
        new ImageLoadHandler(recorder, view).handleMessage(Message.obtain(null, 0, null));

        assertEquals("failure;", recorder.calls);
    }
}
