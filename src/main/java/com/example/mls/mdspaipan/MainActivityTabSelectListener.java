/*
 * Forwards tab spinner selections to MainActivity.selectTab. Tab 2 always opens, while the other
 * tabs open only after the update thread has set updateChecked, so an early selection does
 * nothing.
 */
package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

    class MainActivityTabSelectListener implements AdapterView.OnItemSelectedListener {
        final MainActivity activity;
        MainActivityTabSelectListener(MainActivity act){activity=act;}
        // 选择从属的列表单项，实现点击选择的效果
        @Override

        public void onItemSelected(AdapterView<?>adapterView, View view, int position, long idL) {
            if (position==2 || activity.isUpdateChecked()) {
                activity.selectTab(position);
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    }
