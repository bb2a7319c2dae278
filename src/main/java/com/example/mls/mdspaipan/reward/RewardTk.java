/*
 * Activity that shows the reward terms by filling three text views with fixed strings and binding
 * two controls that both finish the activity. onCreate must set the layout before looking up
 * views, and initTexts must run before setText, because the text fields start empty.
 */
package com.example.mls.mdspaipan.reward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

public class RewardTk extends Activity {

    String title = "";
    String processText = "";
    String noticeText = "";
    String calculationFlowText = "";

    /**
     * Each block starts with a plain assignment before appending, so calling this again rebuilds
     * the text instead of doubling it.
     */
    private void initTexts() {
        title = "悬赏条款";

        processText = "\n流程:\n";
        processText += "1.悬赏：悬赏者发布八字，设置悬赏金额，并向平台支付悬赏金；\n";
        processText += "2.参与：参与的测算者分析八字并论断(论断悬赏者的过去和现在，以及悬赏者对自己活现在的提问，不预测未来)；\n";
        processText += "3.查看：悬赏者查看参与者的论断；\n";
        processText += "4.选定：悬赏者选择论断准确测算者，暂停悬赏；\n";
        processText += "5.预测：悬赏者交流测算，测算者满意；\n";
        processText += "6.付费：平台给本次悬赏的最终测算者支付悬赏金的90%(悬赏金的10%由平台收取),悬赏结束。";

        noticeText = "说明:\n";
        noticeText += "1.悬赏者在选定测算者前，可以无条件终止悬赏，平台无条件退回本次悬赏金。";
        noticeText += "2.悬赏者一旦选定测算者，不可单方面终止测算。";
        noticeText += "3.悬赏者选定测算者后，7天得不到测算者的测算，可终止测算，平台退回悬赏金，或重新进行悬赏。";
        noticeText += "4.若悬赏者对最终的测算不满意，可向测算者说明，测算者认同后，可终止测算，平台退回悬赏金，或重新进行悬赏。";
        noticeText += "5.若悬赏者对最终的测算不满意，但测算者不认同，则由平台仲裁，悬赏者和测算者都必须服从仲裁结果。";
        noticeText += "6.测算满意后，平台支付悬赏金的90%给测算者，另外的10%由平台收取作为管理费。";

        noticeText += "\n基本思想:\n";
        noticeText += "求测者发布自己的八字信息，请所有愿意参与的测算者来测算自己的过去和现状，选择准确的测算者来测算未来，并付费。";

        calculationFlowText = "\n测算流程:\n";
        calculationFlowText += "1.求测者发布八字，设置悬赏金额，并向平台支付；\n";
        calculationFlowText += "2.测算者分析八字并论断；\n";
        calculationFlowText += "3.求测者查看参与者的论断；\n";
        calculationFlowText += "4.求测者选择论断准确测算者，终止悬赏；\n";
        calculationFlowText += "5.求测者交流测算，测算者满意；\n";
        calculationFlowText += "6.平台给本次悬赏的最终测算者支付悬赏金,悬赏结束。";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, because the findViewById calls below find views from this layout
        // only after it is set.
        setContentView(R.layout.activity_reward_tk);

        TextView flowTV = (TextView) this.findViewById(R.id.reward_note_tv2);
        TextView noticeTV = (TextView) this.findViewById(R.id.reward_note_tv3);
        TextView calculationFlowTV = (TextView) this.findViewById(R.id.reward_note_tv4);
        ImageView closeIV = (ImageView) findViewById(R.id.reward_note_title_back_iv);
        LinearLayout toRewardLL = (LinearLayout) findViewById(R.id.reward_note_to_reward_ll);

        // The text fields are filled here, before setText, since until now they are empty strings.
        initTexts();
        flowTV.setText(processText);
        noticeTV.setText(noticeText);
        calculationFlowTV.setText(calculationFlowText);

        // Both the back icon and the to-reward row get a listener that finishes this activity, so
        // either one returns to the previous screen.
        closeIV.setOnClickListener(new RewardTkCloseClickListener(this));
        toRewardLL.setOnClickListener(new RewardTkCloseClickListener(this));
    }

    /**
     * Called by RewardTkCloseClickListener, this final, package-visible method only finishes the
     * activity.
     */
    final void closePage() {
        finish();
    }

}
