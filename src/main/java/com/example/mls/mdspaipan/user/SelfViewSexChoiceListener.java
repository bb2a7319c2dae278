/*
 * Single-choice handler that only records the picked index in the owner's sexChoice field; it
 * sends nothing itself and leaves saveSex to SelfViewSexDialogListener.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SelfViewSexChoiceListener implements DialogInterface.OnClickListener{
    final SelfView owner;
    SelfViewSexChoiceListener(SelfView selfView){this.owner=selfView;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 stores 1 and index 1 stores 0; other indices leave sexChoice unchanged.
        if(which==0){
            owner.sexChoice =1;
        }
        if(which==1){
            owner.sexChoice =0;
        }
    }
}
