package com.example.mls.mdspaipan;

import android.view.View;

class AboutMlsClickListener implements View.OnClickListener {
    final AboutMls mls;
    AboutMlsClickListener(AboutMls m){mls=m;}
    @Override
    public void onClick(View v) {
        mls.showDownloadDialog();
    }
}
