package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

    class ListItemTextSelector implements AdapterView.OnItemClickListener {
        final MainActivity activity;
        ListItemTextSelector(MainActivity act){activity=act;}
        // 选择从属的列表单项，实现点击选择的效果
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            String selectedText = activity.items[position].toString();
            activity.selectedTextView.setText(selectedText);
            if (activity.itemPicker != null) {
                activity.itemPicker.dismiss();
            }
        }
    }
