/*
 * Lets a user build a practice of five multiple-choice questions on one chart and submit it.
 * onCreate fills every slot with an empty Question and wires the list and buttons to small
 * listener classes that call back into this activity. Tapping a row opens a dialog on
 * questions[current]; prev, next and save go through storeDialog, which validates and replaces
 * that slot, while skip drops the edits. The chart comes back from BzTimeInput through
 * onActivityResult, and submit checks findMissing, builds and encodes a form string, and loads it
 * through the LoadingActivity base, whose onLoaded reads r_code.
 */
package com.example.mls.mdspaipan.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.RequestHelper;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.reward.RewardInput;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 出题: a title, a chart picked in BzTimeInput and five questions of four options each, sent to
 * SubmitPractice in the form PracticeShow reads back (p_title, p_bz, p_bz_param, p_content).
 */
public class PracticeInput extends LoadingActivity {

    /**
     * Ties onActivityResult to the launch in chooseBz; results for any other code are ignored
     * there.
     */
    final int bzRequestCode = 99;
    /** PracticeShow reads exactly five questions. */
    final int questionCount = 5;

    /**
     * Both stay null until a chart is picked, and findMissing refuses a submit while either is
     * null.
     */
    String bzStr = null;
    String bzParam = null;
    /**
     * Slots are never null after onCreate; an edit or delete replaces the whole Question instead
     * of changing it.
     */
    Question[] questions = new Question[questionCount];
    /** the question shown in the dialog */
    int current = 0;
    /** 0 is the spinner placeholder; 1 to 4 are the options. */
    int selectedAnswer = 0;

