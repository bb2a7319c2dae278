/*
 * Shows the app's terms of use. The text lives in string fields: an opening disclaimer, then eight
 * numbered title and body pairs. onCreate inflates the layout, looks up one TextView per string
 * and copies each field into its view, plus a fixed signature line. The back icon gets a
 * TkNoteBackListener built with this activity, and closeActivity finishes it.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TkNote extends Activity
{
    /**
     * Shown at the top of the page in the heading view; the leading spaces indent its first line.
     */
    String fullDisclaimer       = "        欢迎使用八字排盘宝安卓版(简称'该软件')及其提供的服务，为了更好的使用该软件,请你必须仔细阅读《八字排盘宝使用条款》" +
    "(简称'该条款')，尤其是其中的免责部分。该软件的使用和该条款是不可分割的，用户同意该条款才能使用该软件，否则无权使用，用户一旦使用该软件即视为同意该条款。" +
    "若用户不同意该条款，应当立即停止使用本软件。";

    /**
     * Each numbered title pairs with the body that follows it. The number is typed into the title
     * text, so reordering sections means editing both the strings and the views they are assigned
     * to in onCreate.
     */
    String softwareTitle        = "1.关于软件";
    String softwareIntro        = "该软件是一款融八字排盘、八字交流和八字测算与一体的软件，功能简洁实用，高效优雅。";

    String paipanTitle          = "2.八字排盘";
    String paipanDescription    = "八字排盘是该软件的基本功能之一，用户无需注册即可使用该功能。" +
                                    "该软件的排盘结果是一种参考，并不保证排盘结果的正确性，用户需要自行辨识，由排盘产生的一切后果与该软件无关。";

    String caseCollectionTitle  = "3.案例收藏";
    String caseCollectionDescription
                                = "案例收藏是该软件的基本功能之一，方便用户收集整理八字案例，用户无需注册即可使用该功能。" +
                                    "案例收藏本地存储，其数据会受到多方的威胁，该软件无义务确保收藏数据的安全性，不承担该软件使用过程中(包括升级)收藏数据的损坏、丢失责任。";

    String registrationTitle    = "4.用户注册";
    String registrationDescription
                                = "该软件的部分功能需要用户注册，并登录后才能使用。用户注册时必须提供本人的电话号码，并确保自己已经年满18周岁。";

    String dataSecurityTitle    = "5.数据安全";
    /**
     * The embedded newline characters put each numbered item on its own line inside a single
     * TextView.
     */
    String dataSecurityDescription
                                = "用户在使用该软件的部分功能(如八字分享，休闲练习、八字测算等)时，会上传数据，如八字、案例和答题等信息等。" +
                                    "该软件会尽一切合理的努力保障用户在使用过程中的数据安全存储，但该软件不能就此完全确保，包括但不限于以下形式：\n" +
                                    "(1)该软件不对用户使用过程中相关数据的删除或储存失败负责；\n" +
                                    "(2)该软件有权根据实际情况自行决定用户数据的最长储存期限，用户可根据自己的需要自行备份相关数据。\n" +
                                    "(3)如果用户停止使用本软件及服务或服务被终止或取消，该软件可从服务器上永久地删除该用户的数据。";

    String privacyTitle         = "6.隐私保护";
    /**
     * Ends with a newline, which leaves a blank line after this section's body.
     */
    String privacyDescription   = "该软件会尽一切合理的努力保障用户在使用过程中的个人数据的隐私安全，但该软件不能就此完全确保，同时，该软件在运行过程中有权查看、维护用户的所有数据。\n";

    String prohibitionTitle     = "7.用户禁忌";
    String prohibitionDescription
                                = "用户使用该软件及其服务过程中，不得从事以下行为，包括但不限于：\n" +
                                    "(1)发布、传播违反国家法律、危害国家安全统一、社会稳定、公序良俗、社会公德以及侮辱、诽谤、淫秽、暴力的内容；\n" +
                                    "(2)发布虚构八字、事实、隐瞒真相以误导、欺骗他人；\n" +
                                    "(3)从事其他违反法律法规、政策及公序良俗、社会公德等的行为。\n" +
                                    "用户从事以上行为，一经发现，该软件有权在不通知用户的情况下，对用户的账号进行禁用或删除，并视情况进行法律途经的处理。";

    String otherTitle           = "8.其他";
    String otherDescription     = "用户使用该软件即视为同意该条款，该软件有权在使用过程中，有权根据需要更新条款，若用户不同意修改后的条款，应当立即停止使用本软件。";
   

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    
        // The layout must be set before findViewById, or every lookup below returns null.
        setContentView(R.layout.activity_tk_note);
        findViewById(R.id.activity_tk_note_view_title_back_iv).setOnClickListener(new TkNoteBackListener(this));
    
        // Each id must exist in activity_tk_note; a missing id yields null, and the setText calls
        // below then throw NullPointerException.
        TextView n_title    = findViewById(R.id.tk_note_n_title);

        TextView n1_title   = findViewById(R.id.tk_note_n1_title_tv);
        TextView n1         = findViewById(R.id.tk_note_n1_tv);
        TextView n2_title   = findViewById(R.id.tk_note_n2_title_tv);
        TextView n2         = findViewById(R.id.tk_note_n2_tv);
        TextView n3_title   = findViewById(R.id.tk_note_n3_title_tv);
        TextView n3         = findViewById(R.id.tk_note_n3_tv);
        TextView n4_title   = findViewById(R.id.tk_note_n4_title_tv);
        TextView n4         = findViewById(R.id.tk_note_n4_tv);
        TextView n5_title   = findViewById(R.id.tk_note_n5_title_tv);
        TextView n5         = findViewById(R.id.tk_note_n5_tv);
        TextView n6_title   = findViewById(R.id.tk_note_n6_title_tv);
        TextView n6         = findViewById(R.id.tk_note_n6_tv);
        TextView n7_title   = findViewById(R.id.tk_note_n7_title_tv);
        TextView n7         = findViewById(R.id.tk_note_n7_tv);
        TextView n8_title   = findViewById(R.id.tk_note_n8_title_tv);
        TextView n8         = findViewById(R.id.tk_note_n8_tv);

        TextView n_master   = findViewById(R.id.tk_note_n_master);

        n_title.setText(fullDisclaimer);

        n1_title.setText(softwareTitle);
        n1.setText(softwareIntro);
        n2_title.setText(paipanTitle);
        n2.setText(paipanDescription);
        n3_title.setText(caseCollectionTitle);
        n3.setText(caseCollectionDescription);
        n4_title.setText(registrationTitle);
        n4.setText(registrationDescription);
        n5_title.setText(dataSecurityTitle);
        n5.setText(dataSecurityDescription);
        n6_title.setText(privacyTitle);
        n6.setText(privacyDescription);
        n7_title.setText(prohibitionTitle);
        n7.setText(prohibitionDescription);
        n8_title.setText(otherTitle);
        n8.setText(otherDescription);

        // The signature line under the terms is a fixed literal rather than a field.
        n_master.setText("八字排盘宝");
    }
    
    /**
     * Package-private and final, so classes in this package can end the page and subclasses cannot
     * change how.
     */
    final void closeActivity()
    {
        finish();
    }
}
