/*
 * Spinner listener that refills the city spinner when the province changes. onProvinceSelected
 * also resets GlobalSettings.city to the province's first city before the city spinner reports its
 * own selection.
 */
package com.example.mls.mdspaipan;

import android.view.View;
import android.widget.AdapterView;

    class MainActivityProvinceSelectListener implements AdapterView.OnItemSelectedListener {
        final MainActivity activity;
        MainActivityProvinceSelectListener(MainActivity act){activity=act;}
        //直接选择从属的列表单项，实现点击选择的效果
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long idL) {
            activity.onProvinceSelected(position);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    }
