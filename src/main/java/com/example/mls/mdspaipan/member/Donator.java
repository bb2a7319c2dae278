/*
 * Lets the user pick one of three preset donation amounts or type a custom whole amount, then pays
 * it through Alipay. Item clicks call selectItem, and the custom check box switches between a
 * preset and a cleared selection; each of these keeps amount and the total label in step. Paying
 * checks that amount lies in [1, 100), posts it to the server under request code 888, reads an
 * order string from the reply in onLoaded, and hands it to a worker thread that runs the Alipay
 * call. The result comes back through handler3, and a paid donation, the back arrow or a failed
 * request finishes the activity.
 */
package com.example.mls.mdspaipan.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.ServerApi;

import org.json.JSONObject;

public class Donator extends LoadingActivity {

    TextView totalPriceView

    ;
    CheckBox item1CheckBox,item2CheckBox,item3CheckBox

    ;
    LinearLayout item1Layout,item2Layout,item3Layout,rootLayout;
    EditText otherEditText;
    /**
     * Preset prices for the three items; amount is what pay will charge, set by selectItem,
     * setOtherAmount or clearSelection and shown as "￥" plus the double, e.g. ￥8.8.
     */
    double price1 = 8.8,price2 = 18.8,price3 = 28.8,amount = 0.f;
    private TextWatcher textWatcher =  new OtherAmountWatcher(this);
    boolean otherChecked = false;
    String orderNo = "";
    /**
     * Tags the order request in submitDonation; onLoaded and onFailed ignore any other code.
     */
    int requestCode = 888;
    private final int mode = 1;

