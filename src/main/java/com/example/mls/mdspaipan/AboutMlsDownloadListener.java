package com.example.mls.mdspaipan;

import android.view.View;

class AboutMlsDownloadListener implements View.OnClickListener {
    final AboutMls mls;
    AboutMlsDownloadListener(AboutMls m){mls=m;}
    @Override
    public void onClick(View v) {
        mls.showDownloadDialog();
    }
}
