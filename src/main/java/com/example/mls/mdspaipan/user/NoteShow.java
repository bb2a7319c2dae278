/*
 * Displays one notice whose id arrives in the n_id extra from the notice list. onCreate wires the
 * back button and the text views, then calls loadNote, which starts a single request with tag 0.
 * When the base class reports the load, showNote parses the JSON reply and fills the title view,
 * and it fills the content view with the body followed by the notice date. A missing id or an
 * unreadable reply only produces a toast, and the screen stays open.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class NoteShow extends LoadingActivity
{
    TextView titleTextView = null;
    TextView contentTextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note_show);

        ImageView titleBack = (ImageView) findViewById(R.id.note_show_title_back_iv);

        titleBack.setOnClickListener(new NoteShowClickListener(this));

        this.titleTextView = (TextView) this.findViewById(R.id.note_show_note_title_tv);

        this.contentTextView = (TextView) this.findViewById(R.id.note_show_note_content_tv);

        // loadNote runs after the text views are found because showNote writes into them once the
        // request completes.
        this.loadNote();
    }

    private void loadNote()
    {
        // -1 is the fallback when there is no intent or no n_id extra. Any negative id counts as
        // missing, and then nothing is requested.
        int noteId = -1;

        Intent it = this.getIntent();

        if(it != null)
        {
            noteId = it.getIntExtra("n_id", -1);
        }

        if(noteId < 0)
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        else
        {
            String parms = "id=" + noteId;

            this.startLoadWithDialog(0, RequestHelper.getNoteUrl(), parms, "");
        }
    }

    final void close()
    {
        this.finish();
    }

    private void showNote()
    {
        String result = this.getResult();

        ArrayList<Object> items = new ArrayList<>();

        try
        {
            JSONObject jsonObject = new JSONObject(result);

            int succed = jsonObject.getInt("r_code");

            // A non-zero r_code goes to the session manager, and the network error toast is shown
            // either way. The views are left unchanged.
            if(succed != 0)
            {
                SessionManager.handleLoginCode(succed, this);

                Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();

                return;
            }

            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            long upTime = jsonObject.getLong("t");

            this.titleTextView.setText(title);

            Date date = new Date(upTime);
            String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(date);

            // The date goes below the content after a blank line: the body, two line breaks, then
            // a yyyy-MM-dd date.
            String ns = content + "\n\n" + timeStr;

            this.contentTextView.setText(ns);
        }
        catch (Exception err)
        {
            // A reply that can't be read, or lacks a field, shows the data error; the views keep
            // whatever the layout gave them.
            err.printStackTrace();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected void onFailed(int tag)
    {

    }

    @Override
    protected void onFailedExtra(int tag)
    {

    }

    @Override
    protected void onLoaded(int tag)
    {
        this.showNote();
    }

    @Override
    protected void onLoadedExtra(int tag)
    {

    }
}
