/*
 * Shows a bone-weight reading worked out from birth data held in GlobalSettings. onCreate binds
 * the views. buildBirthText then reads the year pillar, the second character of the hour pillar,
 * and the lunar month and day names, turning the two names into 1-based indexes. If both names are
 * found, the screen shows the birth line and sex, a fixed note, and the score and report from a
 * FortuneTeller built from those four values. Otherwise it shows an error toast and fills none of
 * the fields.
 */
package com.example.mls.mdspaipan.cg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.GlobalSettings;

public class CgShowView extends Activity {
    /**
     * Set to null by onCreate when a lunar name is not found; the show methods read it.
     */
    String birthText="";
    String yearName="";
    String hourName="";
    /**
     * 1-based once found, giving 1 to 12 for the month and 1 to 30 for the day, or -1 if not
     * found.
     */
    int monthIndex=0;
    int dayIndex=0;
    private static String[] monthNames={"正","二","三","四","五","六","七","八","九","十","十一","十二"};//农历日期取值表
    private static String[] dayNames={"初一","初二","初三","初四","初五","初六","初七","初八","初九","初十","十一","十二","十三","十四","十五","十六","十七","十八","十九","二十","廿一","廿二","廿三","廿四","廿五","廿六","廿七","廿八","廿九","三十"};
    TextView bothTimeText;
    TextView sexText;
    TextView noteText;
    TextView gzText;
    TextView gzgText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cg_show_view);
        bothTimeText=(TextView)findViewById(R.id.cg_show_view_bothtime_tv);
        sexText=(TextView)findViewById(R.id.cg_show_view_sex_tv);
        noteText=(TextView)findViewById(R.id.cg_show_view_gz_note_tv);
        gzText=(TextView)findViewById(R.id.cg_show_view_gz_tv);
        gzgText=(TextView)findViewById(R.id.cg_show_view_gzg_tv);
        ImageView backToSelectActivity=(ImageView)findViewById(R.id.cg_show_view_title_back_iv);
        backToSelectActivity.setOnClickListener(new BoneBackClickListener(this));

        birthText=buildBirthText();
        if (birthText!=null){
            showBirthAndSex();
            showNote();
            showBoneWeight();
        }
    }

    final void closeView(){
        finish();
    }

    private int findMonthIndex(){
        int count=0;
        // GlobalSettings.lunarMonthName must match a month name exactly. If nothing matches, the method
        // returns -1.
        while (count<12&&!monthNames[count].equals(GlobalSettings.lunarMonthName)){
            count++;
        }

        if (count<12){
            // Example: "三" stops the loop at count 2, which gives month 3.
            return count+1;
        }
        return -1;
    }

    private int findDayIndex(){
        int count=0;
        // GlobalSettings.lunarDayName must match one of the day names exactly. If nothing matches, the
        // method returns -1.
        while(count<30&&!dayNames[count].equals(GlobalSettings.lunarDayName)){
            count++;
        }
        if (count<30){
            // Example: "十五" is at position 14, which gives day 15.
            return count+1;
        }
        return -1;
    }

    private String buildBirthText(){
        yearName=GlobalSettings.yearPillar;
        // Takes the second character, so the pillar string must have at least two characters or
        // substring throws.
        hourName=GlobalSettings.hourPillar.substring(1, 2);
        monthIndex=findMonthIndex();
        dayIndex=findDayIndex();
        String birthText=null;

        // Found indexes are at least 1, so this test fails only on -1.
        if (monthIndex>=0&&dayIndex>=0){
            // Example shape: year name + 年，农历 + month name + 月 + day name + ， + hour character +
            // 时.
            birthText=yearName+"年，农历"+GlobalSettings.lunarMonthName+"月"+GlobalSettings.lunarDayName+"，"+hourName+"时";
        }else{
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
        return birthText;
    }

    private void showBirthAndSex(){
        String sex;
        // GlobalSettings.sex is used as the sex flag: 1 shows male and any other value shows
        // female.
        sex=GlobalSettings.sex==1?"男":"女";
        bothTimeText.setText(birthText);
        sexText.setText(sex);
    }

    private void showNote(){
        noteText.setText("(说明：骨重由2.1两至7.2两，一般而言，愈重愈佳，每个重量有相关的解说，即骨重歌，网传有两种男女两种版本，其中男版歌又称通用版。)");
    }

    private void showBoneWeight(){
        // score and report are read as fields right after the object is built.
        FortuneTeller fortuneTeller=new FortuneTeller(yearName,monthIndex,dayIndex,hourName);
        gzText.setText("骨重："+fortuneTeller.score+"两");
        gzgText.setText(fortuneTeller.report);
    }
}
