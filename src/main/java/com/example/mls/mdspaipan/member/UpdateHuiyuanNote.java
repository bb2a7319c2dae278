/*
 * Sells a membership upgrade in three tiers after checking that the user is logged in and not
 * already a member. onCreate shows default prices and, when logged in, hides the page and requests
 * member info; the reply fills feeItems and the three fees before the page is shown. loadPrices
 * requests an order for selectedType, the returned order string goes to Alipay on a worker thread,
 * and requestPayment confirms the order with the server, whose zero r_code records the new member
 * state. Three request codes share onLoaded and onFailed, which branch on the code, and most
 * failures close the activity.
 */
package com.example.mls.mdspaipan.member;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.SelfOpForm;
import com.example.mls.mdspaipan.user.ULogin;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.MemberAuth;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.cs.FeeItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateHuiyuanNote extends LoadingActivity {

    TextView  item1PriceView,item2PriceView,item3PriceView, totalPriceView
            ;
    CheckBox item1CheckBox,item2CheckBox,item3CheckBox
           ;
    LinearLayout item1Layout,item2Layout,item3Layout, rootLayout;
    /**
     * Placeholder labels shown by showDefaultPrices until member info arrives and resetBusy
     * overwrites them with the loaded fees.
     */
    String item1PriceText = "￥9.9";
    String item2PriceText = "￥19.9";
    String item3PriceText = "￥29.9";

    /**
     * Server fees per tier, 0.0 until loadFees runs; a tier missing from the list stays 0.0.
     */
    double   item1Fee=0.f, item2Fee=0.f
            , item3Fee=0.f;

    private final int mode = 1;
    /**
     * Tier code sent to the server: selectItem maps index 0, 1, 2 to 1, 3, 5, matching the
     * suffixes of the MemberTypeKeys fee names.
     */
    int selectedType = 0;
    String orderNo = "";
    /**
     * Distinct codes let onLoaded and onFailed tell the member info, order and confirmation
     * requests apart.
     */
    int memberInfoRequestCode = 99;
    int priceRequestCode = 888;
    int payRequestCode = 999;
    /**
     * Fee list from the last member info reply; cleared before each refill so entries never pile
     * up.
     */
    ArrayList<FeeItem> feeItems = new ArrayList<FeeItem>();
    /**
     * Receives the Alipay result that UpdatePayRunnable posts with what 1.
     */
    @SuppressLint("HandlerLeak")
    Handler handler4 = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_huiyuan_note);

        item1PriceView = (TextView)findViewById(R.id.huiyuan_item1_price_tv);
        item2PriceView = (TextView)findViewById(R.id.huiyuan_item2_price_tv);
        item3PriceView = (TextView)findViewById(R.id.huiyuan_item3_price_tv);
        totalPriceView  = (TextView)findViewById(R.id.huiyuan_all_price_tv);

        item1CheckBox = (CheckBox)findViewById(R.id.huiyuan_item1_cb);
        item2CheckBox = (CheckBox)findViewById(R.id.huiyuan_item2_cb);
        item3CheckBox = (CheckBox)findViewById(R.id.huiyuan_item3_cb);

        item1Layout = (LinearLayout)findViewById(R.id.update_huiyuan_item1_ll);
        item2Layout = (LinearLayout)findViewById(R.id.update_huiyuan_item2_ll);
        item3Layout = (LinearLayout)findViewById(R.id.update_huiyuan_item3_ll);
        rootLayout = (LinearLayout)findViewById(R.id.activity_update_huiyuan_note_ll);

        item1Layout.setOnClickListener(new UpdateItem1ClickListener(this));
        item2Layout.setOnClickListener(new UpdateItem2ClickListener(this));
        item3Layout.setOnClickListener(new UpdateItem3ClickListener(this));

        TextView zfView = (TextView)findViewById(R.id.huiyuan_zf_tv);

        zfView.setOnClickListener(new LoadPricesClickListener(this));

        //标题上返回键单击监听
        ImageView back = (ImageView)findViewById(R.id.huiyuan_note_back_iv);
        back.setOnClickListener(new UpdateBackClickListener(this));

        // Fees are still 0.0 here, so the total shows ￥0.0 until the member info reply calls
        // selectItem(0) again.
        selectItem(0);

        showDefaultPrices();

        // Checks login and starts the member info request; the page stays hidden until that reply
        // arrives.
        closeLoadingDialog();
    }

    //画面重置
    private void resetBusy(){


        //显示加载费用
        item1PriceView.setText("￥"+item1Fee);
        // Each label gets "￥" plus the double, e.g. a fee of 19.9 shows ￥19.9 and a missing one
        // ￥0.0.
        item2PriceView.setText("￥"+item2Fee);
        item3PriceView.setText("￥"+item3Fee);

    }

    private void closeLoadingDialog() {



        // A failed login check finishes the activity at once; otherwise the page is hidden while
        // member info loads.
        if(!SessionManager.ensureLoggedIn(this)){

            //不登录跳过
            finish();

        }else{
            //加载数据

            hideRootLayout();

            requestMemberInfo();//异步


        }


    }

    /**
     * Shared exit for the error, already-member and success paths.
     */
    final void close(){
        finish();
    }

    private void showRootLayout(){
        rootLayout.setVisibility(View.VISIBLE);
    }

    private void hideRootLayout(){
        rootLayout.setVisibility(View.INVISIBLE);
    }


    //未选中的项目设为false
    void selectItem(int index){
        // Only the chosen tier's mark is ticked and visible, the total shows that tier's fee and
        // selectedType gets 1, 3 or 5; other indexes change nothing.
        if(index==0){

            item1CheckBox.setChecked(true);
            item2CheckBox.setChecked(false);
            item3CheckBox.setChecked(false);

            item1CheckBox.setVisibility(View.VISIBLE);
            item2CheckBox.setVisibility(View.INVISIBLE);
            item3CheckBox.setVisibility(View.INVISIBLE);
            totalPriceView.setText("￥"+item1Fee);
            selectedType = 1;
        }

        if(index==1){

            item1CheckBox.setChecked(false);
            item2CheckBox.setChecked(true);
            item3CheckBox.setChecked(false);

            item1CheckBox.setVisibility(View.INVISIBLE);
            item2CheckBox.setVisibility(View.VISIBLE);
            item3CheckBox.setVisibility(View.INVISIBLE);

            totalPriceView.setText("￥"+item2Fee);
            selectedType = 3;

        }

        if(index==2){
            item1CheckBox.setChecked(false);
            item2CheckBox.setChecked(false);
            item3CheckBox.setChecked(true);

            item1CheckBox.setVisibility(View.INVISIBLE);
            item2CheckBox.setVisibility(View.INVISIBLE);
            item3CheckBox.setVisibility(View.VISIBLE);
            totalPriceView.setText("￥"+item3Fee);
            selectedType = 5;

        }
    }

    //画面重置
    private void showDefaultPrices(){
        item1PriceView.setText(item1PriceText);
        item2PriceView.setText(item2PriceText);
        item3PriceView.setText(item3PriceText);
    }

    private void openLoadingDialog(String result){
        //解析订单结果

        try {
            // A nonzero r_code is first offered to SessionManager.handleLoginCode, and if that
            // returns true nothing more happens; otherwise, or on a parse error, an error toast
            // shows and the screen closes.
            JSONObject jo = new JSONObject(result);
            int code = jo.getInt("r_code");
            if(code!=0){
                Log.v("test","afterZfPrepare ret_code!=0 , "+code);

                if(SessionManager.handleLoginCode(code,this)){
                    return;
                }

                showToast("订单数据错误");

                close();

                return;
            }
            //获取订单号
            orderNo = jo.getString("s_m_no");

        } catch (Exception e) {
            showToast("订单数据错误");
            close();
            e.printStackTrace();
            return;
        }

        // s_m_no is the order string handed to Alipay.
        startPayment(orderNo);
    }

    final void loadPrices(){

        // Asks the server for an order for the current selectedType; the reply comes to onLoaded
        // under priceRequestCode.
        requestNoteData();
    }

    private double findPrice(String name){
        // Linear search: the first entry with a matching name wins, and 0.0 comes back when none
        // matches.
        for(int i = 0; i < feeItems.size(); i++){

            if(feeItems.get(i).name.equals(name)){
                return feeItems.get(i).price;
            }
        }

        return 0.f;
    }




    private void loadFees(){



        // For example, a list holding bz_m_3 at 19.9 but no bz_m_5 gives item2Fee 19.9 and
        // item3Fee 0.0.
        item1Fee = findPrice(MemberTypeKeys.ITEM1_KEY);

        item2Fee =  findPrice(MemberTypeKeys.ITEM2_KEY);

        item3Fee =  findPrice(MemberTypeKeys.ITEM3_KEY);

    }

    private void openLogin() {
        startActivity(new Intent(this,ULogin.class));
    }

    //请求用户会员信息
    private void requestMemberInfo(){

        String url = apiClient.getQueryMemberFyEntireUrl();
        String params = apiClient.buildUserIdParams();

        // A null param string opens the login screen instead, and no request is sent.
        if(params==null){

            openLogin();
            return;
        }

        startLoadWithDialog(memberInfoRequestCode,url,params,"正在加载...");

    }


    @Override
    protected void onLoaded(int requestCode) {

        String res = getResult();
        if(res!=null){
            Log.v("test","onPostSucced:"+res);
        }

        if(requestCode == memberInfoRequestCode){


            try {
                JSONObject jo = new JSONObject(getResult());
                int code = jo.getInt("r_code");
                if(code!=0){

                    // Code 7 adds a disabled-account toast; every nonzero code closes the screen.
                    if(code==7){
                        Toast.makeText(this,"该账户已被禁用",Toast.LENGTH_SHORT).show();
                    }
                    close();
                    return;
                }

                int memberType = jo.getInt("bz_m_state");

                // States 1 and -1 count as already a member: the state is stored through
                // MemberAuth and the screen closes without showing the tiers.
                if(memberType == 1||memberType==-1){

                    MemberAuth.setStateIfValid(this, memberType);
                    Toast.makeText(this,"您已经是会员了",Toast.LENGTH_SHORT).show();
                    close();
                    return;
                }

                //insert the fee
                JSONArray array = jo.getJSONArray("m_fy_list");

                feeItems.clear();

                for(int i = 0 ; i < array.length(); i++){

                    JSONObject obj = (JSONObject)array.get(i);

                    FeeItem item = new FeeItem();

                    item.name = obj.getString("fy_name");
                    item.price = obj.getDouble("fy_v");

                    feeItems.add(item);
                }


            } catch (Exception e) {
                // A malformed reply is only logged; the page stays hidden and no fees are set.
                e.printStackTrace();

                return;

            }

            // Fees must be loaded before resetBusy and selectItem so the labels and total use
            // server prices rather than 0.0.
            loadFees();

            resetBusy();
            selectItem(0);

            showRootLayout();

        }

        if(requestCode ==  priceRequestCode){
            openLoadingDialog(getResult());
        }

        if(requestCode == payRequestCode){
            handlePayResponse(getResult());
        }




    }

    @Override
    protected void onFailed(int requestCode) {

        // Member info and order failures close the screen after a toast.
        if(requestCode == memberInfoRequestCode){


            Toast.makeText(this,"数据错误",Toast.LENGTH_LONG).show();
            close();
        }//end if


        if(requestCode ==  priceRequestCode){
            Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();
            close();

        }

        if(requestCode == payRequestCode){



            // A failed confirmation keeps the screen open and shows a dialog asking the user to
            // check payment and membership and report the problem.
            showNetworkErrorDialog();
        }
    }

    @Override
    protected void onLoadedExtra(int loadMode) {

    }

    @Override
    protected void onFailedExtra(int loadMode) {

    }

    private void onUpgradeSuccess(){

        //success
        Toast.makeText(this,"会员升级成功",Toast.LENGTH_SHORT).show();
        close();

    }

    private void handlePayResponse(String rsp){


        try {
            // Zero r_code records the new state through finishUpgrade; a nonzero code shows the
            // error dialog, and an unparsable reply is only logged.
            JSONObject jo = new JSONObject(rsp);
            int code = jo.getInt("r_code");
            if(code!=0){

                showNetworkErrorDialog();

            }else{
                //设置会员状态
                finishUpgrade();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }


    private void finishUpgrade(){
        // Types 1 and 3 set the paid state and 5 the expired state through MemberAuth; any other
        // selectedType records nothing and leaves the screen open.
        if( selectedType == 1 || selectedType == 3){
            MemberAuth.setPaidState(this);
            onUpgradeSuccess();
            finish();
        }
        if(selectedType == 5){

            MemberAuth.setExpiredState(this);
            onUpgradeSuccess();
            finish();
        }
    }

    private void showNetworkErrorDialog(){

        String msg = "订单处理网络故障，请检查支付以及会员状态，如有问题请给平台反馈"
                +"（注明自己的支付账号、电话号码、付费时间）";


        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定",
                        new DialogConfirmListener(this)
        ).setNegativeButton("取消",
                new CancelDialogListener(this)
        ).create().show();

    }

    void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    private void requestNoteData(){

        ServerApi api = new ServerApi(this);
        String url = api.getAddToBzMemberUrl();
        // The tier code, not the row index, goes into the params.
        String params = api.buildMemberTypeParams(selectedType);

        startLoadWithDialog(priceRequestCode,url,params,"正在加载");
    }


    //支付请求
    void requestPayment(String orderNo){
        // Sends the session mobile, the order number and selectedType; the reply is read by
        // handlePayResponse.
        ServerApi api = new ServerApi(this);
        String url = api.getConformBzMemberAddUrl();

        String params = api.buildMemberParams(
                SessionManager.getMobile(),orderNo,selectedType);

        startLoadWithDialog(payRequestCode,url,params,"");



    }



    final void openSelfOpForm(){
        startActivity(new Intent(this,SelfOpForm.class));
    }


    //网络故障
    final void showFeedbackDialog(){

        // Same kind of dialog as showNetworkErrorDialog, but its buttons use DialogDismissListener
        // and DialogCloseListener.
        String msg = "网络故障，请通过邮件反馈该问题"
                +"（注明自己的支付账号、电话号码、 大致付费时间）";


        new  AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定",
                        new DialogDismissListener(this)
        ).setNegativeButton("取消",
                new DialogCloseListener(this)
        ).create().show();
    }

    private void startPayment(String orderInfo){
        // Runs the blocking Alipay call on a new thread; UpdatePayRunnable posts its result to
        // handler4.
        Runnable payRun = new UpdatePayRunnable(this,orderInfo);

        Thread payThread = new Thread(payRun);
        payThread.start();
    }
}
