/*
 * Receives the message posted by ImageDownloadThread on the thread that created this Handler. It
 * reports success or failure to the listener, then shows the bitmap in the view.
 */
package com.example.mls.mdspaipan.Util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageLoadHandler extends Handler {

    final StateListener listener;
    final ImageView imageView;

    ImageLoadHandler(StateListener listener, ImageView view) {
        this.listener = listener;
        this.imageView = view;
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {

            Bitmap bitmap = (Bitmap) message.obj;
            // A null bitmap or one with zero height counts as failure. The listener runs before
            // the image is set, and a null bitmap is still set, which clears the view.
            if(bitmap != null && bitmap.getHeight() > 0) {
                     listener.onSuccess();
            } else {
                     listener.onFailure();
            }
            imageView.setImageBitmap( bitmap);

        }
    }
}
