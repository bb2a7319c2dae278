/*
 * Screen for writing and posting an article. The user picks a category from the spinner, then
 * enters a title and body. submit runs validateInput, which trims and checks both texts and stores
 * them in title and content. A request built from styleIndex and the two texts then goes out
 * through LoadingActivity.startLoadWithDialog. The answer comes back in onLoaded: code 0 closes
 * the screen, and any other code or a parse error shows a failure toast. The category listener is
 * expected to keep styleIndex equal to the selected spinner position.
 */
package com.example.mls.mdspaipan.user;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import org.json.JSONObject;

public class ArticInput extends LoadingActivity {
    EditText titleInput = null;
    EditText contentInput = null;
    Spinner styleSpinner = null;
    /**
     * Index of the selected category in the spinner. Index 0 is the placeholder prompt, so only
     * values 1 to 3 pass validation and are sent as style.
     */
    int styleIndex = 0;
    boolean submitting = false;
    String title = "";
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artic_input);
        this.titleInput = (EditText) findViewById(R.id.artic_input_title_et);
        this.contentInput = (EditText) findViewById(R.id.artic_input_content_et);
        ImageView okImage = (ImageView) findViewById(R.id.activity_artic_input_title_ok_iv);
        ImageView backImage = (ImageView) findViewById(R.id.activity_artic_input_title_back_iv);
        this.styleSpinner = (Spinner) findViewById(R.id.artic_input_style_sp);
        backImage.setOnClickListener(new ArticInputBackClickListener(this));
        okImage.setOnClickListener(new ArticInputSubmitClickListener(this));
        initStyleSpinner();
    }

    final void close() {
        this.finish();
    }

    private void initStyleSpinner() {
        if (this.styleSpinner != null) {
            // Position 0 is a prompt rather than a category, which is why the spinner starts on it
            // and validation rejects index 0.
            String[] styles = new String[] { "点击设置文章类别", "基础理论", "方法技巧", "时局名例" };
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, styles);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.styleSpinner.setAdapter(adapter);
            this.styleSpinner.setPrompt("点击设置答案");
            this.styleSpinner.setSelection(0, true);
            this.styleSpinner.setOnItemSelectedListener(new ArticInputStyleSelectionListener(this));
        }
    }

    /**
     * Checks run in order, and the first one that fails shows its toast and stops the rest. First
     * a real category, then a trimmed title of at least one character, then a trimmed body of at
     * least 10 characters. For example, a body of "  abc  " trims to 3 characters and is rejected.
     * The trimmed values stay in the fields for submitArticle.
     */
    private boolean validateInput() {
        boolean isValidated = false;
        if (styleIndex <= 0) {
            Toast.makeText(this, "请选择文章类别", Toast.LENGTH_SHORT).show();
        } else {
            title = titleInput.getEditableText().toString();
            if (title != null) {
                title = title.trim();
                if (title.length() < 1) {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else {
                    content = contentInput.getEditableText().toString();
                    if (content != null) {
                        content = content.trim();
                        if (content.length() < 10) {
                            Toast.makeText(this, "文章内容不能少于10个字符", Toast.LENGTH_SHORT).show();
                        } else {
                            isValidated = true;
                        }
                    }
                }
            }
        }

        return isValidated;
    }

    final void submit() {
        this.submitArticle();
    }

    private void submitArticle() {
        if (this.validateInput()) {
            String url = RequestHelper.articleSubmitUrl();
            // URL-encoded, so an '&' or '=' in the title or text stays in its value.
            String params = "style=" + styleIndex + "&title=" + Uri.encode(this.title) + "&content=" + Uri.encode(this.content);
            // Request code 0 is the only one this screen uses, so onLoaded and onFailed ignore it.
            this.startLoadWithDialog(0, url, RequestHelper.encodeParams(params), "正在提交...");
        }
    }

    @Override
    protected void onLoaded(int requestCode) {
        Log.v("test", this.getResult());
        int code;

        try {
            JSONObject jsonObject = new JSONObject(getResult());
            code = jsonObject.getInt("r_code");

            if (code == 0) {
                Toast.makeText(this, "发表成功", Toast.LENGTH_SHORT).show();
                finish();
            } else if (!SessionManager.handleLoginCode(code, this)) {
                // Code 14 shows an explanation toast before the generic failure toast, so the user
                // sees both.
                if (code == 14) {
                    Toast.makeText(this, "只有授权用户，或上月排行的用户才能发表文章", Toast.LENGTH_SHORT).show();
                }

                Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onFailed(int requestCode) {
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onLoadedExtra(int requestCode) {

    }

    @Override
    protected void onFailedExtra(int requestCode) {

    }
}
