/*
 * Shows one level of the document tree and moves through it. setupPage picks the request from
 * DocState.level: level 0 loads the top list with empty parameters, and a level above 0 loads the
 * children of DocState.parentListId. parseList turns the JSON reply into DocItem objects, and
 * createItemView renders each title. onItemClick writes the chosen item into DocState before
 * opening a new list screen or a document screen, and that screen reads those values when it
 * starts.
 */
package com.example.mls.mdspaipan.Xl;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.BaseListActivity;
import com.example.mls.mdspaipan.Util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class XlListView extends BaseListActivity {//显示列表，根据显示级别请求顶层列表或子列表

    @Override
    protected void setupPage()  {
        String headerText="心灵驿站";

        // Below the top level, the title of the item that was clicked to get here becomes the
        // header.
        if (DocState.level>0){
            headerText=DocState.currentTitle;
        }
        setTitleText(headerText);

        initList();
        if (DocState.level==0){
            setRequestParams("");
            loadUrl(apiClient.getQueryXlListUrl());
        }

        if (DocState.level>0){
            setRequestParams(apiClient.buildXlTitleParams(DocState.parentListId));
            loadUrl(apiClient.getQuerySubListUrl());
        }
    }

    /**
     * Leaving any list goes back to the top level, so the next opening (from any menu) shows the
     * top list again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DocState.level=0;
    }

    private void openSingleDoc(){
        Intent intent=new Intent(this,ShowSingleXlDoc.class);
        startActivity(intent);
    }

    private void reopenList(){
        Intent intent=new Intent(this,XlListView.class);
        startActivity(intent);
    }

    @Override
    protected void onItemClick(Object itemObj,int position) {
        DocItem docItem=(DocItem)itemObj;
        // Set before either branch so that the next screen's header shows this title.
        DocState.currentTitle=docItem.title;
        // flag 1 opens a sub-list and 0 opens a document; any other value only updates the title
        // and opens nothing.
        if (docItem.flag==1){
            // Level is 1 for every sub-list, however deep, because setupPage only tells 0 apart
            // from values above 0.
            DocState.level=1;
            DocState.parentListId=docItem.itemId;
            reopenList();
        }

        if (docItem.flag==0){
            DocState.docId=docItem.itemId;
            openSingleDoc();
        }
    }

    @Override
    protected ArrayList<Object> parseList(String responsString) {
        ArrayList<Object> listItems=new ArrayList<>();
        try{
            JSONObject jsonObject=new JSONObject(responsString);
            int r_code=jsonObject.getInt("r_code");

            // A nonzero code goes to SessionManager and the list is returned as null, as on a
            // parse error; an empty r_page gives an empty list.
            if (r_code!=0){
                SessionManager.handleLoginCode(r_code,this);
                listItems=null;
            }else{
                JSONArray records=jsonObject.getJSONArray("r_page");

                for (int i=0;i<records.length();i++){
                    JSONObject obj=(JSONObject)records.get(i);
                    DocItem item=new DocItem();
                    item.itemId=obj.getInt("id");
                    item.parentId=obj.getInt("xl_title_p");
                    item.flag=obj.getInt("xl_f");
                    item.title=obj.getString("xl_title");
                    listItems.add(item);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            listItems=null;
        }
        return listItems;
    }

    @Override
    protected View createItemView(Object itemObj, int position) {
        // Inflated with no parent, so each call builds a fresh row view.
        LinearLayout layout=(LinearLayout)getLayoutInflater().inflate(R.layout.lx_item,null);
        TextView titleTv=(TextView)layout.findViewById(R.id.lx_list_item_tv);
        DocItem item=(DocItem)itemObj;
        String title=item.title;
        String displayText=title;
        // Example: a 25-character title shows its first 19 characters plus "..."; a title of 20
        // characters or fewer is shown whole.
        if (title.length()>20){
            displayText=title.substring(0, 19) + "...";
        }
        titleTv.setText(displayText);
        return layout;
    }
}
