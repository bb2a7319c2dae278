package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks straight to ArticInput.submit without inspecting the clicked view.
 */
class ArticInputEClickListener implements View.OnClickListener{
    final ArticInput owner;
    ArticInputEClickListener(ArticInput o){this.owner=o;}

    @Override
    public void onClick(View v) {
        owner.submit();
    }
}
