/*
 * Worker thread that fetches one image away from the calling thread through
 * ServerApi.downloadBitmap. It posts the Bitmap, or null on any failure, to the given Handler as
 * message obj with what 0.
 */
package com.example.mls.mdspaipan.Util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageDownloadThread extends Thread {

    final String imageUrl;

    final Handler resultHandler;

    ImageDownloadThread(String url, Handler handler) {

        imageUrl = url;

        resultHandler = handler;

    }

    @Override
    public void run() {

        Bitmap bitmap = ServerApi.downloadBitmap(imageUrl);

        Message message = resultHandler.obtainMessage(0, bitmap);

        resultHandler.sendMessage(message);

    }
}
