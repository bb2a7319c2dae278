/*
 * Shows a birth chart's summary with ten note fields, and lets the user save edits to a collected
 * case, add the chart to the collection, or post it for sharing. onCreate loads the collected
 * record when GlobalSettings.fromCollection is set, fills the fields and builds the sex, date and
 * time text from GlobalSettings. The title action goes through onActionClick, which picks a
 * confirm dialog by AppState. saveChanges writes trimmed field text back into the loaded record,
 * while collectNote builds a fresh record from the untrimmed text and the chart settings. Sharing
 * posts through uploadNote, whose message codes NoteHandler turns into a failure toast, the share
 * bookkeeping or the login screen.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.AccountState;
import com.example.mls.mdspaipan.Util.UserDbHelper;
import com.example.mls.mdspaipan.Util.ServerApi;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class EditableUserNote extends Activity {
    /**
     * The case on screen. onCreate sets it only when the screen was opened from the collection,
     * and buildUserNote replaces it with a new record.
     */
    CollectedCase record;
    ImageView backIcon;
    ImageView collectionIcon;
    TextView detailToggle;
    LinearLayout detailLayout;
    /**
     * Kept in step with the toggle text and the layout visibility by toggleDetail and fillFields.
     */
    boolean detailExpanded = false;
    EditText nameEdit;
    EditText familyEdit;
    EditText educationEdit;
    EditText professionEdit;
    EditText marriageEdit;
    EditText richEdit;
    EditText luckEdit;
    EditText liuyearEdit;
    EditText otherEdit;
    EditText analysizeEdit;
    /**
     * Holds the last text read by readFields or buildUserNote. buildJsonParams and uploadNote send
     * these values, so one of those readers must run first.
     */
    String nameText = "";
    String familyText = "";
    String educationText = "";
    String professionText = "";
    String marriageText = "";
    String richText = "";
    String luckText = "";
    String liuyearText = "";
    String otherText = "";
    String analysizeText = "";
    /**
     * Row id returned by insertUserRecord, where a negative value means the insert failed.
     * onShareSuccess overwrites it with the listed record's id when the case came from the
     * collection.
     */
    long savedId = 0;
    boolean pendingUpload = false;
    boolean busy = false;
    AlertDialog.Builder dialogBuilder = null;
    /**
     * Created together with the activity, so its messages are handled on the main thread.
     * uploadNote reports its outcome through it.
     */
    NoteHandler messageHandler = new NoteHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_note_ly);
        // Reset on every open. saveChanges sets it to 1 after a successful update.
        GlobalSettings.nameChanged = 0;
        if (GlobalSettings.fromCollection) {
            // collectionIndex is the index into the collection list. record stays null when
            // the screen was not opened from the collection.
            this.record = UserCollectionListForm.records.get(GlobalSettings.collectionIndex);
        }
        this.backIcon = (ImageView) findViewById(R.id.note_view_title_back_iv);
        this.collectionIcon = (ImageView) findViewById(R.id.note_view_title_collection_tv);
        TextView bzTimeView = (TextView) findViewById(R.id.edit_collection_u_bothtime_tv);
        TextView sexNumView = (TextView) findViewById(R.id.edit_collection_u_sex_tv);
        this.detailToggle = (TextView) findViewById(R.id.edit_collection_show_add_note_tv);
        this.detailLayout = (LinearLayout) findViewById(R.id.edit_collection_detail_input_ll);
        // The detail section starts collapsed, and fillFields may expand it.
        this.detailLayout.setVisibility(View.GONE);
        this.detailToggle.setText("展开详情>>");
        this.nameEdit = (EditText) findViewById(R.id.edit_collection_u_name_et);
        this.familyEdit = (EditText) findViewById(R.id.edit_collection_u_familly_et);
        this.educationEdit = (EditText) findViewById(R.id.edit_collection_u_education_et);
        this.professionEdit = (EditText) findViewById(R.id.edit_collection_u_profession_et);
        this.marriageEdit = (EditText) findViewById(R.id.edit_collection_u_marrage_et);
        this.richEdit = (EditText) findViewById(R.id.edit_collection_u_rich_et);
        this.luckEdit = (EditText) findViewById(R.id.edit_collection_u_luck_et);
        this.liuyearEdit = (EditText) findViewById(R.id.edit_collection_u_liuyear_et);
        this.otherEdit = (EditText) findViewById(R.id.edit_collection_u_other_et);
        this.analysizeEdit = (EditText) findViewById(R.id.edit_collection_u_analysize_et);
        // Name starts from the userName value; fillFields overwrites it when the record has a
        // non-empty name.
        this.nameEdit.setText(GlobalSettings.userName);
        // Must come after the findViewById calls and the userName default, because it writes into
        // the EditTexts and may expand the detail section.
        fillFields();
        this.backIcon.setOnClickListener(new EditableUserNoteBackClickListener(this));
        this.collectionIcon.setOnClickListener(new EditableUserNoteActionClickListener(this));
        // Holds only the place suffix, a full-width comma plus birthPlace, or stays empty when
        // birthPlace is null or empty. For example, sex 1 with birthPlace P shows 男，P.
        String birthdayDisplay = "";
        if (GlobalSettings.birthPlace != null && GlobalSettings.birthPlace.length() > 0) {
            birthdayDisplay = "，" + GlobalSettings.birthPlace;
        }
        // sex 1 shows 男 and any other value shows 女.
        if (GlobalSettings.sex == 1) {
            sexNumView.setText("男" + birthdayDisplay);
        } else {
            sexNumView.setText("女" + birthdayDisplay);
        }
        String dateDisplay = "";
        // solarInput chooses the solar fields over the lunar ones. For example, solarYear
        // 1990, solarMonth 5 and solarDay 3 show 阳历1990年5月3日.
        if (GlobalSettings.solarInput) {
            dateDisplay = "阳历" + GlobalSettings.solarYear + "年" + GlobalSettings.solarMonth + "月" + GlobalSettings.solarDay + "日";
        } else {
            dateDisplay = "农历" + GlobalSettings.lunarYear + "年" + GlobalSettings.lunarMonth + "月" + GlobalSettings.lunarDay + "日";
        }
        // hourUnknown marks an unknown birth hour, so the hour and minute are left out of the text.
        if (GlobalSettings.hourUnknown) {
            bzTimeView.setText(dateDisplay + "，时辰不详");
        } else {
            // The date runs straight into the hour, so hour 8 and minute 30 after 阳历1990年5月3日 give
            // 阳历1990年5月3日8时30分.
            bzTimeView.setText(dateDisplay + GlobalSettings.hour + "时" + GlobalSettings.minute + "分");
        }
        this.detailToggle.setOnClickListener(new EditableUserNoteDetailClickListener(this));
    }

    /**
     * Flips between collapsed and expanded, updating the toggle text, the visibility and
     * detailExpanded together.
     */
    final void toggleDetail() {
        if (this.detailExpanded) {
            this.detailToggle.setText("展开详情>>");
            this.detailExpanded = false;
            this.detailLayout.setVisibility(View.GONE);
            return;
        }
        this.detailToggle.setText("收起详情>>");
        this.detailExpanded = true;
        this.detailLayout.setVisibility(View.VISIBLE);
    }

    final void exitScreen() {
        finish();
    }

    final void onActionClick() {
        // Collecting and sharing use one dialog whose prompt showActionDialog picks, and editing
        // gets the save dialog.
        if (AppState.isCollectingCase() || AppState.isSharingCase()) {
            showActionDialog();
        }
        if (AppState.isEditingNote()) {
            showSaveDialog();
        }
    }

    /**
     * Writes the edited fields into the loaded record and updates it by its own id. It needs the
     * record from onCreate, so it applies only when the screen came from the collection.
     */
    final void saveChanges() {
        // Must run before the update, because it copies the trimmed text into the record that
        // updateUserProfile receives.
        readFields();
        UserDbHelper userNoteTool = new UserDbHelper();
        boolean updated = userNoteTool.updateUserProfile(this.record, this.record.id);
        // On failure the screen stays open with 修改失败.
        if (!updated) {
            Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // nameChanged and userName change only on success, so a failed update leaves them as they
        // were.
        GlobalSettings.nameChanged = 1;
        GlobalSettings.userName = this.record.userName;
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Copies each non-empty record value into its field and leaves the others as they were. The
     * detail section expands when any of the eight fields from family to other has text, while
     * analysis fills its field but never triggers expansion. For example, a record with only
     * marriage set reaches count 1 and opens the section. Every string is read with length(), so
     * the record's text fields must not be null.
     */
    private void fillFields() {
        // Without a record, only the userName default set in onCreate stays in the name field.
        if (this.record == null) {
            Log.v("test", "userItem==null");
            return;
        }
        if (this.record.userName.length() > 0) {
            this.nameEdit.setText(this.record.userName);
        }
        int count = 0;
        if (this.record.family.length() > 0) {
            this.familyEdit.setText(this.record.family);
            count = 1;
        }
        if (this.record.educational.length() > 0) {
            this.educationEdit.setText(this.record.educational);
            count++;
        }
        if (this.record.profession.length() > 0) {
            this.professionEdit.setText(this.record.profession);
            count++;
        }
        if (this.record.marriage.length() > 0) {
            this.marriageEdit.setText(this.record.marriage);
            count++;
        }
        if (this.record.rich.length() > 0) {
            this.richEdit.setText(this.record.rich);
            count++;
        }
        if (this.record.luck.length() > 0) {
            this.luckEdit.setText(this.record.luck);
            count++;
        }
        if (this.record.liuyear.length() > 0) {
            this.liuyearEdit.setText(this.record.liuyear);
            count++;
        }
        if (this.record.other.length() > 0) {
            this.otherEdit.setText(this.record.other);
            count++;
        }
        if (this.record.analysis.length() > 0) {
            this.analysizeEdit.setText(this.record.analysis);
        }
        if (count > 0) {
            this.detailToggle.setText("收起详情>>");
            this.detailLayout.setVisibility(View.VISIBLE);
            this.detailExpanded = true;
        }
    }

    /**
     * Trims every field and writes it into the existing record, which keeps its id and chart data.
     * It needs a non-null record.
     */
    private void readFields() {
        this.nameText = this.nameEdit.getEditableText().toString().trim();
        this.familyText = this.familyEdit.getEditableText().toString().trim();
        this.educationText = this.educationEdit.getEditableText().toString().trim();
        this.professionText = this.professionEdit.getEditableText().toString().trim();
        this.marriageText = this.marriageEdit.getEditableText().toString().trim();
        this.richText = this.richEdit.getEditableText().toString().trim();
        this.luckText = this.luckEdit.getEditableText().toString().trim();
        this.liuyearText = this.liuyearEdit.getEditableText().toString().trim();
        this.otherText = this.otherEdit.getEditableText().toString().trim();
        this.analysizeText = this.analysizeEdit.getEditableText().toString().trim();
        this.record.userName = this.nameText;
        this.record.family = this.familyText;
        this.record.educational = this.educationText;
        this.record.profession = this.professionText;
        this.record.marriage = this.marriageText;
        this.record.rich = this.richText;
        this.record.luck = this.luckText;
        this.record.liuyear = this.liuyearText;
        this.record.other = this.otherText;
        this.record.analysis = this.analysizeText;
    }

    /**
     * Replaces record with a new CollectedCase filled from the untrimmed field text and the
     * current GlobalSettings chart. This also refreshes the text fields that uploadNote and
     * buildJsonParams send later.
     */
    private void buildUserNote() {
        this.record = new CollectedCase();
        this.nameText = this.nameEdit.getEditableText().toString();
        this.familyText = this.familyEdit.getEditableText().toString();
        this.educationText = this.educationEdit.getEditableText().toString();
        this.professionText = this.professionEdit.getEditableText().toString();
        this.marriageText = this.marriageEdit.getEditableText().toString();
        this.richText = this.richEdit.getEditableText().toString();
        this.luckText = this.luckEdit.getEditableText().toString();
        this.liuyearText = this.liuyearEdit.getEditableText().toString();
        this.otherText = this.otherEdit.getEditableText().toString();
        this.analysizeText = this.analysizeEdit.getEditableText().toString();
        this.record.userName = this.nameText;
        this.record.family = this.familyText;
        this.record.educational = this.educationText;
        this.record.profession = this.professionText;
        this.record.marriage = this.marriageText;
        this.record.rich = this.richText;
        this.record.luck = this.luckText;
        this.record.liuyear = this.liuyearText;
        this.record.other = this.otherText;
        this.record.analysis = this.analysizeText;
        this.record.sex = GlobalSettings.sex;
        this.record.solarYear = GlobalSettings.solarYear;
        this.record.solarMonth = GlobalSettings.solarMonth;
        this.record.solarDay = GlobalSettings.solarDay;
        this.record.hour = GlobalSettings.hour;
        // An unknown hour is stored as -1 in place of the hour, and minute is still copied.
        if (GlobalSettings.hourUnknown) {
            this.record.hour = -1;
        }
        this.record.minute = GlobalSettings.minute;
        this.record.lunarYear = GlobalSettings.lunarYear;
        this.record.lunarMonth = GlobalSettings.lunarMonth;
        this.record.lunarDay = GlobalSettings.lunarDay;
        this.record.useSolarDate = GlobalSettings.solarInput;
        this.record.leapMonth = GlobalSettings.leapMonth;
        this.record.useRealTime = GlobalSettings.trueSolarTime;
        this.record.useZaowanZi = GlobalSettings.zaowanZi;
        this.record.summerTime = GlobalSettings.summerTime;
        // city is two parts joined by "#": city, or longitude when trueSolarByLongitude is set,
        // followed by birthPlace.
        this.record.city = GlobalSettings.city + "#" + GlobalSettings.birthPlace;
        // For example, city C with birthPlace P gives "C#P". With trueSolarByLongitude set and
        // longitude 116.4, the result is "116.4#P" instead.
        if (GlobalSettings.trueSolarByLongitude) {
            this.record.city = GlobalSettings.longitude + "#" + GlobalSettings.birthPlace;
        }
    }

    /**
     * Builds a fresh record from the screen. It then inserts that record when collecting and
     * starts the upload when sharing, and the two checks run separately.
     */
    final void collectNote() {
        buildUserNote();
        UserDbHelper userNoteTool = new UserDbHelper();
        if (AppState.isCollectingCase()) {
            this.savedId = userNoteTool.insertUserRecord(this.record);
            // A negative id from insertUserRecord means the insert failed. On success the counter
            // is bumped and the screen finishes.
            if (this.savedId < 0) {
                Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                AccountState.collectionAdded();
                finish();
            }
        }
        if (AppState.isSharingCase()) {
            startUploadThread();
        }
    }

    /**
     * Packs the nine detail texts from the last buildUserNote or readFields into a JSON string.
     * The name is left out because uploadNote passes nameText on its own. If a put throws, this
     * returns null, and uploadNote then stops.
     */
    private String buildJsonParams() {
        try {
            JSONObject json = new JSONObject();
            json.put("u_family", this.familyText);
            json.put("u_education", this.educationText);
            json.put("u_profession", this.professionText);
            json.put("u_marriage", this.marriageText);
            json.put("u_rich", this.richText);
            json.put("u_luck", this.luckText);
            json.put("u_liuyear", this.liuyearText);
            json.put("u_other", this.otherText);
            json.put("u_analysize", this.analysizeText);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void startUploadThread() {
        new EditableUserNoteUploadThread(this).start();
    }

    /**
     * Turns the chart booleans into 1/0 flags, encodes the lunar date and the note JSON, and posts
     * them with ServerApi.postParamsJson. The result goes to messageHandler as 222 on r_code 0 and
     * as 333 on failure. It relies on buildUserNote having set the text fields.
     */
    final void uploadNote() {
        int realTimeFlag;
        int leapFlag;
        int zaoFlag;
        int summerFlag;
        int hourIdx;
        int solarFlag = GlobalSettings.solarInput ? 1 : 0;
        if (GlobalSettings.trueSolarTime) {
            realTimeFlag = 1;
        } else {
            realTimeFlag = 0;
        }
        if (GlobalSettings.leapMonth) {
            leapFlag = 1;
        } else {
            leapFlag = 0;
        }
        if (GlobalSettings.zaowanZi) {
            zaoFlag = 1;
        } else {
            zaoFlag = 0;
        }
        if (GlobalSettings.summerTime) {
            summerFlag = 1;
        } else {
            summerFlag = 0;
        }
        // -1 marks an unknown hour, the same value buildUserNote stores.
        if (GlobalSettings.hourUnknown) {
            hourIdx = -1;
        } else {
            hourIdx = GlobalSettings.hour;
        }
        // For example, lunarYear 1990, lunarMonth 4 and lunarDay 9 give "1990#4#9".
        String lunarDate = GlobalSettings.lunarYear + "#" + GlobalSettings.lunarMonth + "#" + GlobalSettings.lunarDay;
        String noteJson = buildJsonParams();
        // A null here or from buildSampleInfoParams ends the upload with only a log line. No
        // message is sent, so no toast appears.
        if (noteJson == null) {
            Log.v("test", "u_bz_bz null");
            return;
        }
        Log.v("test", "up u_bz_bz:" + noteJson);
        ServerApi api = new ServerApi(this);
        String url = api.getUpSampleInfoUrl();
        // Sends GlobalSettings.city as it is, without the longitude substitution that
        // buildUserNote applies to record.city.
        String postParams = api.buildSampleInfoParams(SessionManager.getMobile(), this.nameText, GlobalSettings.sex, GlobalSettings.solarYear, GlobalSettings.solarMonth, GlobalSettings.solarDay, hourIdx, GlobalSettings.minute, lunarDate, solarFlag, realTimeFlag, GlobalSettings.city, leapFlag, zaoFlag, summerFlag, noteJson);
        if (postParams == null) {
            Log.v("test", "uploadurl_param null");
            return;
        }
        String responseStr = api.postParamsJson(url, postParams);
        // A null response counts as a network failure and is reported as 333.
        if (responseStr == null) {
            this.messageHandler.sendEmptyMessage(333);
            return;
        }
        Log.v("test", "uploadSampleBg " + responseStr);
        try {
            JSONObject json = new JSONObject(responseStr);
            int returnCode = json.getInt("r_code");
            if (returnCode == 0) {
                this.messageHandler.sendEmptyMessage(222);
            } else {
                // Non-zero codes go to handleLoginCode first. Code 3 also sends 555, and every
                // non-zero code ends with the 333 failure message.
                SessionManager.handleLoginCode(returnCode, this);
                if (returnCode == 3) {
                    this.messageHandler.sendEmptyMessage(555);
                }
                this.messageHandler.sendEmptyMessage(333);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.messageHandler.sendEmptyMessage(333);
        }
    }

    /**
     * The confirm and cancel actions are carried out by the listener classes that receive this
     * activity.
     */
    private void showSaveDialog() {
        new AlertDialog.Builder(this).setMessage("保存修改").setPositiveButton("确定", new EditableUserNoteSaveConfirmListener(this)).setNegativeButton("取消", new EditableUserNoteSkipListener(this)).show();
    }

    private void openLogin() {
        startActivity(new Intent(this, ULogin.class));
    }

    /**
     * Picks the prompt: sharing sets 分享此例, and collecting overrides it with 收藏此例. When a
     * collecting case already came from the collection, a 已经收藏 toast replaces the dialog.
     */
    private void showActionDialog() {
        String hintString = "";
        if (AppState.isSharingCase()) {
            hintString = "分享此例";
        }
        if (AppState.isCollectingCase()) {
            if (GlobalSettings.fromCollection) {
                Toast.makeText(this, "已经收藏", Toast.LENGTH_SHORT).show();
                return;
            }
            hintString = "收藏此例";
        }
        new AlertDialog.Builder(this).setMessage(hintString).setPositiveButton("确定", new EditableUserNoteConfirmListener(this)).setNegativeButton("取消", new EditableUserNoteCancelListener(this)).show();
    }

    /**
     * Marks the collected case's own row as shared when the chart was opened from the collection;
     * a chart that is not in the collection has no row (savedId stays 0 and no row matches).
     */
    private void onShareSuccess() {
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
        AccountState.caseShared();
        // Sets share on the in-memory list entry as well, so it matches the row that markShared
        // updates.
        if (GlobalSettings.fromCollection) {
            CollectedCase listed = UserCollectionListForm.records.get(GlobalSettings.collectionIndex);
            listed.share = 1;
            this.savedId = listed.id;
        }
        new UserDbHelper().markShared((int) this.savedId);
        finish();
    }

    /**
     * Looks up the activity through a WeakReference and drops the message if the reference is
     * gone. 222 runs onShareSuccess, 333 shows the network failure toast and 888 opens ULogin,
     * while other codes reach only the base Handler.
     */
    class NoteHandler extends Handler {
        WeakReference<EditableUserNote> noteRef;

        NoteHandler(EditableUserNote note) {
            this.noteRef = new WeakReference<>(note);
        }

        @Override
        public void handleMessage(Message msg) {
            EditableUserNote currentNote = this.noteRef.get();
            if (currentNote == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            switch (msg.what) {
                case 222:
                    currentNote.onShareSuccess();
                    break;
                case 333:
                    Toast.makeText(currentNote, "网络操作失败", Toast.LENGTH_LONG).show();
                    break;
                case 888:
                    currentNote.openLogin();
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
