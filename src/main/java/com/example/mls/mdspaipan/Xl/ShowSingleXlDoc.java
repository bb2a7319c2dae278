/*
 * Shows one document. onCreate puts DocState.currentTitle in the header and posts DocState.docId
 * through startLoadWithDialog. When LoadingActivity reports back on the main thread, onLoaded
 * fills the text view from the JSON reply or shows an error toast. Both DocState values must be
 * set before this activity starts.
 */
package com.example.mls.mdspaipan.Xl;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.ServerApi;

import org.json.JSONObject;

public class ShowSingleXlDoc extends LoadingActivity {
    /**
     * 显示心灵驿站具体文章
     */
    TextView contentView;
    /**
     * Tag sent with the request; onLoaded acts only on replies that carry this value.
     */
    int requestCode=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_single_xl_doc);

        ImageView backIv=(ImageView)findViewById(R.id.activity_show_single_xl_back_iv);
        backIv.setOnClickListener(new DocBackClickListener(this));

        contentView=(TextView)findViewById(R.id.activity_show_single_xl_doc_tv);
        TextView titleTv=(TextView)findViewById(R.id.single_xl_title_tv);
        titleTv.setText(DocState.currentTitle);

        loadDoc();
    }

    final void closeDoc(){finish();}

    private void loadDoc(){
        // Builds a separate ServerApi only to form the URL and the parameters.
        ServerApi api=new ServerApi(this);
        String url=api.getQuerySingleXlUrl();
        String params=api.buildXlIdParams(DocState.docId);
        // Ignored if another request of this activity is still running.
        startLoadWithDialog(requestCode,url,params,"正在加载");
    }

    @Override
    protected void onLoaded(int resultCode) {
        if (resultCode==requestCode){
            try{
                // Expects JSON with r_code 0 and xl_content. A parse error shows the same message as a
                // nonzero r_code.
                JSONObject jsonObject=new JSONObject(getResult());
                int r_code=jsonObject.getInt("r_code");
                if (r_code!=0){
                    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                }else{
                    contentView.setText(jsonObject.getString("xl_content"));
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onFailed(int resultCode) {
        // Shown for a null reply; resultCode is not checked here.
        Toast.makeText(ShowSingleXlDoc.this,"数据错误",Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty: the only request this activity starts is the one in loadDoc.
     */
    @Override
    protected void onLoadedExtra(int resultCode) {

    }

    @Override
    protected void onFailedExtra(int resultCode) {

    }
}
