package com.example.mls.mdspaipan;

class UpdateDeclinedFinisher implements UpdateChecker.UpdateChoiceListener {
    final MainActivity activity;
    UpdateDeclinedFinisher(MainActivity act){activity=act;}
    @Override
    public void onUpdateDeclined(){
        activity.finish();
    }

    @Override
    public void onUpdateAccepted() {
        activity.handler.sendEmptyMessage(1008);
    }
}
