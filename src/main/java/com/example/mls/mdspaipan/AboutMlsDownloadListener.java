/*
 * Click handler that asks the AboutMls screen it holds to show its download dialog.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class AboutMlsDownloadListener implements View.OnClickListener {
    final AboutMls mls;
    AboutMlsDownloadListener(AboutMls about){mls=about;}
    @Override
    public void onClick(View v) {
        mls.showDownloadDialog();
    }
}
