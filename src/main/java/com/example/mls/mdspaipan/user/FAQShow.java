/*
 * Shows one FAQ entry whose id arrives as the n_id int extra. onCreate wires the back button and
 * calls loadFaq, which asks LoadingActivity to fetch the entry. onLoaded then reads getResult and
 * fills the title and content views.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.LoadingActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class FAQShow extends LoadingActivity {
    TextView titleView = null;
    TextView contentView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqshow);
        ((ImageView) findViewById(R.id.faq_show_title_back_iv)).setOnClickListener(new FAQShowClickListener(this));
        this.titleView = (TextView) findViewById(R.id.faq_show_note_title_tv);
        this.contentView = (TextView) findViewById(R.id.faq_show_note_content_tv);
        loadFaq();
    }

    private void loadFaq() {
        int nid = -1;
        Intent intent = getIntent();
        if (intent != null) {
            // -1 serves both as the default for a missing extra and as a rejected value, so any id
            // below 0 never starts a request.
            nid = intent.getIntExtra("n_id", -1);
        }
        if (nid < 0) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request body is "id=" plus the id, so id 7 gives "id=7".
        startLoadWithDialog(0, apiClient.getSingleSysFaqUrl(), "id=" + nid, "");
    }

    @Override
    protected void onLoaded(int returnCode) {
        showNote();
    }

    /**
     * The failure callbacks do nothing here, so a failed load leaves the views as the layout set
     * them.
     */
    @Override
    protected void onFailed(int returnCode) {
    }

    @Override
    protected void onLoadedExtra(int returnCode) {
    }

    @Override
    protected void onFailedExtra(int returnCode) {
    }

    final void close() {
        finish();
    }

    private void showNote() {
        String result = getResult();
        Log.v("test", "onNoteLoadSucced:" + result);
        ArrayList<Object> items = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            int r_Code = json.getInt("r_code");
            // A non-zero code goes to handleLoginCode and shows 网络错误 without filling the views.
            if (r_Code != 0) {
                SessionManager.handleLoginCode(r_Code, this);
                Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
                return;
            }
            this.titleView.setText(json.getString("title"));
            this.contentView.setText(json.getString("content"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
