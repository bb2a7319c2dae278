/*
 * Dialog button handler that starts the download on the AboutMls screen it was built with,
 * whichever button was pressed.
 */
package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class AboutMlsDownloadConfirmListener implements DialogInterface.OnClickListener {
    final AboutMls mls;
    AboutMlsDownloadConfirmListener(AboutMls about){mls=about;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        mls.startDownload();
    }
}
