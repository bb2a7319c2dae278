package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

    class ListItemTextSelectorB implements AdapterView.OnItemClickListener {
        final MainActivity activity;
        ListItemTextSelectorB(MainActivity act){activity=act;}
        // 选择从属的列表单项，实现点击选择的效果
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            String selectedText = activity.secondItems[position].toString();
            activity.secondTextView.setText(selectedText);
            if (activity.secondPicker != null) {
                activity.secondPicker.dismiss();
            }
        }
    }
