/*
 * Click handler that closes the given ShowSingleXlDoc by calling its closeDoc.
 */
package com.example.mls.mdspaipan.Xl;

import android.view.View;

class DocBackClickListener implements android.view.View.OnClickListener {
    final ShowSingleXlDoc doc;

    DocBackClickListener(ShowSingleXlDoc doc ){
        this.doc = doc;
    }

    @Override
    public void onClick(View view) {
        doc.closeDoc();
    }
}