    EditText titleEt;
    TextView bzTv;
    QuestionAdapter adapter;
    Dialog questionDialog;
    TextView dlgNoTv;
    /**
     * Bound again each time showQuestionDialog inflates a new layout; fillDialog and storeDialog
     * use whichever views were bound last.
     */
    EditText dlgQuestionEt, dlgOp1Et, dlgOp2Et, dlgOp3Et, dlgOp4Et;
    Spinner dlgAnswerSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_input);
        // Every slot is filled first, because the adapter and isComplete read questions[i] with no
        // null check.
        for (int i = 0; i < questionCount; i++) {
            questions[i] = new Question();
        }

        titleEt = (EditText) findViewById(R.id.practice_input_title_et);
        bzTv = (TextView) findViewById(R.id.practice_input_bz_tv);
        ListView questionList = (ListView) findViewById(R.id.practice_input_question_lv);
        adapter = new QuestionAdapter();
        questionList.setAdapter(adapter);
        questionList.setOnItemClickListener(new PracticeInputItemClickListener(this));
        questionList.setOnItemLongClickListener(new PracticeInputItemLongClickListener(this));

        findViewById(R.id.practice_input_title_back_iv).setOnClickListener(new PracticeInputBackClickListener(this));
        findViewById(R.id.practice_input_hint_tv).setOnClickListener(new PracticeInputHintClickListener(this));
        findViewById(R.id.practice_input_bz_ll).setOnClickListener(new PracticeInputBzClickListener(this));
        findViewById(R.id.practice_input_check_tv).setOnClickListener(new PracticeInputCheckClickListener(this));
        findViewById(R.id.practice_input_preview_tv).setOnClickListener(new PracticeInputShowClickListener(this));
        findViewById(R.id.practice_input_submit_ll).setOnClickListener(new PracticeInputSubmitClickListener(this));
    }

    final void close() {
        finish();
    }

    final void showHint() {
        startActivity(new Intent(this, PracticeInputNote.class));
    }

    /** 选择八字 */
    final void chooseBz() {
        startActivityForResult(new Intent(this, BzTimeInput.class), bzRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 with data is taken; anything else leaves bzStr and bzParam as they
        // were.
        if (requestCode == bzRequestCode && resultCode == 3 && data != null) {
            String str = data.getStringExtra("bz_str");
            // A missing or empty bz_str is ignored as well, so an earlier pick survives.
            if (str != null && str.length() > 0) {
                bzStr = str;
                // taken now, while GlobalSettings holds the chart just picked
                bzParam = RewardInput.buildProfileJson();
                bzTv.setText(bzStr);
            }
        }
    }

    final void onListItemClick(int position) {
        // current is set before the dialog opens because fillDialog reads questions[current].
        current = position;
        showQuestionDialog();
    }

    final void onListItemLongClick(int position) {
        // Only a question with an answer can be deleted; a long press on an empty slot does
        // nothing.
        if (!questions[position].isComplete()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage("删除第" + (position + 1) + "题？")
                .setPositiveButton("确定", new PracticeInputDeleteListener(this, position))
                .setNegativeButton("取消", null).show();
    }

    final void deleteItem(int position) {
        // The slot is reset to an empty Question rather than removed, so the list always keeps
        // five rows.
        questions[position] = new Question();
        adapter.notifyDataSetChanged();
    }

    private void showQuestionDialog() {
        // A fresh layout is inflated for each opening, so the adapter and listeners are set again
        // every time.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.practice_input_question_dlg, null);
        dlgNoTv = (TextView) layout.findViewById(R.id.practice_input_dlg_no_tv);
        dlgQuestionEt = (EditText) layout.findViewById(R.id.practice_input_dlg_question_et);
        dlgOp1Et = (EditText) layout.findViewById(R.id.practice_input_dlg_op1_et);
        dlgOp2Et = (EditText) layout.findViewById(R.id.practice_input_dlg_op2_et);
        dlgOp3Et = (EditText) layout.findViewById(R.id.practice_input_dlg_op3_et);
        dlgOp4Et = (EditText) layout.findViewById(R.id.practice_input_dlg_op4_et);
        dlgAnswerSp = (Spinner) layout.findViewById(R.id.practice_input_dlg_answer_sp);
        // Position 0 is the placeholder, so spinner positions 1 to 4 line up with the stored
        // answer values.
        ArrayAdapter<String> answers = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                new String[]{"点击选择答案", "选项1", "选项2", "选项3", "选项4"});
        answers.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dlgAnswerSp.setAdapter(answers);
        dlgAnswerSp.setOnItemSelectedListener(new PracticeInputItemSelectListener(this));
        layout.findViewById(R.id.practice_input_dlg_prev_ll).setOnClickListener(new PracticeInputPrevClickListener(this));
        layout.findViewById(R.id.practice_input_dlg_next_ll).setOnClickListener(new PracticeInputNextClickListener(this));
        layout.findViewById(R.id.practice_input_dlg_save_ll).setOnClickListener(new PracticeInputSaveClickListener(this));
        layout.findViewById(R.id.practice_input_dlg_skip_ll).setOnClickListener(new PracticeInputSkipClickListener(this));
        // Filled before the dialog is shown, so the fields open with the slot's stored text.
        fillDialog();

        questionDialog = new Dialog(this, R.style.qustionInputDialog);
        questionDialog.setContentView(layout);
        Window dialogWindow = questionDialog.getWindow();
        // The dialog is widened to the screen width; its height follows the content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        questionDialog.show();
    }

    private void fillDialog() {
        Question q = questions[current];
        dlgNoTv.setText("第" + (current + 1) + "题");
        dlgQuestionEt.setText(q.question);
        dlgOp1Et.setText(q.option1);
        dlgOp2Et.setText(q.option2);
        dlgOp3Et.setText(q.option3);
        dlgOp4Et.setText(q.option4);
        // selectedAnswer is what storeDialog saves, so it is loaded from the slot here; an empty
        // slot sets it and the spinner to 0.
        selectedAnswer = q.answer;
        dlgAnswerSp.setSelection(q.answer);
    }

    /** Keeps the dialog's question; a question lacking its text, an option or the answer is refused. */
    private boolean storeDialog() {
        // A new Question is swapped in only after every check passes, so a refused save leaves the
        // old slot intact.
        Question q = new Question();
        q.question = dlgQuestionEt.getText().toString().trim();
        q.option1 = dlgOp1Et.getText().toString().trim();
        q.option2 = dlgOp2Et.getText().toString().trim();
        q.option3 = dlgOp3Et.getText().toString().trim();
        q.option4 = dlgOp4Et.getText().toString().trim();
        q.answer = selectedAnswer;
        // Checks run in order and stop at the first failure, so only one toast appears per
        // attempt.
        if (q.question.length() == 0) {
            Toast.makeText(this, "请输入题目", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (q.option1.length() == 0 || q.option2.length() == 0 || q.option3.length() == 0
                || q.option4.length() == 0) {
            Toast.makeText(this, "请输入4个选项", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 0 is the placeholder position; any answer from 1 to 4 passes.
        if (q.answer < 1) {
            Toast.makeText(this, "请选择正确答案", Toast.LENGTH_SHORT).show();
            return false;
        }
        questions[current] = q;
        // The refresh moves the row from the edit prompt to the question and its answer.
        adapter.notifyDataSetChanged();
        return true;
    }

    final void save() {
        // The dialog closes only when the question was stored; a refused one stays open under its
        // toast.
        if (storeDialog()) {
            skip();
        }
    }

    /** Closes the dialog without keeping its edits. */
    final void skip() {
        // questionDialog is null until the first dialog has been shown.
        if (questionDialog != null) {
            questionDialog.dismiss();
        }
    }

    final void showPrevious() {
        // At the first question nothing is stored or moved, and a refused store keeps the dialog
        // on the same question.
        if (current > 0 && storeDialog()) {
            current--;
            fillDialog();
        }
    }

    final void showNext() {
        // With questionCount 5 the last index is 4, and from there next does nothing.
        if (current < questionCount - 1 && storeDialog()) {
            current++;
            fillDialog();
        }
    }

    /** The first thing missing before a submit, or null when the practice is complete. */
    private String findMissing() {
        // Checked in order: title, then chart, then questions 1 to 5; only the first gap is
        // reported.
        if (titleEt.getText().toString().trim().length() == 0) {
            return "请输入标题";
        }
        if (bzStr == null || bzParam == null) {
            return "请选择八字";
        }
        for (int i = 0; i < questionCount; i++) {
            if (!questions[i].isComplete()) {
                // The message is one-based: a gap at index 2 reports 第3题.
                return "请完成第" + (i + 1) + "题";
            }
        }
        return null;
    }

    final void check() {
        String missing = findMissing();
        Toast.makeText(this, missing == null ? "检查通过，可以提交" : missing, Toast.LENGTH_SHORT).show();
    }

    /** Lists the questions with their right answers. */
    final void showAnswer() {
        String text = "";
        // Each line carries the one-based number and either the question with its answer, as in
        // "1. ... 答案:选项3", or 未完成.
        for (int i = 0; i < questionCount; i++) {
            Question q = questions[i];
            text += (i + 1) + ". " + (q.isComplete() ? q.question + "  答案:选项" + q.answer : "未完成") + "\n";
        }
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton("确定", null).show();
    }

    /** p_content: [{"n":1,"q":..,"o1":..,"o2":..,"o3":..,"o4":..,"an":1..4}, ...] */
    private String buildContent() throws Exception {
        // All five slots are written in order with n from 1 to 5; on the submit path findMissing
        // has already required each one to be complete.
        JSONArray array = new JSONArray();
        for (int i = 0; i < questionCount; i++) {
            Question q = questions[i];
            JSONObject o = new JSONObject();
            o.put("n", i + 1);
            o.put("q", q.question);
            o.put("o1", q.option1);
            o.put("o2", q.option2);
            o.put("o3", q.option3);
            o.put("o4", q.option4);
            o.put("an", q.answer);
            array.put(o);
        }
        return array.toString();
    }

    final void submit() {
        String missing = findMissing();
        if (missing != null) {
            Toast.makeText(this, missing, Toast.LENGTH_SHORT).show();
            return;
        }
        String params;
        // Values are joined raw into one form string, and the whole string then goes to
        // RequestHelper.encodeParams, whose null result stops the submit.
        try {
            params = "p_title=" + titleEt.getText().toString().trim() + "&p_bz=" + bzStr
                    + "&p_bz_param=" + bzParam + "&p_content=" + buildContent();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        params = RequestHelper.encodeParams(params);
        if (params == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = apiClient.getSubmitPracticeUrl();
        Log.v("test", url + "," + params);
        // Index 0 marks this request; onLoaded and onFailed receive it back, and this screen
        // starts no other.
        startLoadWithDialog(0, url, params, "正在提交...");
    }

    @Override
    protected void onLoaded(int index) {
        try {
            // The reply must be JSON with an integer r_code. 0 shows success and closes the
            // screen, any other code goes to SessionManager.handleLoginCode, and a parse failure
            // shows 提交失败.
            JSONObject data = new JSONObject(getResult());
            int r_code = data.getInt("r_code");
            if (r_code != 0) {
                SessionManager.handleLoginCode(r_code, this);
            } else {
                Toast.makeText(this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onFailed(int index) {
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Required by the base class and left empty.
     */
    @Override
    protected void onLoadedExtra(int index) {
    }

    @Override
    protected void onFailedExtra(int index) {
    }

    /**
     * One question; its fields start empty, so a fresh slot shows the edit prompt in the list.
     */
    static class Question {
        String question = "";
        String option1 = "";
        String option2 = "";
        String option3 = "";
        String option4 = "";
        /** 0 while the question is empty */
        int answer = 0;

        /**
         * Completeness is judged by the answer alone: storeDialog sets an answer only together
         * with the text and all four options, so an answer above 0 means all of them are filled.
         */
        boolean isComplete() {
            return answer > 0;
        }
    }

    /**
     * Always reports five rows, one per slot, whether filled or not.
     */
    class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return questionCount;
        }

        @Override
        public Object getItem(int position) {
            return questions[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call from the practice_show list item layout, and
            // convertView is not reused.
            LinearLayout layout = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.practice_show_question_list_item, null);
            TextView titleView = (TextView) layout.findViewById(R.id.question_show_list_item_qtitle_tv);
            TextView stateView = (TextView) layout.findViewById(R.id.question_show_list_item_qstate_tv);
            Question q = questions[position];
            // A filled slot shows its text and answer; an empty one shows the edit prompt with a
            // blank state line.
            if (q.isComplete()) {
                titleView.setText((position + 1) + ". " + q.question);
                stateView.setText("答案:选项" + q.answer);
            } else {
                titleView.setText((position + 1) + ". 点击编辑题目");
                stateView.setText("");
            }
            return layout;
        }
    }
}
