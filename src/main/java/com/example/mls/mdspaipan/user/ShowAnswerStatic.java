/*
 * Reads the practice id, question count, request body and per-question answers from the launching
 * Intent, then loads the counts through LoadingActivity with request index 0. onLoaded parses the
 * JSON reply into totalAnswerers, scoreCounts and rightCounts, and showRows turns those into the
 * text rows behind the two ArrayAdapters. Row taps open DtUserListView with flag 1 and a score, or
 * with flag 2, a question number and its right answer, so the row order in showRows and the index
 * arithmetic in the open methods must stay in step.
 */
package com.example.mls.mdspaipan.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.LoadingActivity;
import com.example.mls.mdspaipan.Util.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 答题统计 of one practice: the number of answerers, how many got N questions right and how many
 * got question N right. A row opens the users it counts (DtUserListView).
 */
public class ShowAnswerStatic extends LoadingActivity {

    /**
     * -1 marks a missing p_id extra; loadStatistics refuses to send a request while it is
     * negative.
     */
    int practiceId = -1;
    /**
     * Caps the number of question rows; a value above 5 still gives at most 5 rows, because the
     * arrays hold five entries.
     */
    int questionCount = 0;
    /**
     * Request body handed to startLoadWithDialog; getStringExtra leaves it null when the extra is
     * absent, and loadStatistics rejects that.
     */
    String param = "";
    /** the right answer of each question, -1 when there is none */
    int[] rightAnswers = new int[5];

    int totalAnswerers = 0;
    /** scoreCounts[k]: users with k right answers */
    int[] scoreCounts = new int[6];
    /** rightCounts[i]: users right on question i+1 */
    int[] rightCounts = new int[5];

    TextView totalTv;
    ArrayList<String> scoreRows = new ArrayList<String>();
    ArrayList<String> questionRows = new ArrayList<String>();
    ArrayAdapter<String> scoreAdapter;
    ArrayAdapter<String> questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_answer_static);
        Intent intent = getIntent();
        if (intent != null) {
            practiceId = intent.getIntExtra("p_id", -1);
            questionCount = intent.getIntExtra("q_count", 0);
            param = intent.getStringExtra("param");
            // Reads r_r1 to r_r5 into indices 0 to 4; any missing extra leaves -1 for that
            // question.
            for (int i = 0; i < 5; i++) {
                rightAnswers[i] = intent.getIntExtra("r_r" + (i + 1), -1);
            }
        }
        totalTv = (TextView) findViewById(R.id.show_answer_static_total_tv);
        ListView scoreList = (ListView) findViewById(R.id.show_answer_static_score_lv);
        ListView questionList = (ListView) findViewById(R.id.show_answer_static_question_lv);
        scoreAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, scoreRows);
        questionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, questionRows);
        scoreList.setAdapter(scoreAdapter);
        questionList.setAdapter(questionAdapter);
        scoreList.setOnItemClickListener(new ShowAnswerScoreItemClickListener(this));
        questionList.setOnItemClickListener(new ShowAnswerQuestionItemClickListener(this));
        findViewById(R.id.show_answer_static_back_iv).setOnClickListener(new ShowAnswerCloseClickListener(this));
        findViewById(R.id.show_answer_static_refresh_tv).setOnClickListener(new ShowAnswerRefreshClickListener(this));
        // The first load runs only after the views and adapters exist, because onLoaded's showRows
        // writes into them.
        loadStatistics();
    }

    /** (Re)loads the statistics. */
    final void loadStatistics() {
        if (practiceId < 0 || param == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = apiClient.getStaticSinglePracticeUrl();
        Log.v("test", url + "," + param);
        // Index 0 is the request id that LoadingActivity passes back to onLoaded or onFailed; this
        // class starts no other request.
        startLoadWithDialog(0, url, param, "正在获取...");
    }

    final void closePage() {
        finish();
    }

    /** A score row: rows run from 5 right down to 0 right. */
    final void openScoreUsers(int position) {
        Intent intent = new Intent(this, DtUserListView.class);
        intent.putExtra("flag", 1);
        intent.putExtra("p_id", practiceId);
        // Position 0 gives p_s 5 and position 5 gives p_s 0, which undoes the descending order
        // used in showRows.
        intent.putExtra("p_s", 5 - position);
        startActivity(intent);
    }

    /** A question row: rows run from question 1. */
    final void openQuestionUsers(int position) {
        Intent intent = new Intent(this, DtUserListView.class);
        intent.putExtra("flag", 2);
        intent.putExtra("p_id", practiceId);
        intent.putExtra("p_n", position + 1);
        // showRows never makes more than 5 question rows, so position stays below the length of
        // rightAnswers.
        intent.putExtra("r_r", rightAnswers[position]);
        startActivity(intent);
    }

    private void showRows() {
        totalTv.setText("答题人数：" + totalAnswerers);
        scoreRows.clear();
        // Always six rows, counting down, e.g. the first row reads scoreCounts[5] and the last
        // reads scoreCounts[0].
        for (int k = 5; k >= 0; k--) {
            scoreRows.add("答对" + k + "个题的共" + scoreCounts[k] + "人");
        }
        questionRows.clear();
        // Shows min(questionCount, 5) rows; with questionCount 3 only questions 1 to 3 appear,
        // even though rightCounts holds five values.
        for (int i = 0; i < questionCount && i < 5; i++) {
            questionRows.add("答对第" + (i + 1) + "题的共" + rightCounts[i] + "人");
        }
        // The adapters wrap scoreRows and questionRows themselves, so filling those lists in place
        // and then notifying is enough to redraw.
        scoreAdapter.notifyDataSetChanged();
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoaded(int index) {
        try {
            JSONObject result = new JSONObject(getResult());
            int code = result.getInt("r_code");
            // On a non-zero r_code, SessionManager gets the first chance to handle it; the generic
            // toast appears only when it returns false, and no counts change in either case.
            if (code != 0) {
                if (!SessionManager.handleLoginCode(code, this)) {
                    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            totalAnswerers = result.getInt("t_as");
            // Expects the keys s_0 to s_5 and r_1 to r_5; a missing key throws, so arrays can be
            // left partly overwritten, but showRows is skipped and the screen keeps its old rows.
            for (int k = 0; k <= 5; k++) {
                scoreCounts[k] = result.getInt("s_" + k);
            }
            for (int i = 0; i < 5; i++) {
                rightCounts[i] = result.getInt("r_" + (i + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when every key parsed, so the rows are never rebuilt from a half-read
        // reply.
        showRows();
    }

    @Override
    protected void onFailed(int index) {
        Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty: nothing in this class starts an extra load.
     */
    @Override
    protected void onLoadedExtra(int index) {
    }

    @Override
    protected void onFailedExtra(int index) {
    }
}
