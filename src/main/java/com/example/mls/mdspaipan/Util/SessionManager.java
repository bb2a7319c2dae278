/*
 * Keeps the signed-in user's credentials in static fields and mirrors them into one private
 * SharedPreferences file. Loaders pull the password hash, mobile number and sequence back into
 * memory, and savers push them out. issueCredential signs requests by raising and persisting the
 * sequence, then hashing the stored password hash together with it. checkLogin weighs the
 * in-memory values, GlobalSettings.loggedIn and the stored login flag against one another.
 * Separately, it keeps one server time per content kind in a PropertiesStore to flag new content,
 * and sends server login error codes to the login screen or a toast.
 */
package com.example.mls.mdspaipan.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.user.ULogin;

import org.json.JSONObject;

/**
 * Manages login credentials and session state for the application.
 * Login credentials are persisted via SharedPreferences.
 */
public class SessionManager {

    // Preference keys
    private static String shareNotShowKey = "bzShareNotShow";
    private static String noteShowValue = "note_show";
    private static String loginTimeKey = "loginTime";
    private static String loginFlagKey = "loginFlag";
    private static String ppNumberKey = "ppNumber";
    /**
     * Holds the hash written by savePassword, not the raw password text.
     */
    private static String passwordKey = "pwwdw";
    private static String mobileKey = "mmbilel";
    private static String dcodeKey = "dcode";
    private static String dcodeStrKey = "dcodstr";
    /**
     * Every SharedPreferences key above lives in this one private file, and every reader and
     * writer here opens it by this name.
     */
    private static String prefsName = "ppUULogin";

    // Credential values
    private static String mobile = "";
    /**
     * This counter is mixed into each credential hash, and issueCredential raises it by one per
     * call. A value of 0 makes loadLoginInfo and hasValidLogin report no login.
     */
    private static long sequence = 0;
    private static String dcodeStr = "";
    /**
     * Holds the hash set by savePassword or the value read back from preferences, not the raw
     * text.
     */
    private static String password = "";
    public static String sessionKey = "";

    // Profile defaults
    public static String gender = "\u7537";
    public static int minAge = 18;

    // Cached user info
    public static String cachedName = "";
    public static String cachedCode = "";

    // Action type constants
    public static String regAction = "reg";
    public static String updAction = "upd";

    // First-show flag
    static boolean firstShown = false;
    static String firstShowKey = "bIFirstShow";
    static boolean firstShowEnabled = true;

    static String lastNoteIdKey = "iLastNId";

    // Sync timestamps (in-memory)
    static long baseArticleAuthTime = 0;
    /**
     * These are the newest server times from the last successful queryNewContent. Each sync method
     * saves its value to PropertiesStore as the new baseline.
     */
    static long skillArticleAuthTime = 0;
    static long sampleArticleAuthTime = 0;
    static long practiceAuthTime = 0;
    static long lastAuthTime = 0;

    // Sync flags
    public static boolean baseArticleSynced = false;
    /**
     * True means the server time for that kind is newer than its stored baseline. The matching
     * sync method resets it to false after saving.
     */
    public static boolean skillArticleSynced = false;
    public static boolean sampleArticleSynced = false;
    public static boolean practiceSynced = false;
    public static boolean noteSynced = false;

    // Sync timestamp keys for persistence
    static String lastAuthTimeKey = "lLastAuthTime";
    /**
     * These keys index PropertiesStore, not the SharedPreferences file.
     */
    static String baseArticleAuthKey = "lBaseArticAT";
    static String skillArticleAuthKey = "lSkillArticAT";
    static String sampleArticleAuthKey = "lSampleArticAT";
    static String practiceAuthKey = "lPracticeAT";
    static String noteAuthKey = "lNoteAT";

    /**
     * Set the session key.
     * @param key the session key
     */
    public static void setSessionKey(String key) {
        sessionKey = key;
    }

