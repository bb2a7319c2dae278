/*
 * A screen that only shows the activity_cost_note_form layout.
 */
package com.example.mls.mdspaipan.Util;

import android.os.Bundle;

import com.example.mls.mdspaipan.R;

public class CostNoteForm extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate((savedInstanceState));
        setContentView(R.layout.activity_cost_note_form);
    }
}
