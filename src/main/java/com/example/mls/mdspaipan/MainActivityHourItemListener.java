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
            String selectedText = activity.hourOptions[position].toString();
            activity.hourText.setText(selectedText);
            if (activity.hourPopup != null) {
                activity.hourPopup.dismiss();
            }
        }
    }
