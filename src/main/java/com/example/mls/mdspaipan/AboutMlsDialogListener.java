package com.example.mls.mdspaipan;

import android.content.DialogInterface;

class AboutMlsDialogListener implements DialogInterface.OnClickListener {
    final AboutMls mls;
    AboutMlsDialogListener(AboutMls m){mls=m;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        mls.startDownload();
    }
}
