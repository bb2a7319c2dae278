/*
 * Shows one practice fetched from the server (a title, a bz text, and up to five four-option
 * questions) and lets the user answer the questions, resubmit, view statistics, delete the
 * practice or read a refusal note. onCreate reads p_id and u_id from the intent, wires click
 * listeners that receive this activity, and starts the detail request. Every network call goes
 * through startLoadWithDialog with a task id, and onLoaded routes the reply back by that id. The
 * questions list, currentQuestion and the state flag from the detail reply are shared by the list
 * adapter, the answer dialog and the request builders, so the detail reply must be parsed before
 * any dialog or submit can act on real data.
 */
package com.example.mls.mdspaipan.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.bazi.BzShowForm;
import com.example.mls.mdspaipan.Util.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PracticeShow extends LoadingActivity {
  // request p_id,u_id
  // response r_code,p_id,u_id,p_title,p_bz,p_bz_param,p_content,p_ans,p_e_time,p_flag
  String userId = "";
  /**
   * Stays -1 when the intent has no p_id, and requestPractice then refuses to send anything.
   */
  int practiceId = -1;// 练习id
  String title = "";
  String bz = "";
  String bzParam = "";
  String content = "";
  /**
   * Copied from p_flag; 2 puts the screen in answer mode (correct answers shown, no editing) and 3
   * marks the practice as refused.
   */
  int state = 0;
  long endTime = 0;// 截止时间

  TextView titleView = null;
  TextView bzView = null;
  TextView bzPpView = null;
  ListView questionList = null;
  /**
   * Expected number of '#'-separated pieces in answerKey; parseAnswerKey rejects a key of any
   * other length.
   */
  int questionCount = 5;// 每次五个题目
  ArrayList<Question> questions = new ArrayList<Question>();
  QuestionAdapter adapter = null;
  LinearLayout submitLayout;// 提交答案布局
  TextView staticView = null;
  /**
   * Set to true only after a statistics reply parses with code 0.
   */
  boolean loaded = false;

  // 统计信息
  int totalAnswerers = 0;
  int statCount0 = 0;
  int statCount1 = 0;
  int statCount2 = 0;
  int statCount3 = 0;
  int statCount4 = 0;
  int statCount5 = 0;
  int rightCount1 = 0;
  int rightCount2 = 0;
  int rightCount3 = 0;
  int rightCount4 = 0;
  int rightCount5 = 0;

  /**
   * Mirrors the submit layout's visibility, so show/hide only touch the view when the state
   * actually changes.
   */
  boolean submitHidden = false;
  /**
   * Spinner position: 0 is the prompt entry, 1 to 4 are the options; saveAnswer copies it into
   * currentQuestion.chosen.
   */
  int selectedAnswer = 0;// [0, 4]
  /**
   * Set by openQuestion and read by the dialog builder, setupSpinner and saveAnswer, so it ties
   * one dialog to one question.
   */
  Question currentQuestion = null;
  Dialog questionDialog = null;
  /**
   * Correct answers per question, left at -1 until buildStaticParams runs and for any question
   * beyond the list size.
   */
  int rightAnswer1 = -1;
  int rightAnswer2 = -1;
  int rightAnswer3 = -1;
  int rightAnswer4 = -1;
  int rightAnswer5 = -1;
  Dialog staticDialog = null;
  RelativeLayout refuseNoteLayout;
  RelativeLayout queryCtrLayout;

  String answerKey = "";// 用户已提交的答案，以#分隔
  /**
   * True only when parseAnswerKey fully applied a stored answer key; submitAnswers then sends an
   * update instead of a first answer.
   */
  boolean hasAnswered = false;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_practice_show);
    Intent intent = this.getIntent();
    if (intent!=null){
      // A missing u_id extra leaves userId null, which hideQueryBarForOwner treats the same as the
      // owner.
      this.practiceId = intent.getIntExtra("p_id",-1);
      this.userId = intent.getStringExtra("u_id");
    }
    loaded=false;
    titleView = (TextView) findViewById(R.id.practice_show_title_tv);
    bzView = (TextView) findViewById(R.id.practice_show_bz_tv);
    bzPpView = (TextView) findViewById(R.id.practice_show_bz_pp_tv);
    questionList = (ListView) findViewById(R.id.practice_show_question_lv);
    ImageView backView = (ImageView) findViewById(R.id.practice_show_title_back_iv);
    submitLayout = (LinearLayout) findViewById(R.id.practice_show_submit_ll);
    staticView = (TextView) findViewById(R.id.practice_show_question_static_tv);
    TextView bottomBarView = (TextView) findViewById(R.id.practice_show_query_ctr_tv);

    refuseNoteLayout=(RelativeLayout)findViewById(R.id.practice_show_refuse_note_rl);
    TextView deleteView=(TextView)findViewById(R.id.practice_show_refuse_delete_tv);
    TextView queryView=(TextView)findViewById(R.id.practice_show_refuse_note_tv);
    queryCtrLayout=(RelativeLayout)findViewById(R.id.practice_show_query_ctr_rl);
    deleteView.setOnClickListener(new PracticeShowDeleteClickListener(this));
    queryView.setOnClickListener(new PracticeShowRefuseNoteClickListener(this));


    adapter = new QuestionAdapter();
    questionList.setAdapter(adapter);
    bzPpView.setOnClickListener(new PracticeShowBzFormClickListener(this));

    backView.setOnClickListener(new PracticeShowCloseClickListener(this));
    questionList.setOnItemClickListener(new PracticeShowItemClickListener(this));
    submitLayout.setOnClickListener(new PracticeShowSubmitClickListener(this));
    bottomBarView.setOnClickListener(new PracticeShowUserViewClickListener(this));
    // submitHidden starts false, so this first call really hides the layout and sets the flag; the
    // button reappears only after an answer is saved.
    hideSubmitButton();

    // Task 0; the reply arrives in onLoaded and is handled by onDetailSucceed.
    requestPractice();
    hideQueryBarForOwner();
  }

  final void close() {
    finish();
  }

  private void hideQueryBarForOwner() {
    // The query bar is hidden both for the viewer's own practice and when no author id was passed
    // in.
    if (userId == null || userId.equals(SessionManager.getMobile())) {// 用户id自己或为空
      queryCtrLayout.setVisibility(View.GONE);
    }
  }

  final void openUserView() {
    // An empty or null author id opens nothing.
    if (userId != null && userId.length() >= 1) {
      Intent intent = new Intent(this, UserView.class);
      intent.putExtra("u_id", userId);
      startActivity(intent);
    }
  }

  /**
   * Task 3; on success onDeleteSucceed flags the deletion in AppState and closes this screen.
   */
  final void requestDelete() {
    String param = "p_id=" + practiceId;
    String url = RequestHelper.getDeletePracticeUrl();
    String encodedParam = RequestHelper.encodeParams(param);
    if (encodedParam == null) {
      Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
    } else {
      Log.v("test", "deletePractice " + url + "," + encodedParam);
      startLoadWithDialog(3, url, encodedParam, "正在提交...");
    }
  }

  /**
   * Task 4; unlike the delete and submit requests, this parameter string is passed without
   * RequestHelper.encodeParams.
   */
  final void requestRefuseNote() {
    String url = RequestHelper.getRefuseNoteUrl();
    String param = "p_id=" + practiceId;
    Log.v("test", "showRefuseNote " + url + "," + param);
    startLoadWithDialog(4, url, param, "正在提交...");
  }

  private void requestPractice() {
    // A negative id means the intent gave no p_id, so no request is made and only a toast is
    // shown.
    if (practiceId < 0) {
      Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
      return;
    }
    // request p_id,u_id
    String url = RequestHelper.getPracticeUrl();
    // The logged-in user's mobile is sent as u_id, not the author id from the intent.
    String param = "u_id=" + SessionManager.getMobile() + "&p_id=" +
        practiceId;
    if (param == null) {
      Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
    } else {
      Log.v("test", url + "," + param);
      startLoadWithDialog(0, url, param, "正在获取...");
    }
  }

  private void refreshQuestions() {
    adapter.notifyDataSetChanged();
  }

  private void showDataError() {
    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
  }

  private void showSubmitButton() {
    if (submitHidden) {
      this.submitLayout.setVisibility(View.VISIBLE);
      submitHidden = false;
    }
  }

  private void hideSubmitButton() {
    if (!submitHidden) {
      submitLayout.setVisibility(View.GONE);
      submitHidden = true;
    }
  }

  private void showTitle() {
    if (title != null && title.length() > 0) {
      titleView.setText(title);
    }
  }

  /**
   * The "排盘" label is set only when a bz text exists, so an empty bz leaves the chart link without
   * its label.
   */
  private void showBz() {
    if (bz != null && bz.length() > 0) {
      bzView.setText(bz);
      bzPpView.setText("排盘");
    }
  }

  // 根据最后一个字‘男’‘女’取性别，默认为男
  private int parseSexFromBz() {
    int len = bz.length();
    if (len > 0) {
      String end = bz.substring(len - 1, len);
      Log.v("test", "_p_bz sex" + end);
      if (end.equals("男")) {
        return 1;
      }
      if (end.equals("女")) {
        return 0;
      }
    }
    return 1;
  }

  /**
   * Copies the chart parameters from the p_bz_param JSON into the static GlobalSettings fields
   * before BzShowForm is started; any missing key or wrong type throws, shows the data-error toast
   * and returns false, but fields assigned before the failing key keep their new values.
   */
  private boolean loadBzParams() {
    JSONObject obj = null;
    try {
      obj = new JSONObject(bzParam);
      GlobalSettings.userName = obj.getString("name");
      GlobalSettings.solarYear = obj.getInt("y_y");
      GlobalSettings.solarMonth = obj.getInt("y_m");
      GlobalSettings.solarDay = obj.getInt("y_d");
      GlobalSettings.hour = obj.getInt("hour");
      GlobalSettings.minute = obj.getInt("minite");
      GlobalSettings.lunarYear = obj.getInt("n_y");
      GlobalSettings.lunarMonth = obj.getInt("n_m");
      GlobalSettings.lunarDay = obj.getInt("n_d");
      // Older parameter objects without a sex key fall back to the last character of the bz text.
      if (!obj.has("sex")) {
        GlobalSettings.sex = parseSexFromBz();
        Log.v("test", "has no sex " + GlobalSettings.sex);
      } else {
        GlobalSettings.sex = obj.getInt("sex");
        Log.v("test", "has sex " + GlobalSettings.sex);
      }
      GlobalSettings.solarInput = obj.getBoolean("yal");
      GlobalSettings.leapMonth = obj.getBoolean("run");
      GlobalSettings.trueSolarTime = obj.getBoolean("real");
      GlobalSettings.zaowanZi = obj.getBoolean("zao");
      GlobalSettings.summerTime = obj.getBoolean("summer");
      GlobalSettings.city = obj.getString("city");
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      showDataError();
      return false;
    }
  }

  final void openBzForm() {
    if (loadBzParams()) {
      startActivity(new Intent(this, BzShowForm.class));
    }
  }

  /**
   * Each array element must carry n, q, o1 to o4 and an; a bad element stops the loop, so
   * questions parsed before it stay in the list while the method reports failure.
   */
  private boolean parseQuestions() {
    try {
      JSONArray arr = new JSONArray(content);
      int len = arr.length();
      for (int i = 0; i < len; ++i) {
        JSONObject obj = (JSONObject) arr.get(i);
        Question question = new Question();
        question.number = obj.getInt("n");
        question.questionText = obj.getString("q");
        question.option1 = obj.getString("o1");
        question.option2 = obj.getString("o2");
        question.option3 = obj.getString("o3");
        question.option4 = obj.getString("o4");
        question.answer = obj.getInt("an");
        questions.add(question);
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      showDataError();
      return false;
    }
  }

  private boolean isAnswerMode() {
    return (state == 2);
  }

  private boolean isRefused() {
    return (state == 3);
  }

  /**
   * Resets selectedAnswer to the prompt entry before the listener is attached, so saving without
   * picking anything stores 0, which counts as unanswered.
   */
  private void setupSpinner(Spinner spinner) {
    selectedAnswer = 0;
    final String[] optionArrays = { "点击选择答案", "选项1", "选项2", "选项3", "选项4"
    };
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        android.R.layout.simple_spinner_item, optionArrays);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    spinner.setPrompt("点击选择答案");
    spinner.setSelection(0, true);
    spinner.setOnItemSelectedListener(new PracticeShowSelectionListener(this));
    // Restores the previously chosen option when the dialog is reopened.
    if (!isAnswerMode()) {
      if (currentQuestion != null) {
        spinner.setSelection(currentQuestion.chosen, true);
      }
    }
  }

  /**
   * Builds the answer dialog for currentQuestion; in answer mode the spinner and save button are
   * hidden and the right answer is shown, otherwise the right-answer row is hidden and the spinner
   * is set up.
   */
  private View buildQuestionDialogView() {
    LinearLayout questionLayout = (LinearLayout) getLayoutInflater()
                                        .inflate(R.layout.practice_show_question_dlg, null);
    TextView questionView = (TextView) questionLayout
                                .findViewById(R.id.question_show_dlg_question_tv);
    TextView op1 = (TextView) questionLayout
                       .findViewById(R.id.question_show_dlg_op1_tv);
    TextView op2 = (TextView) questionLayout
                       .findViewById(R.id.question_show_dlg_op2_tv);
    TextView op3 = (TextView) questionLayout
                       .findViewById(R.id.question_show_dlg_op3_tv);
    TextView op4 = (TextView) questionLayout
                       .findViewById(R.id.question_show_dlg_op4_tv);
    Spinner spinner = (Spinner) questionLayout
                          .findViewById(R.id.question_show_dlg_answer_sp);
    LinearLayout saveLayout = (LinearLayout) questionLayout
                                  .findViewById(R.id.question_show_dlg_save_ll);
    LinearLayout closeLayout = (LinearLayout) questionLayout
                                   .findViewById(R.id.question_show_dlg_close_ll);
    LinearLayout answerLayout = (LinearLayout) questionLayout
                                    .findViewById(R.id.question_show_dlg_answer_ll);
    LinearLayout rAnswerLayout = (LinearLayout) questionLayout
                                     .findViewById(R.id.question_show_dlg_r_answer_ll);
    TextView rightAnswer = (TextView) questionLayout
                               .findViewById(R.id.question_show_dlg_right_answer_tv);

    saveLayout.setOnClickListener(new PracticeShowSaveClickListener(this));
    closeLayout.setOnClickListener(new PracticeShowQuestionCloseClickListener(this));

    if (currentQuestion != null) {
      questionView.setText(currentQuestion.questionText);
      op1.setText(currentQuestion.option1);
      op2.setText(currentQuestion.option2);
      op3.setText(currentQuestion.option3);
      op4.setText(currentQuestion.option4);
    }
    if (isAnswerMode()) {
      answerLayout.setVisibility(View.GONE);
      saveLayout.setVisibility(View.GONE);
      // Example: answer 3 and chosen 2 gives "选项3  (我答:选项2)"; with chosen 0 or -1 only "选项3" is
      // shown.
      String text = "选项" + currentQuestion.answer;
      if (currentQuestion.chosen > 0) {
        text += "  (我答:选项" + currentQuestion.chosen + ")";
      }
      rightAnswer.setText(text);
    } else {
      setupSpinner(spinner);
      rAnswerLayout.setVisibility(View.GONE);
    }
    return questionLayout;
  }

  /**
   * The statistics link is only made clickable in answer mode; in other states the view keeps its
   * layout text and has no listener.
   */
  private void setupStaticLink() {
    if (isAnswerMode()) {
      staticView.setText("查看答题统计");
      staticView.setOnClickListener(new PracticeShowStaticClickListener(this));
    }
  }

  /**
   * Counts questions whose chosen value is at least 1, so both -1 (never answered) and 0 (saved on
   * the prompt entry) are left out.
   */
  private int countAnswered() {
    int count = 0;
    int questionCount = questions.size();
    for (int i = 0; i < questionCount; ++i) {
      Question question = questions.get(i);
      if (question.chosen > 0) {
        count += 1;
      }
    }
    return count;
  }

  /**
   * Order matters: the chosen value is stored first so the list refresh and the answered count
   * both see it, then the dialog closes and the submit button follows the count.
   */
  final void saveAnswer() {
    if (currentQuestion != null) {
      currentQuestion.chosen = selectedAnswer;
    }
    refreshQuestions();
    dismissQuestionDialog();
    if (countAnswered() > 0) {
      showSubmitButton();
    } else {
      hideSubmitButton();
    }
  }

  final void dismissQuestionDialog() {
    if (questionDialog != null) {
      questionDialog.dismiss();
    }
  }

  private void showQuestionDialog() {
    questionDialog = new Dialog(this, R.style.qustionInputDialog);
    questionDialog.setContentView(buildQuestionDialogView());
    Window dialogWindow = questionDialog.getWindow();
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);// 将属性设置给窗体
    questionDialog.show();// 显示对话框
  }

  /**
   * An index at or past the list size keeps the previous currentQuestion, and the dialog still
   * opens for it.
   */
  final void openQuestion(int index) {
    if (index < questions.size()) {
      currentQuestion = questions.get(index);
    }
    showQuestionDialog();
  }

  /**
   * Packs the first five chosen values as u_a1 to u_a5 and the number of matches as u_s. Example:
   * answers [2,1,4] with chosen [2,3,-1] give u_s=1, u_a1=2, u_a2=3, u_a3=-1, u_a4=0, u_a5=0,
   * since absent questions get 0 and an unanswered one sends its -1.
   */
  private String buildAnswerParams() {// 统计 用户答案 和 答对题数
    int answer1 = 0;
    int answer2 = 0;
    int answer3 = 0;
    int answer4 = 0;
    int answer5 = 0;
    int rightCount = 0;
    int questionCount = questions.size();
    if (questionCount >= 1) {
      answer1 = questions.get(0).chosen;
    }
    if (questionCount >= 2) {
      answer2 = questions.get(1).chosen;
    }
    if (questionCount >= 3) {
      answer3 = questions.get(2).chosen;
    }
    if (questionCount >= 4) {
      answer4 = questions.get(3).chosen;
    }
    if (questionCount >= 5) {
      answer5 = questions.get(4).chosen;
    }
    for (int i = 0; i < questionCount; ++i) {
      Question question = questions.get(i);
      if (question.chosen == question.answer) {
        rightCount = rightCount + 1;
      }
    }
    // Title and bz go into the string raw; the caller encodes the whole string afterwards.
    String param = "p_id=" + practiceId + "&p_title=" + title + "&p_bz=" +
                       bz + "&p_e_t=" + endTime;
    param += ("&u_s=" + rightCount + "&u_a1=" + answer1 + "&u_a2=" + answer2 + "&u_a3=" +
                  answer3);
    param += ("&u_a4=" + answer4 + "&u_a5=" + answer5);
    return param;
  }

  // 统计 用户答案 和 答对题数
  private String buildUpdateParams() {
    int answer1 = 0;
    int answer2 = 0;
    int answer3 = 0;
    int answer4 = 0;
    int answer5 = 0;
    int rightCount = 0;
    int questionCount = questions.size();
    if (questionCount >= 1) {
      answer1 = questions.get(0).chosen;
    }
    if (questionCount >= 2) {
      answer2 = questions.get(1).chosen;
    }
    if (questionCount >= 3) {
      answer3 = questions.get(2).chosen;
    }
    if (questionCount >= 4) {
      answer4 = questions.get(3).chosen;
    }
    if (questionCount >= 5) {
      answer5 = questions.get(4).chosen;
    }
    for (int i = 0; i < questionCount; ++i) {
      Question question = questions.get(i);
      if (question.chosen == question.answer) {
        rightCount = rightCount + 1;
      }
    }
    String param = "p_id=" + practiceId + "&p_e_t=" + endTime;
    param += ("&u_s=" + rightCount + "&u_a1=" + answer1 + "&u_a2=" + answer2 + "&u_a3=" +
                  answer3);
    param += ("&u_a4=" + answer4 + "&u_a5=" + answer5);
    return param;
  }

  // 正确答案参数，缺少的题目记为0
  private String buildStaticParams() {
    int answer1 = 0;
    int answer2 = 0;
    int answer3 = 0;
    int answer4 = 0;
    int answer5 = 0;
    int questionCount = questions.size();
    if (questionCount >= 1) {
      rightAnswer1 = questions.get(0).answer;
      answer1 = rightAnswer1;
    }
    if (questionCount >= 2) {
      rightAnswer2 = questions.get(1).answer;
      answer2 = rightAnswer2;
    }
    if (questionCount >= 3) {
      rightAnswer3 = questions.get(2).answer;
      answer3 = rightAnswer3;
    }
    if (questionCount >= 4) {
      rightAnswer4 = questions.get(3).answer;
      answer4 = rightAnswer4;
    }
    if (questionCount >= 5) {
      rightAnswer5 = questions.get(4).answer;
      answer5 = rightAnswer5;
    }
    String param = "p_id=" + practiceId + "&a1=" + answer1 + "&a2=" + answer2;
    return param + ("&a3=" + answer3 + "&a4=" + answer4 + "&a5=" + answer5);
  }

  final void submitAnswers() {
    // ensureLoggedIn is handed this activity and decides whether to go on; when it returns false
    // nothing is sent.
    if (!SessionManager.ensureLoggedIn(this)) {
      return;
    }
    // A first submission and a resubmission both use task 1, so onUpdateSucceed handles the reply
    // in either case.
    if (hasAnswered) {
      postUpdate();
    } else {
      postAnswer();
    }
  }

  private void postAnswer() {
    // request p_id,p_title,p_bz,p_e_t,u_s,u_a1,u_a2,u_a3,u_a4,u_a5
    String url = RequestHelper.getAnswerUrl();
    String param = buildAnswerParams();
    String encodedParam = RequestHelper.encodeParams(param);
    if (encodedParam == null) {
      Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
    } else {
      Log.v("test", "answer " + url + "," + encodedParam);
      startLoadWithDialog(1, url, encodedParam, "正在提交...");
    }
  }

  // 用户答过 再次提交 答案
  private void postUpdate() {
    String url = RequestHelper.getUpdateAnswerUrl();
    String param = buildUpdateParams();
    String encodedParam = RequestHelper.encodeParams(param);
    if (encodedParam == null) {
      Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
    } else {
      Log.v("test", "update " + url + "," + encodedParam);
      startLoadWithDialog(1, url, encodedParam, "正在提交...");
    }
  }

  final void dismissStaticDialog() {
    if (staticDialog != null) {
      staticDialog.dismiss();
    }
  }

  /**
   * Fills the statistics dialog from the counters set by onStaticSucceed; the per-question lines
   * stop at the number of loaded questions, while all six score lines are always shown.
   */
  private View buildStaticDialogView() {
    LinearLayout staticLayout = (LinearLayout) getLayoutInflater()
                                        .inflate(R.layout.practice_static_dlg, null);
    TextView allView = (TextView) staticLayout
                           .findViewById(R.id.practice_s_dlg_t_answers_tv);
    TextView staticView1 = (TextView) staticLayout
                               .findViewById(R.id.practice_s_dlg_s_s1_tv);
    TextView staticView2 = (TextView) staticLayout
                               .findViewById(R.id.practice_s_dlg_s_s2_tv);
    LinearLayout closeLayout = (LinearLayout) staticLayout
                                   .findViewById(R.id.practice_s_dlg_close_ll);
    closeLayout.setOnClickListener(new PracticeShowStaticCloseClickListener(this));

    String text = "";
    String stats1 = "";
    String stats2 = "";
    text = "答题人数：" + totalAnswerers;
    stats1 = "答对5个题的共" + statCount5 + "人\n";
    stats1 += ("答对4个题的共" + statCount4 + "人\n");
    stats1 += ("答对3个题的共" + statCount3 + "人\n");
    stats1 += ("答对2个题的共" + statCount2 + "人\n");
    stats1 += ("答对1个题的共" + statCount1 + "人\n");
    stats1 += ("答对0个题的共" + statCount0 + "人\n");

    int questionCount = questions.size();
    if (questionCount >= 1) {
      stats2 += ("答对第1题的共" + rightCount1 + "人\n");
    }
    if (questionCount >= 2) {
      stats2 += ("答对第2题的共" + rightCount2 + "人\n");
    }
    if (questionCount >= 3) {
      stats2 += ("答对第3题的共" + rightCount3 + "人\n");
    }
    if (questionCount >= 4) {
      stats2 += ("答对第4题的共" + rightCount4 + "人\n");
    }
    if (questionCount >= 5) {
      stats2 += ("答对第5题的共" + rightCount5 + "人\n");
    }
    allView.setText(text);
    staticView1.setText(stats1);
    staticView2.setText(stats2);
    return staticLayout;
  }

  private void openShowAnswerStatic() {
    // Must run before the r_r extras are added, because it is what assigns rightAnswer1 to
    // rightAnswer5.
    String param = buildStaticParams();
    Intent intent=new Intent(this, ShowAnswerStatic.class);
    intent.putExtra("p_id",practiceId);
    intent.putExtra("q_count",questions.size());
    intent.putExtra("param",param);
    intent.putExtra("r_r1",rightAnswer1);
    intent.putExtra("r_r2",rightAnswer2);
    intent.putExtra("r_r3",rightAnswer3);
    intent.putExtra("r_r4",rightAnswer4);
    intent.putExtra("r_r5",rightAnswer5);
    startActivity(intent);
  }

  final void showStatic() {// 跳转到统计界面
    openShowAnswerStatic();
  }

  private void showStaticDialog() {
    staticDialog = new Dialog(this, R.style.qustionInputDialog);
    staticDialog.setContentView(buildStaticDialogView());
    Window dialogWindow = staticDialog.getWindow();
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);// 将属性设置给窗体
    staticDialog.show();// 显示对话框
  }

  /**
   * Reply to task 2: on code 0 every counter is read before the dialog opens, so a missing key
   * leaves the dialog closed and shows the data-error toast; other codes go to the session manager
   * first.
   */
  private void onStaticSucceed() {
    try {
      Log.v("test", "onStaticSucced ans:" + getResult());
      JSONObject result = new JSONObject(getResult());
      int code = result.getInt("r_code");
      if (code != 0) {
        // handleLoginCode returning false means the code was not a login case, so a generic error
        // is shown instead.
        if (!SessionManager.handleLoginCode(code, this)) {
          showDataError();
        }
      } else {
        totalAnswerers = result.getInt("t_as");
        statCount0 = result.getInt("s_0");
        statCount1 = result.getInt("s_1");
        statCount2 = result.getInt("s_2");
        statCount3 = result.getInt("s_3");
        statCount4 = result.getInt("s_4");
        statCount5 = result.getInt("s_5");
        rightCount1 = result.getInt("r_1");
        rightCount2 = result.getInt("r_2");
        rightCount3 = result.getInt("r_3");
        rightCount4 = result.getInt("r_4");
        rightCount5 = result.getInt("r_5");
        loaded = true;
        showStaticDialog();
      }
    } catch (Exception e) {
      e.printStackTrace();
      showDataError();
    }
  }

  private void onDeleteSucceed() {
    try {
      Log.v("test", "onDeleteSucced ans:" + getResult());
      JSONObject result = new JSONObject(getResult());
      int code = result.getInt("r_code");
      if (code != 0) {
        if (!SessionManager.handleLoginCode(code, this)) {
          showDataError();
        }
      } else {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        // Sets the deleted flag in AppState before finish.
        AppState.setPracticeDeleted();
        finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
      showDataError();
    }
  }

  private void showRefuseNote(String content){
    AlertDialog.Builder builder=new AlertDialog.Builder(this);
    builder.setMessage(content);
    builder.setPositiveButton("确定",null).show();
  }

  /**
   * Reply to task 4; the p_note text is shown in a plain dialog with a single confirm button.
   */
  private void onQuerySucceed() {
    try {
      Log.v("test", "onQuerySucced ans:" + getResult());
      JSONObject result = new JSONObject(getResult());
      int code = result.getInt("r_code");
      if (code != 0) {
        if (!SessionManager.handleLoginCode(code, this)) {
          showDataError();
        }
      } else {
        showRefuseNote(result.getString("p_note"));
      }
    } catch (Exception e) {
      e.printStackTrace();
      showDataError();
    }
  }

  /**
   * Any failed task, whatever its id, ends in the same data-error toast.
   */
  @Override
  protected void onFailed(int taskId) {
    showDataError();
  }

  @Override
  protected void onLoaded(int taskId) {
    if (taskId == 0) {
      onDetailSucceed();
    } else if (taskId == 1) {
      onUpdateSucceed();
    } else if (taskId == 2) {
      onStaticSucceed();
    }
    if (taskId==3){
      onDeleteSucceed();
    }
    if (taskId==4){
      onQuerySucceed();
    }
  }

  // 解析已提交的答案，填入各题的所选选项
  private void parseAnswerKey() {
    hasAnswered = false;
    try {
      String[] answers = answerKey.split("#");
      if (answers.length != questionCount) {
        return;
      }
      if (questions.size() > questionCount) {
        return;
      }
      // With fewer than five questions only the leading pieces are used; the rest of the key is
      // ignored.
      for (int i = 0; i < questions.size(); ++i) {
        questions.get(i).chosen = Integer.parseInt(answers[i]);
      }
    } catch (Exception e) {
      e.printStackTrace();
      hasAnswered = false;
      return;
    }
    hasAnswered = true;
  }

  private void showRefuseLayout(){
    if (isRefused()) {
      refuseNoteLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Reply to task 0: fields are copied first, and only after all keys parse are the title, bz and
   * questions shown; any parse error returns before the screen is touched.
   */
  private void onDetailSucceed() {
    try {
      JSONObject result = new JSONObject(getResult());
      int code = result.getInt("r_code");
      if (code != 0) {
        if (!SessionManager.handleLoginCode(code, this)) {
          showDataError();
        }
        return;
      }
      practiceId = result.getInt("p_id");
      // The author id in the reply is read but not stored; userId keeps the value from the intent.
      result.getString("u_id");
      title = result.getString("p_title");
      bz = result.getString("p_bz");
      bzParam = result.getString("p_bz_param");
      content = result.getString("p_content");
      answerKey = result.getString("p_ans");
      endTime = result.getLong("p_e_time");
      state = result.getInt("p_flag");
    } catch (Exception e) {
      e.printStackTrace();
      showDataError();
      return;
    }
    showTitle();
    showBz();
    // The answer key can only be applied once the questions exist, and the refresh after it makes
    // the list show the restored answers.
    if (parseQuestions()) {
      parseAnswerKey();
      refreshQuestions();
      setupStaticLink();

    }
    // Runs even when question parsing fails, so a refused practice still shows its note bar.
    showRefuseLayout();
  }

  private void showAnswerSuccess() {
    AlertDialog.Builder dlg = new AlertDialog.Builder(this);
    dlg.setMessage("答题成功，截止日期前都可以修改再次提交");
    // The confirm button's listener is given this activity.
    dlg.setPositiveButton("确定", new PracticeShowConfirmListener(this));
    dlg.show();
  }

  private void onUpdateSucceed() {
    try {
      Log.v("test", "update ans:" + getResult());
      JSONObject result = new JSONObject(getResult());
      int code = result.getInt("r_code");
      Log.v("test", "r c" + code);
      if (code != 0) {
        // Code 9 gets its own toast (answering has ended) and is never passed to the login
        // handler.
        if (code == 9) {
          Toast.makeText(this, "答题已结束", Toast.LENGTH_SHORT).show();
        } else if (!SessionManager.handleLoginCode(code, this)) {
          showDataError();
        }
      } else {
        showAnswerSuccess();
      }
    } catch (Exception e) {
      e.printStackTrace();
      showDataError();
    }
  }

  @Override
  protected void onFailedExtra(int taskId) {

  }

  @Override
  protected void onLoadedExtra(int taskId) {

  }

  /**
   * One parsed question; number and text come from n and q, options from o1 to o4, the correct
   * option from an.
   */
  class Question {
    int number = 0;
    String questionText = "";
    String option1 = "";
    String option2 = "";
    String option3 = "";
    String option4 = "";
    int answer = 0;
    /**
     * Starts at -1; parseAnswerKey or saveAnswer can set it to 0, which also reads as unanswered
     * everywhere values below 1 are checked.
     */
    int chosen = -1;// 所选选项，未答时小于1
  }

  /**
   * Reads the activity's questions list directly, so refreshQuestions must be called after that
   * list or a chosen value changes.
   */
  class QuestionAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return questions.size();
    }

    @Override
    public Object getItem(int position) {
      // Items are never fetched through getItem; getView reads questions by position instead.
      return null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    /**
     * Inflates a new row on every call instead of reusing convertView, so each row always reflects
     * the current question state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {// item 布局加载
      LinearLayout questionLayout = (LinearLayout) getLayoutInflater()
                                          .inflate(R.layout.practice_show_question_list_item, null);
      TextView titleView = (TextView) questionLayout
                               .findViewById(R.id.question_show_list_item_qtitle_tv);
      TextView stateView = (TextView) questionLayout
                               .findViewById(R.id.question_show_list_item_qstate_tv);
      if (position < questions.size()) {
        Question question = questions.get(position);
        titleView.setText(question.number + ". " + question.questionText);
        String text = "";
        // Grey is the default; only a correct answer in answer mode turns the status blue.
        stateView.setTextColor(Color.rgb(128, 128, 128));
        if (isAnswerMode()) {
          // In answer mode a match is checked before the chosen value, so an unanswered question
          // whose answer field is also -1 or 0 would read as correct.
          if (question.chosen == question.answer) {
            text = "答对";
            stateView.setTextColor(Color.rgb(31, 186, 243));
          } else if (question.chosen > 0) {
            text = "答错";
          } else {
            text = "未答";
          }
        } else {
          // Outside answer mode the correct answer is never revealed: the row shows "未答" for
          // chosen below 1, otherwise "答:" and the chosen option number.
          if (question.chosen < 1) {
            text="未答";
          } else {
            text = "答:" + question.chosen;
          }
        }
        stateView.setText(text);
      }
      return questionLayout;
    }

  }
}
