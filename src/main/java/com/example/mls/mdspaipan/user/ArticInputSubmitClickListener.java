/*
 * Click listener holding one ArticInput; each click makes exactly one submit call and keeps no
 * state between clicks.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks straight to ArticInput.submit without inspecting the clicked view.
 */
class ArticInputSubmitClickListener implements View.OnClickListener{
    final ArticInput owner;
    ArticInputSubmitClickListener(ArticInput o){this.owner=o;}

    @Override
    public void onClick(View v) {
        owner.submit();
    }
}