    /**
     * DonatorPayHandler calls Handler's no-argument constructor, so it binds to the looper of the
     * thread building the activity; DonatorPayRunnable posts the Alipay result here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler3 = new DonatorPayHandler(this);


    /**
     * Last preset index chosen; clearSelection leaves it alone, so unticking the custom box can
     * restore that preset.
     */
    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donator);

        totalPriceView  = (TextView)findViewById(R.id.donator_all_price_tv);

        item1CheckBox = (CheckBox)findViewById(R.id.donator_item1_cb);
        item2CheckBox = (CheckBox)findViewById(R.id.donator_item2_cb);
        item3CheckBox = (CheckBox)findViewById(R.id.donator_item3_cb);

        item1Layout = (LinearLayout)findViewById(R.id.donator_item1_ll);
        item2Layout = (LinearLayout)findViewById(R.id.donator_item2_ll);
        item3Layout = (LinearLayout)findViewById(R.id.donator_item3_ll);
        rootLayout = (LinearLayout)findViewById(R.id.activity_donator);

        item1Layout.setOnClickListener(new DonatorItem1ClickListener(this));
        item2Layout.setOnClickListener(new DonatorItem2ClickListener(this));
        item3Layout.setOnClickListener(new DonatorItem3ClickListener(this));

        otherEditText = (EditText)findViewById(R.id.donator_other_et);

        otherEditText.addTextChangedListener(textWatcher);

        // The custom amount field stays disabled until the custom check box is ticked.
        otherEditText.setEnabled(false);

        TextView zfView = (TextView)findViewById(R.id.donator_zf_tv);

        zfView.setOnClickListener(new DonatorPayClickListener(this));

        //标题上返回键单击监听
        ImageView back = (ImageView)findViewById(R.id.donator_title_back_iv);
        back.setOnClickListener(new DonatorBackClickListener(this));

        CheckBox otherChB = (CheckBox)findViewById(R.id.donator_other_cb);

        otherChB.setOnCheckedChangeListener(new DonatorOtherCheckListener(this));


       // Starts on the first preset, so amount is 8.8 before any click.
       selectItem(0);
    }

    /**
     * Only finishes the activity; the back arrow, a failed order request, a null order and a paid
     * donation all end here.
     */
    final void resetBusy(){



        finish();
    }

    private void restoreSelection() {


        // Reapplies the preset active before the custom box was ticked, which also resets amount
        // to its price.
        selectItem(selectedIndex);


    }




    private void clearSelection(){

        // Unticks and hides all preset marks and zeroes amount, so pay is refused until
        // setOtherAmount accepts a value; selectedIndex is kept.
        item1CheckBox.setChecked(false);
        item2CheckBox.setChecked(false);
        item3CheckBox.setChecked(false);

        item1CheckBox.setVisibility(View.INVISIBLE);
        item2CheckBox.setVisibility(View.INVISIBLE);
        item3CheckBox.setVisibility(View.INVISIBLE);

        amount = 0.f;
        totalPriceView.setText("￥"+amount);


    }

    void setOtherSelected(boolean isChecked){

        // Ticking enables the field and drops the preset amount; unticking disables it and returns
        // to the preset in selectedIndex, whatever was typed.
        otherChecked = isChecked;

        if(isChecked){

            otherEditText.setEnabled(true);

            clearSelection();

        }else{

            otherEditText.setEnabled(false);

            restoreSelection();
        }


    }

    //是否全为数字
    private boolean isDigits(String str){
        // Accepts only ASCII 0 to 9, so "12.5", "-3" or " 7" fail; an empty string passes since
        // the loop never runs.
        int len = str.length();
        char ch;
        for(int i = 0 ; i < len; i++){

            ch = str.charAt(i);
            if(ch<'0'||ch > '9'){
                return false;
            }
        }

        return true;
    }

    //其他
    boolean setOtherAmount(String str){

        // A refused value leaves no amount behind.
        amount = 0.f;
        totalPriceView.setText("￥"+amount);
        if(str==null){
            Toast.makeText(this,"请输入打赏金额",Toast.LENGTH_SHORT).show();
            return false;
        }

        str=str.trim();

        // A blank entry becomes "0", which passes isDigits but then fails the value<1 check,
        // ending with the prompt and amount 0.
        if(str.length()<1){
            str = "0";
        }

        if(!isDigits(str)){
            Toast.makeText(this,"请输入有效的打赏金额",Toast.LENGTH_SHORT).show();
            return false;
        }

        double value;

        // Only digits remain, so parsing cannot fail; a very long digit string just gives a large
        // value that the next check refuses.
        value = Double.parseDouble(str);


        // Accepted range is 1 to 99: "50" sets amount to 50.0 and shows ￥50.0, while "100" or "0"
        // is refused with amount left at 0.
        if(value>=100){
            Toast.makeText(this,"请输入小于100的打赏金额",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(value<1){
            Toast.makeText(this,"请输入打赏金额",Toast.LENGTH_SHORT).show();
            return false;
        }

        amount = value;
        totalPriceView.setText("￥"+amount);

        return true;
    }

    private boolean isAmountValid(){
        // Requires 1 <= amount < 100; every preset passes, and the 0 left by clearSelection or a
        // refused entry fails.
        if(amount>=100||amount < 1){
            Toast.makeText(this,"请输入小于100的整数打赏金额",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    //选中指定项目，其余项目取消选中
    void selectItem(int index){
        // Records the index first, then ticks and shows only that item's mark and copies its price
        // into amount; an index other than 0, 1 or 2 is stored but changes nothing else.
        this.selectedIndex = index;
        if(index==0){

            item1CheckBox.setChecked(true);
            item2CheckBox.setChecked(false);
            item3CheckBox.setChecked(false);

            item1CheckBox.setVisibility(View.VISIBLE);
            item2CheckBox.setVisibility(View.INVISIBLE);
            item3CheckBox.setVisibility(View.INVISIBLE);
            amount = price1;
            totalPriceView.setText("￥"+price1);
        }

        if(index==1){

            item1CheckBox.setChecked(false);
            item2CheckBox.setChecked(true);
            item3CheckBox.setChecked(false);

            item1CheckBox.setVisibility(View.INVISIBLE);
            item2CheckBox.setVisibility(View.VISIBLE);
            item3CheckBox.setVisibility(View.INVISIBLE);

            totalPriceView.setText("￥"+price2);
            amount = price2;

        }

        if(index==2){
            item1CheckBox.setChecked(false);
            item2CheckBox.setChecked(false);
            item3CheckBox.setChecked(true);

            item1CheckBox.setVisibility(View.INVISIBLE);
            item2CheckBox.setVisibility(View.INVISIBLE);
            item3CheckBox.setVisibility(View.VISIBLE);
            amount = price3;
            totalPriceView.setText("￥"+price3);
        }
    }


    private void parseOrderResponse(String result){
        //解析订单结果

        try {
            // A nonzero r_code or unparsable reply shows an error toast and keeps the screen open;
            // otherwise s_m_no is the order string handed to Alipay.
            JSONObject jo = new JSONObject(result);
            if(jo.getInt("r_code")!=0){

                showToast("订单数据错误");

                return;
            }
            //获取订单号
            orderNo = jo.getString("s_m_no");

        } catch (Exception e) {
            showToast("订单数据错误");
            e.printStackTrace();
            return;
        }

        startPayment(orderNo);
    }

    final void  pay(){

        // An invalid amount only shows a toast and nothing is sent.
        if(isAmountValid()){

            submitDonation();

        }
    }


    @Override
    protected void onLoaded(int requestCode) {

        if(requestCode == this.requestCode){
            parseOrderResponse(getResult());
        }
    }

    @Override
    protected void onFailed(int requestCode) {

        if(requestCode == this.requestCode){
            // A failed order request shows a long toast and closes the screen.
            Toast.makeText(this,"网络故障",Toast.LENGTH_LONG).show();
            resetBusy();
        }


    }

    @Override
    protected void onLoadedExtra(int loadMode) {

    }

    @Override
    protected void onFailedExtra(int loadMode) {

    }


    //支付成功
    final void onPaySuccess(){

        // Reached from DonatorPayHandler when Alipay reports status 9000.
        Toast.makeText(this,"打赏成功，感谢您对排盘宝的支持",Toast.LENGTH_SHORT).show();
        resetBusy();

    }

    void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    //支付请求
    private void submitDonation(){
        // Posts the current amount under requestCode; the reply arrives in onLoaded with the same
        // code.
        ServerApi api = new ServerApi(this);
        String url = api.getDonatorUrl();
        String params = api.buildAdParams("bz", amount);

        startLoadWithDialog(requestCode,url,params,"正在加载");
    }

    private void startPayment(String orderInfo){
        // A null order closes the screen; otherwise payment runs on a new thread because payV2
        // blocks until Alipay returns, and the result reaches handler3.
        if(orderInfo==null){

            showToast("网络故障");
            resetBusy();

        }
        else{

            Runnable payRun = new DonatorPayRunnable(this,orderInfo);

            Thread payThread = new Thread(payRun);
            payThread.start();
        }
    }

}
