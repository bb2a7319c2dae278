/*
 * Activity that fetches one reading from the server and shows its text. onCreate sets the title
 * from title() and calls requestResult, which picks the history request or the purchase request
 * and starts a load through LoadingActivity. The base class later calls back into onLoaded or
 * onFailed. Subclasses change the screen by overriding title and purchaseRequest.
 */
package com.example.mls.mdspaipan.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;

import org.json.JSONObject;

/**
 * Shows the 基本测算 reading: a new purchase (mode "gm") by its order number, a reading reopened from
 * the list by its id. The other readings' screens are this one with their own title and request.
 */
public class AnalysizeShowForm extends LoadingActivity {
    TextView cs_result_content_tv;
    /**
     * Request type handed to startLoadWithDialog; onLoaded gets it back as reqtype but shows the
     * result the same way for any value.
     */
    int request_result = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_result);
        TextView cs_result_title_tv = (TextView)findViewById(R.id.cs_result_title_tv);
        cs_result_title_tv.setText(title());
        cs_result_content_tv = (TextView)findViewById(R.id.cs_result_content_tv);

        ImageView cs_result_back_iv = (ImageView)findViewById(R.id.cs_result_back_iv);
        cs_result_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysizeShowForm.this.finish();
            }
        });
        requestResult();
    }

    String title(){
        // Subclasses override this to give the screen its own title.
        return "基本测算";
    }

    /** The url and the parameters of a new purchase's reading. */
    String[] purchaseRequest(){
        // Index 0 is the url and index 1 the parameter string; requestResult relies on that order.
        return new String[]{apiClient.getBasicAndOneLiuYearUrl(),
                apiClient.buildBasicLiuyearParams(AnalysisState.birthYear, AnalysisState.birthMonth,
                        AnalysisState.birthDay, AnalysisState.birthHour, AnalysisState.birthMinute,
                        AnalysisState.sex, AnalysisState.zws)};
    }

    private void requestResult(){
        String serviceAdd;
        String data;
        // fromHistory decides between a saved reading fetched by historyId and a new one built
        // from the birth data.
        if(AnalysisState.fromHistory){
            serviceAdd = apiClient.getSingleCsResUrl();
            data = apiClient.buildCsParams(AnalysisState.historyId);
        }else{
            String[] request = purchaseRequest();
            serviceAdd = request[0];
            data = request[1];
        }
        // The request starts once, from onCreate, and the dialog text shows while it loads.
        startLoadWithDialog(request_result, serviceAdd, data, "正在加载...");
    }

    @Override
    protected void onLoaded(int reqtype) {
        try{
            JSONObject jsonObject = new JSONObject(getResult());
            int r_code = jsonObject.getInt("r_code");
            // A non-zero r_code is first offered to SessionManager.handleLoginCode; only codes it
            // does not handle show the data-error toast.
            if(r_code != 0){
                if(!SessionManager.handleLoginCode(r_code, this)){
                    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // On success the cs_res string is shown as plain text.
            cs_result_content_tv.setText(jsonObject.getString("cs_res"));
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onFailed(int reqtype) {
        // A network failure shows a message and leaves the content view unchanged.
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * The extra callbacks are left empty, so results for extra requests are ignored here.
     */
    @Override
    protected void onLoadedExtra(int reqtype) {

    }

    @Override
    protected void onFailedExtra(int reqtype) {

    }
}
