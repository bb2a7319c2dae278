/*
 * Shows fixed notice text about rewards. loadNoticeText builds the text blocks by concatenating
 * literals, and onCreate must call it before putting the notice, basic-idea and procedure blocks
 * into their three text views. The back button's listener is given this activity; closePage
 * finishes the screen.
 */
package com.example.mls.mdspaipan.reward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

public class RewardNote extends Activity {

    /**
     * Start empty and are all overwritten by loadNoticeText, so onCreate must call it before
     * setting the views.
     */
    String title="";
    String noticeText="";
    String basicIdea="";
    String procedure="";

    private void loadNoticeText(){
        title = "悬赏须知";

        noticeText = "前言:\n";
        noticeText += "1.八字爱好者众多，从业者也多，但水平参差不齐，得妙者甚少，同时每个人的八字又各有特点，所以，求测者的八字并不是每个测算者都能看懂（实际上看懂的极少）！";
        noticeText += "因此 ，对于测算者来说，最重要的是要能辨别和挑选测算者，否则测算再多也没意义，反而导致误导。";
        noticeText += "怎么挑选呢？一个可行的办法是: 验证，就是让测算者测算自己的过去和现在，看准不准。";
        noticeText += "这也许不是最科学的办法，但网络环境下，找不到更好的办法，同时这个办法简单有效，可以让伪大师原形毕露。";
        noticeText += "2.这也许不是最科学的办法，但网络环境下，找不到更好的办法，同时这个办法简单有效，可以让伪大师原形毕露。";


        basicIdea = "\n基本思想:\n";
        basicIdea += "求测者发布自己的八字信息，请所有愿意参与的测算者来测算自己的过去和现状，选择准确的测算者来测算未来，并付费。";


        procedure = "\n测算流程:\n";
        procedure += "1.悬赏：求测者发布八字，设置悬赏金额；\n";
        procedure += "2.测算者分析八字并论断；\n";
        procedure += "3.求测者查看参与者的论断；\n";
        procedure += "4.求测者选择论断准确测算者，终止悬赏；\n";
        procedure += "5.求测者交流测算，测算者满意；\n";
        procedure += "6.平台给本次悬赏的最终测算者支付悬赏金,悬赏结束。";


        // The flow section is appended after the intro, so the first text view shows both.
        // procedure is a separate block for the third view.
        noticeText += "\n流程:\n";
        noticeText += "1.悬赏：悬赏者发布八字，设置悬赏金额，并向平台支付悬赏金；\n";
        noticeText += "2.参与：参与的测算者分析八字并论断(论断悬赏者的过去和现在，以及悬赏者对自己活现在的提问，不预测未来)；\n";
        noticeText += "3.查看：悬赏者查看参与者的论断；\n";
        noticeText += "4.选定：悬赏者选择论断准确测算者，暂停悬赏；\n";
        noticeText += "5.预测：悬赏者交流测算，测算者满意；\n";
        noticeText += "6.付费：平台给本次悬赏的最终测算者支付悬赏金的90%(悬赏金的10%由平台收取),悬赏结束。";

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_note);

        TextView noticeTv = (TextView) findViewById(R.id.reward_note_tv2);
        TextView basicTv = (TextView) findViewById(R.id.reward_note_tv3);
        TextView procedureTv = (TextView) findViewById(R.id.reward_note_tv4);
        ImageView backBtn = (ImageView) findViewById(R.id.reward_note_title_back_iv);
        LinearLayout toRewardLL = (LinearLayout) findViewById(R.id.reward_note_to_reward_ll);

        // Must run before the setText calls below, or the views would receive the empty initial
        // strings.
        this.loadNoticeText();

        noticeTv.setText(noticeText);
        basicTv.setText(basicIdea);
        procedureTv.setText(procedure);

        backBtn.setOnClickListener(new RewardNoteCloseClickListener(this));
    }

    final void closePage(){
        finish();
    }
}
