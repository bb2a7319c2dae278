/*
 * Update listener for MainActivity: declining the update finishes the activity, and a failed
 * download sends message 1008 to its handler.
 */
package com.example.mls.mdspaipan;

class UpdateDeclinedFinisher implements UpdateChecker.UpdateChoiceListener {
    final MainActivity activity;
    UpdateDeclinedFinisher(MainActivity act){activity=act;}
    @Override
    public void onUpdateDeclined(){
        activity.finish();
    }

    @Override
    public void onDownloadFailed() {
        activity.handler.sendEmptyMessage(1008);
    }
}
