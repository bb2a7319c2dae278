/*
 * Lets the user edit an existing article's title and content and submit the changes to the server.
 * onCreate wires the back and save icons to listener objects built from this activity, then fills
 * the form from the intent extras. submit validates the fields and sends an encoded request
 * through startLoadWithDialog. The LoadingActivity callbacks onLoaded and onFailed handle the
 * reply; on success the edited index and title are published to AppState and the screen closes.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.RequestHelper;

import org.json.JSONObject;

// 编辑文章界面
public class EditArtic extends LoadingActivity {

    /**
     * title and content hold trimmed text only after validateInput has run, and onSubmitSuccess
     * reads title from here.
     */
    EditText titleInput,contentInput;
    String title="";
    String content="";
    TextView styleText = null;
    /**
     * Each starts at -1 and is replaced from the intent extras. style stays -1 if a_id or a_index
     * was rejected before it was read.
     */
    int articleId = -1;
    int articleIndex = -1;
    int style = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_artic);
        titleInput = (EditText)this.findViewById(R.id.artic_input_title_et);
        contentInput = (EditText)this.findViewById(R.id.artic_input_content_et);
        ImageView backView = (ImageView)findViewById(R.id.activity_artic_input_title_back_iv);
        ImageView submitView = (ImageView)findViewById(R.id.activity_artic_input_title_ok_iv);
        styleText = (TextView)findViewById(R.id.artic_input_style_tv);
        backView.setOnClickListener(new EditArticBackClickListener(this));
        submitView.setOnClickListener(new EditArticSaveClickListener(this));
        // Runs after the views are looked up, because it writes into titleInput, contentInput and
        // styleText.
        fillFromIntent();
    }

    // 返回
    final void goBack(){
        finish();
    }

    // 从intent读取要编辑的文章项并填入界面
    private void fillFromIntent(){
        Intent intent = getIntent();
        if (null!=intent){
            articleId = intent.getIntExtra("a_id",-1);
            // A missing or negative a_id stops filling here, leaving the form blank and style at
            // -1. a_index is checked the same way below.
            if (articleId<0){
                Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
                return;
            }
            articleIndex = intent.getIntExtra("a_index",-1);
            if (articleIndex<0){
                Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
                return;
            }
            String inputTitle = intent.getStringExtra("art_title");
            String inputContent = intent.getStringExtra("art_content");
            style = intent.getIntExtra("a_style",-1);

            // Only non-empty extras are written, so a null or empty title keeps whatever the
            // layout put in the field.
            if (null!=inputTitle&&inputTitle.length()>0){
                titleInput.setText(inputTitle);
            }
            if (null!=inputContent&&inputContent.length()>0){
                contentInput.setText(inputContent);
            }
            // A style that matches none of the three StudyMain constants leaves the label empty.
            String itemTitle ="";
            if (style== StudyMain.TYPE_BASE){
                itemTitle = "基础理论";
            }
            if (style== StudyMain.TYPE_SKILL){
                itemTitle = "方法技巧";
            }
            if (style== StudyMain.TYPE_SAMPLE){
                itemTitle = "时局名例";
            }
            styleText.setText(itemTitle);
        }
    }

    /**
     * Content is read and checked only after the trimmed title is non-empty, so at most one toast
     * shows per attempt. Example: the title "  ab " passes as "ab", while content with 9
     * characters left after trimming fails.
     */
    private boolean validateInput(){
        boolean isInputLegal = false;
        title = titleInput.getEditableText().toString();
        if (null!=title){
            title = title.trim();
            if (title.length()<1){
                Toast.makeText(this,"请输入标题",Toast.LENGTH_SHORT).show();
            }else {
                content = contentInput.getEditableText().toString();
                if (null != content) {
                    content = content.trim();
                    if (content.length() < 10) {
                        Toast.makeText(this, "文章内容不能少于10个字符", Toast.LENGTH_SHORT).show();
                    } else {
                        isInputLegal = true;
                    }
                }
            }
        }
        return isInputLegal;
    }

    // 提交
    final void submit(){
        sendSubmit();
    }
    private void sendSubmit(){
        if (!validateInput()){
            return;
        }
        // Validation must run first because it fills title and content with their trimmed text.
        // Title and content are URL-encoded, so an '&' or '=' in them stays in its value;
        // encodeParams then puts the credentials before the assembled string.
        String param = "a_id="+articleId+"&a_type="+style +"&title="+Uri.encode(title)+"&content="+Uri.encode(content);
        String url = RequestHelper.editArticleUrl();
        param = RequestHelper.encodeParams(param);
        // 0 is the only request id used here, so onLoaded and onFailed ignore reqId.
        startLoadWithDialog(0,url,param,"正在提交...");
    }

    /**
     * Reached only when r_code is 0. It sets the edited flag, the selected index and the trimmed
     * title in AppState, then finishes.
     */
    private void onSubmitSuccess(){
        AppState.setArticEdited();
        AppState.selectedIndex = articleIndex;
        AppState.currentTitle = title;
        Toast.makeText(this,"编辑成功",Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * This hook and onFailedExtra have empty bodies, so nothing extra runs on these callbacks.
     */
    @Override
    protected void onLoadedExtra(int reqId) {

    }

    @Override
    protected void onLoaded(int reqId) {
        Log.v("test",getResult());
        try{
            // A body that is not JSON or lacks r_code throws and lands in the catch, which shows
            // the same failure toast.
            JSONObject jsonObject = new JSONObject(getResult());
            int rCode = jsonObject.getInt("r_code");
            if (0!=rCode){
                // The failure toast shows only when handleLoginCode returns false. In both cases
                // the screen stays open and the form keeps its text.
                if (!SessionManager.handleLoginCode(rCode,this)) {
                    Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
                }
                return;
            }
            onSubmitSuccess();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onFailed(int reqId) {
        // A failed request only shows a toast; the fields are not cleared, so the same input can
        // be submitted again.
        Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onFailedExtra(int reqId) {

    }
}
