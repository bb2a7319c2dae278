/*
 * Copies the tapped hour option into the hour text field, then closes the hour popup if one
 * exists.
 */
package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

    class MainActivityHourItemListener implements AdapterView.OnItemClickListener {
        final MainActivity activity;
        MainActivityHourItemListener(MainActivity act){activity=act;}
        // 选择从属的列表单项，实现点击选择的效果
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The position indexes hourOptions directly, so the list must show that array in the
            // same order.
            activity.hourText.setText(activity.hourOptions[position].toString());
            if (activity.hourPopup != null) {
                activity.hourPopup.dismiss();
            }
        }
    }