    /**
     * Store the mobile number in memory and persist to SharedPreferences.
     * @param phone the mobile number
     * @param context application context
     */
    public static void saveMobile(String phone, Context context) {
        // Memory is updated before the write, so getMobile returns the new number even if the
        // commit fails.
        mobile = phone;
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(mobileKey, mobile);
        // commit writes synchronously, and its boolean success result is ignored here.
        editor.commit();
    }

    /**
     * Get the currently stored mobile number.
     * @return the mobile number, or empty string if not set
     */
    public static String getMobile() {
        return mobile;
    }

    /**
     * Save the current sequence number to SharedPreferences.
     * @param context application context
     */
    public static void saveDcode(Context context) {
        // Writes whatever sequence is in memory, so callers must set it first, as saveSequence and
        // issueCredential do.
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(dcodeKey, sequence);
        editor.commit();
    }

    /**
     * Set the sequence number and persist it.
     * @param seq the sequence number
     * @param context application context
     */
    public static void saveSequence(long seq, Context context) {
        sequence = seq;
        saveDcode(context);
    }

    /**
     * Hash and store the password, then persist it.
     * @param raw the raw password string
     * @param context application context
     */
    public static void savePassword(String raw, Context context) {
        // If hashing throws, the assignment never completes: the old in-memory hash stays and
        // storage is not touched.
        try {
            password = Sha1Util.sha1(raw);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(passwordKey, password);
        editor.commit();
    }

    /**
     * Compute credentials for request authentication.
     * Increments sequence, then computes SHA1(password + sequence).
     * @param context application context
     * @return TimedText with sequence and hashed text, or null if not logged in or on error
     */
    public static TimedText issueCredential(Context context) {
        TimedText result = null;
        // This reloads memory from storage first, so unsaved in-memory credentials are replaced.
        // It returns null when no mobile, password or nonzero sequence is stored.
        if (loadLoginInfo(context)) {
            // The raised sequence is persisted before hashing, so each call uses a fresh number,
            // even across restarts. For example, stored 41 becomes 42 and the text is
            // sha1(password + "42"). If hashing throws, 42 stays saved and null is returned.
            sequence += 1;
            saveDcode(context);
            TimedText creds = new TimedText();
            creds.timestamp = sequence;
            try {
                creds.text = Sha1Util.sha1(password + sequence);
                result = creds;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Get the current credential hash.
     * @param context application context
     * @return SHA1(password + currentSequence), or null if not logged in or on error
     */
    public static String getEncryptedDcode(Context context) {
        String encrypted = null;
        if (loadLoginInfo(context)) {
            try {
                // Unlike issueCredential, this does not advance the sequence, so it reproduces the
                // hash for the last issued number.
                encrypted = Sha1Util.sha1(password + sequence);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return encrypted;
    }

    /**
     * Get the current sequence number.
     * @return the sequence number
     */
    public static long getSequence() {
        return sequence;
    }

    /**
     * Reset the in-memory session key, sequence, password hash and dcode string.
     */
    public static void clearSession() {
        // Only memory is reset, and stored preferences are left as they are. A later loadLoginInfo
        // or checkLogin can bring them back unless logout has overwritten them.
        sessionKey = "";
        sequence = 0;
        password = "000000000000000000000";
        dcodeStr = "00000000000000000000";
        password = "";
        dcodeStr = "";
    }

    /**
     * Persist all current login credentials to SharedPreferences.
     * Sets login flag to "isLogon" and marks the current time.
     * @param context application context
     */
    public static void saveLoginInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Writes every field unconditionally, empty values included, unlike saveLoginInfoCommon.
        editor.putString(passwordKey, password);
        editor.putString(mobileKey, mobile);
        editor.putLong(dcodeKey, sequence);
        editor.putString(dcodeStrKey, dcodeStr);
        editor.putString(loginFlagKey, "isLogon");
        editor.putLong(loginTimeKey, System.currentTimeMillis());
        editor.commit();
        // Setting the global flag lets checkLogin take its fast path while memory still holds
        // valid values.
        GlobalSettings.loggedIn = true;
    }

    /**
     * Persist individual credential fields that are non-null/non-empty to SharedPreferences.
     * Only writes fields that have values, preserving existing stored values for others.
     * @param context application context
     */
    public static void saveLoginInfoCommon(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each field is written only when it is longer than one character, so an empty or
        // one-character value leaves the stored one in place.
        if (password != null && password.length() > 1) {
            editor.putString(passwordKey, password);
        }
        if (mobile != null && mobile.length() > 1) {
            editor.putString(mobileKey, mobile);
        }
        if (password != null && password.length() > 1) {
            // The sequence and the login flag depend on the password test, so without a password
            // neither of them is written.
            editor.putLong(dcodeKey, sequence);
        }
        if (dcodeStr != null && dcodeStr.length() > 1) {
            editor.putString(dcodeStrKey, dcodeStr);
        }
        if (password != null && password.length() > 1) {
            editor.putString(loginFlagKey, "isLogon");
        }
        // The login time is always refreshed, even when nothing else was written.
        editor.putLong(loginTimeKey, System.currentTimeMillis());
        editor.commit();
        Log.v("test", "storelogininfoCommon p,m,d,dstr" + "***" + "," + mobile + "," + sequence + "," + dcodeStr);
    }

    /**
     * Load login credentials from SharedPreferences into memory variables.
     * @param context application context
     * @return true if valid (non-empty) credentials were loaded, false otherwise
     */
    public static boolean loadLoginInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // This overwrites memory from storage on every call, and dcodeStr is not reloaded. After
        // logout the stored sequence is 0, so the result is false even though the stored password
        // is non-empty.
        password = prefs.getString(passwordKey, "");
        mobile = prefs.getString(mobileKey, "");
        sequence = prefs.getLong(dcodeKey, 0);
        return mobile != null && mobile.length() >= 1
                && password != null && password.length() >= 1
                && sequence != 0;
    }

    /**
     * Restore login credentials from SharedPreferences.
     * Sets solar mode to true.
     * @param context application context
     */
    public static void restoreLoginInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        password = prefs.getString(passwordKey, "");
        mobile = prefs.getString(mobileKey, "");
        sequence = prefs.getLong(dcodeKey, 0);
        // Unlike loadLoginInfo, this sets the global flag without checking the loaded values;
        // checkLogin follows it with hasValidLogin to settle the result.
        GlobalSettings.loggedIn = true;
    }

    /**
     * Log out by overwriting stored credentials and resetting in-memory state.
     * Sets solar mode to false and clears the session.
     * @param context application context
     */
    public static void logout(Context context) {
        // Stored values are overwritten with placeholders rather than removed, and the mobile
        // number is kept. The stored sequence of 0 and a flag other than "isLogon" are what make
        // loadLoginInfo and checkLogin report logged out.
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(passwordKey, "000");
        editor.putLong(dcodeKey, 0);
        editor.putString(dcodeStrKey, "000000000");
        editor.putString(loginFlagKey, "00");
        editor.commit();
        GlobalSettings.loggedIn = false;
        Log.v("test", "loginout");
        // clearSession then empties memory, so hasValidLogin fails as well.
        clearSession();
    }

    /**
     * Check whether all login credentials are present in memory.
     * @return true if mobile, password, and sequence are all valid
     */
    private static boolean hasValidLogin() {
        // This is the same test as loadLoginInfo, but on memory alone, with no storage read.
        return mobile != null && mobile.length() >= 1
                && password != null && password.length() >= 1
                && sequence != 0;
    }

    /**
     * Check if the user is logged in. Uses cached state if available,
     * otherwise attempts to restore from SharedPreferences.
     * @param context application context
     * @return true if user is logged in
     */
    public static boolean checkLogin(Context context) {
        // Starts true and is cleared on each failing branch.
        boolean isLoggedIn = true;
        // On this fast path storage is not read at all, because the global flag and the in-memory
        // values already agree.
        if (GlobalSettings.loggedIn && hasValidLogin()) {
            // Cache is valid, user is logged in
        } else {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            mobile = prefs.getString(mobileKey, "");
            String flag = prefs.getString(loginFlagKey, "");
            // Only the exact flag written by saveLoginInfo or saveLoginInfoCommon counts here, so
            // logout's placeholder fails.
            if (flag.equals("isLogon")) {
                restoreLoginInfo(context);
                // restoreLoginInfo has just set the global flag to true unconditionally, so it is
                // decided again from the loaded values.
                if (hasValidLogin()) {
                    GlobalSettings.loggedIn = true;
                } else {
                    GlobalSettings.loggedIn = false;
                    isLoggedIn = false;
                }
            } else {
                GlobalSettings.loggedIn = false;
                isLoggedIn = false;
            }
        }
        return isLoggedIn;
    }

    /**
     * Save the share-not-show preference to SharedPreferences.
     * @param context application context
     */
    public static void saveShareNotShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(shareNotShowKey, noteShowValue);
        editor.commit();
    }

    /**
     * Whether the share note is not to be shown again.
     * @param context application context
     * @return true once saveShareNotShow has stored it
     */
    public static boolean isShareNotShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // This compares with the same value saveShareNotShow writes, so it stays false until that
        // method has run.
        return noteShowValue.equals(prefs.getString(shareNotShowKey, ""));
    }

    /**
     * Does nothing.
     * @param context application context
     */
    public static void touchSettings(Context context) {
    }

    /**
     * Ask the server for the newest time of each article kind and of practices; a kind whose time
     * is newer than the one stored under its key is flagged new.
     * @param context application context
     */
    public static void queryNewContent(Context context) {
        ServerApi api = new ServerApi(context);
        String result = api.getStringByUrl(api.getPpShowMsgUrl());
        // Returns quietly, leaving every time and flag as it was, when the request yields null or
        // r_code is nonzero.
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("r_code") != 0) {
                return;
            }
            PropertiesStore store = new PropertiesStore();
            // Fields are assigned one at a time. If a later key is missing, JSONObject throws,
            // leaving the earlier times updated while all flags keep their old values.
            baseArticleAuthTime = json.getLong("base_t");
            skillArticleAuthTime = json.getLong("skill_t");
            sampleArticleAuthTime = json.getLong("sample_t");
            practiceAuthTime = json.getLong("practice_t");
            // A missing baseline defaults to "0", so on first run any positive server time flags
            // the kind. For example, server 1500 against stored 1200 gives true, while equal times
            // give false.
            baseArticleSynced = baseArticleAuthTime > Long.parseLong(store.getProperty(baseArticleAuthKey, "0"));
            skillArticleSynced = skillArticleAuthTime > Long.parseLong(store.getProperty(skillArticleAuthKey, "0"));
            sampleArticleSynced = sampleArticleAuthTime > Long.parseLong(store.getProperty(sampleArticleAuthKey, "0"));
            practiceSynced = practiceAuthTime > Long.parseLong(store.getProperty(practiceAuthKey, "0"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Persist the base article authorization time.
     * @param context application context
     */
    public static void syncBaseArticleAuthTime(Context context) {
        // Saves the time last read by queryNewContent as the new baseline. If the save throws, the
        // flag stays set, so the kind is still reported as new.
        try {
            PropertiesStore store = new PropertiesStore();
            store.saveProperty(baseArticleAuthKey, "" + baseArticleAuthTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        baseArticleSynced = false;
    }

    /**
     * Persist the skill article authorization time.
     * @param context application context
     */
    public static void syncSkillArticleAuthTime(Context context) {
        // Same pattern as syncBaseArticleAuthTime, for skill articles.
        try {
            PropertiesStore store = new PropertiesStore();
            store.saveProperty(skillArticleAuthKey, "" + skillArticleAuthTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        skillArticleSynced = false;
    }

    /**
     * Persist the sample article authorization time.
     * @param context application context
     */
    public static void syncSampleArticleAuthTime(Context context) {
        // Same pattern as syncBaseArticleAuthTime, for sample articles.
        try {
            PropertiesStore store = new PropertiesStore();
            store.saveProperty(sampleArticleAuthKey, "" + sampleArticleAuthTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        sampleArticleSynced = false;
    }

    /**
     * Persist the practice authorization time.
     * @param context application context
     */
    public static void syncPracticeAuthTime(Context context) {
        // Same pattern as syncBaseArticleAuthTime, for practices.
        try {
            PropertiesStore store = new PropertiesStore();
            store.saveProperty(practiceAuthKey, "" + practiceAuthTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        practiceSynced = false;
    }

    /**
     * Handle error codes related to login status (5 = redirect to login, 7 = account disabled).
     * @param errorCode the error code from the server
     * @param activity the current activity
     * @return true if the error code was handled, false otherwise
     */
    public static boolean handleLoginCode(final int errorCode, final Activity activity) {
        // Off the UI thread, the call posts itself to the UI thread and returns at once. The value
        // it returns is the one that call will reach there, since only codes 5 and 7 are handled.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Called from a worker thread: the toast and the screen change run on the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() { handleLoginCode(errorCode, activity); }
            });
            return errorCode == 5 || errorCode == 7;
        }
        boolean handled = true;
        // Code 5 clears the global flag, opens ULogin and finishes the current activity, so it
        // leaves the back stack.
        if (errorCode == 5) {
            Log.v("test", "afterZfPrepare ret_code!=0 , " + errorCode);
            GlobalSettings.loggedIn = false;
            Intent intent = new Intent(activity, ULogin.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (errorCode == 7) {
            GlobalSettings.loggedIn = false;
            Toast.makeText(activity, "\u4f60\u7684\u8d26\u53f7\u5df2\u88ab\u7981\u7528", Toast.LENGTH_SHORT).show();
        } else {
            // Any other code is left to the caller to handle.
            handled = false;
        }
        return handled;
    }

    /**
     * Check if user is logged in, and redirect to login if not.
     * @param activity the current activity
     * @return true if user is logged in, false if redirected to login
     */
    public static boolean ensureLoggedIn(Activity activity) {
        boolean loggedIn = true;
        if (!checkLogin(activity)) {
            // Unlike code 5 in handleLoginCode, the current activity is not finished, so it stays
            // on the back stack under ULogin.
            Intent intent = new Intent(activity, ULogin.class);
            activity.startActivity(intent);
            loggedIn = false;
        }
        return loggedIn;
    }

    /**
     * Extract the first contiguous run of digit characters from the input string.
     * Returns null if the input is null or shorter than minLength, and an empty
     * string if it contains no digits.
     * @param input the string to extract from
     * @param minLength minimum required length of the input string
     * @return the extracted digit substring, or null
     */
    public static String extractDigits(String input, int minLength) {
        String result = null;
        if (input != null) {
            int len = input.length();
            // Inputs shorter than minLength return null even if they contain digits.
            if (len >= minLength) {
                int start = 0;
                int end = 0;
                boolean inDigits = false;
                // Scans for the first digit run. start marks its first digit and end the first
                // non-digit after it, where the loop breaks. For example, "ab12c3" gives start 2,
                // end 4 at 'c', and the result "12".
                for (int i = 0; i < len; i++) {
                    char ch = input.charAt(i);
                    if (ch >= '0' && ch <= '9') {
                        if (!inDigits) {
                            inDigits = true;
                            start = i;
                        }
                    } else if (inDigits) {
                        end = i;
                        inDigits = false;
                        break;
                    }
                }
                // A run that reaches the end of the string has no closing character, so end
                // becomes the length; "abc123" gives "123".
                if (inDigits) {
                    end = len;
                }
                // With no digits, start and end both stay 0, so the result is the empty string
                // rather than null.
                if (end >= start) {
                    result = input.substring(start, end);
                }
            }
        }
        return result;
    }
}
