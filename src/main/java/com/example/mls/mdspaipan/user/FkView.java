/*
 * Collects a feedback text from the user, posts it to the feedback address through the loading
 * base class, and reports the outcome with a toast. The submit and back listeners set up in
 * onCreate call back into submit and close. submit trims and checks the text and starts one
 * request with tag 0. The base class then calls onLoaded or onFailed, and onLoaded reads the
 * r_code of the reply: 0 thanks the user and closes the screen, while any other code goes to the
 * session manager first and shows the failure toast only if that call does not handle it.
 */
package com.example.mls.mdspaipan.user;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import org.json.JSONObject;

public class FkView extends LoadingActivity
{
    LinearLayout submitLayout;
    EditText contentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fk_view);

        ImageView titleBack = (ImageView) this.findViewById(R.id.fk_view_title_back_iv);

        this.contentEditText = (EditText) this.findViewById(R.id.fk_view_content_et);

        this.submitLayout = (LinearLayout) this.findViewById(R.id.fk_view_submit_ll);

        this.submitLayout.setOnClickListener(new FkViewSubmitClickListener(this));

        titleBack.setOnClickListener(new FkViewBackClickListener(this));
    }

    final void close()
    {
        this.finish();
    }

    final void submit()
    {
        // The text is trimmed before its length is checked, so surrounding spaces don't count
        // toward the five-character minimum: "  abc  " counts as 3 characters and is refused.
        String content = this.contentEditText.getEditableText().toString();
        if (content != null)
            content = content.trim();

        if (content.length() < 5)
        {
            //字太少不提
            Toast.makeText(this, "反馈不可少于5个字", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Longer texts are cut to their first 299 characters, so a 350-character text sends
            // characters 0 through 298.
            if (content.length() > 300)
                content = content.substring(0, 299);

            // The raw text is joined into a key=value string, and that whole string is handed to
            // encodeParams.
            String params = "content=" + content;

            String encodedParams = RequestHelper.encodeParams(params);

            String url = RequestHelper.getFkUrl();

            // A null from encodeParams sends nothing and shows no message.
            if (encodedParams != null)
                this.startLoadWithDialog(0, url, encodedParams, "");
        }
    }

    private void showSubmitFailure()
    {
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
    }

    private void showSubmitSuccess()
    {
        Toast.makeText(this, "提交成功，感谢反馈", Toast.LENGTH_SHORT).show();

        this.finish();
    }

    @Override
    protected void onFailed(int tag)
    {
        this.showSubmitFailure();
    }

    @Override
    protected void onFailedExtra(int tag)
    {

    }

    @Override
    protected void onLoaded(int tag)
    {
        try
        {
            Log.v("test", "onQuerySucced ans:" + this.getResult());

            // getResult holds the body of the request started in submit. A body that is not JSON
            // or has no integer r_code throws, and the catch below then shows the failure toast.
            JSONObject jsonObject = new JSONObject(this.getResult());

            int succed = jsonObject.getInt("r_code");

            if (succed != 0)
            {
                // When handleLoginCode returns true the code was taken as a session matter, so the
                // generic failure toast is skipped.
                if(!SessionManager.handleLoginCode(succed, this))
                    this.showSubmitFailure();
            }
            else
            {
                this.showSubmitSuccess();
            }
        }
        catch (Exception err)
        {
            err.printStackTrace();

            this.showSubmitFailure();
        }
    }

    @Override
    protected void onLoadedExtra(int tag)
    {

    }
}
