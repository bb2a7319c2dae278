/*
 * Turns a dialog choice into an action on one list position fixed at construction.
 */
package com.example.mls.mdspaipan.user;

import android.content.DialogInterface;

class SampleShareChoiceListener implements DialogInterface.OnClickListener{
    final SampleShareListView listView;
    final int position;
    SampleShareChoiceListener(SampleShareListView listView, int position){this.listView=listView; this.position=position;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choice 0 opens that sample's detail and choice 1 opens the samples from the same day.
        // Any other choice does nothing.
        if (which == 0) listView.openSampleDetail(position);
        if (which == 1) listView.openSameDaySamples(position);
    }
}
