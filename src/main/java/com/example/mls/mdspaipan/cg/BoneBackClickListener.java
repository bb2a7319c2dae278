/*
 * Click handler that closes the given CgShowView by calling its closeView.
 */
package com.example.mls.mdspaipan.cg;

import android.view.View;

class BoneBackClickListener implements View.OnClickListener{
    final CgShowView view;

    BoneBackClickListener(CgShowView view){
        this.view=view;
    }

    @Override
    public void onClick(View view) {
        this.view.closeView();
    }
}
