/*
 * Applies an age picked from a list. The tapped item's text is trimmed and parsed, stored as the
 * owner's selected age and saved, and then the owner's dialog is closed.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class SelfViewItemClickListener implements AdapterView.OnItemClickListener {
    final SelfView owner;
    SelfViewItemClickListener(SelfView selfView){this.owner=selfView;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String ageText= owner.ageItems[position].toString();
        // Trimming turns " 25 " into 25. Text that is not a number makes parseInt throw before
        // saveAge runs.
        owner.selectedAge =Integer.parseInt(ageText.trim());
        owner.saveAge();
        if(owner.dialog !=null) owner.dialog.dismiss();
    }
}
