/*
 * Row click listener that sends its owner back through goBack(), whatever view was clicked.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class CollectionOutputClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.goBack();
    }

    final CollectionOutput owner;

    CollectionOutputClickListener(CollectionOutput collectionOutput) {
        owner = collectionOutput;
    }
}
