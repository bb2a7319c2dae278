/*
 * Click handler of the minute picker list. It puts the chosen entry's text in the minute field,
 * which onStartClick later parses, and closes the popup if one was recorded.
 */
package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

    class MainActivityMinuteItemListener implements AdapterView.OnItemClickListener {
        final MainActivity activity;
        MainActivityMinuteItemListener(MainActivity act){activity=act;}
        // 选择从属的列表单项，实现点击选择的效果
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // position indexes minuteOptions, the same array the picker list was built from.
            activity.minuteText.setText(activity.minuteOptions[position].toString());
            if (activity.minutePopup != null) {
                activity.minutePopup.dismiss();
            }
        }
    }
