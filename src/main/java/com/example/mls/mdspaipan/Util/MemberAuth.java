/*
 * Tracks a membership state as an int and decides whether a feature may be used. The state is
 * stored in the "authapp" shared preferences and mirrored by marker files in the database folder.
 * checkMemberState reloads the state, falling back to the marker files, before checkAuthorization
 * chooses a dialog. State 3 also counts launches and drops to 0 once the count passes loadLimit.
 */
package com.example.mls.mdspaipan.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

import java.io.File;
import java.util.Random;

public class MemberAuth {
    /**
     * The launch count read from preferences. It only changes in refreshLaunchCount.
     */
    private static int loadCount = 0;
    private static int pendingCount = 0;
    private static int loadLimit = 30;
    private static int initialState = 3;
    /**
     * The state all static checks read, shared by every instance. Its default of 3 matches the
     * default that loadMemberState returns.
     */
    public static int memberState = 3;
    private static long firstTime = 0;
    private static long lastTime = 0;

    void startUpgradeActivity(Activity packageContext) {
        packageContext.startActivity(new Intent(packageContext, UpdateHuiyuanNote.class));
    }

    private void showUpgradeDialog(Activity activity) {
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setMessage("升级会员可使用此功能")
                    .setPositiveButton("确定", new RetryDialogClickListener(this, activity))
                    .setNegativeButton("取消", new DismissClickListener(this))
                    .create().show();
        }
    }

    private void showRenewDialog(Activity activity) {
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setMessage("续费会员可使用此功能")
                    .setPositiveButton("确定", new ExitDialogClickListener(this, activity))
                    .setNegativeButton("取消", new IgnoreClickListener(this))
                    .create().show();
        }
    }

    private void showNetworkError(Activity activity) {
        Toast.makeText(activity, "请检查网络连接，保持网络通信正常", 0).show();
    }

    public static boolean isMemberNormal() {
        return memberState == 3;
    }

    public static boolean isOfflineState() {
        return memberState == 4;
    }

    private static String randomDigits(int count) {
        Random random = new Random();
        String result = "";
        for (int i = 0; i < count; i++) {
            result = result + random.nextInt(9);
        }
        return result;
    }

    private static void deleteComFile() {
        File file = new File(new StoragePaths().getDbPath("member_com"));
        if (file.exists()) {
            file.delete();
        }
    }

    private static void downloadIfMissing(String path, String content) {
        if (!new File(path).exists()) {
            new FileDownloader().writeFile(content, path);
        }
    }

    /**
     * Reads the marker files: member_yj gives -1 and wins over member_com, which gives 1. With
     * neither file present the result is 0.
     */
    private static int getMemberLocalState() {
        StoragePaths paths = new StoragePaths();
        String yjPath = paths.getDbPath("member_yj");
        if (new File(yjPath).exists()) {
            return -1;
        }
        String comPath = paths.getDbPath("member_com");
        return new File(comPath).exists() ? 1 : 0;
    }

    /**
     * Only states 1, -1 and 2 touch files. 1 and -1 write a marker of random digits if it is
     * missing, and 2 deletes member_com. State 0 leaves the files as they are.
     */
    private static void syncStateFile(int state) {
        if (state == 1 || state == -1 || state == 2) {
            StoragePaths paths = new StoragePaths();
            if (state == 1) {
                downloadIfMissing(paths.getDbPath("member_com"), randomDigits(10));
            }
            if (state == -1) {
                downloadIfMissing(paths.getDbPath("member_yj"), randomDigits(10));
            }
            if (state == 2) {
                deleteComFile();
            }
        }
    }

    /**
     * Ignores any state other than 1, 2, -1 and 0. A 0 is stored as 3 while the state is 3 and no
     * more than loadLimit launches have passed. Only the stored value changes here; memberState
     * picks it up on the next checkMemberState.
     */
    public static void setStateIfValid(Context context, int state) {
        if (state == 1 || state == 2 || state == -1 || state == 0) {
            if (state == 0 && memberState == 3 && loadCount <= loadLimit) {
                state = 3;
            }
            saveMemberState(context, state);
        }
    }

    public static void resetMemberState(Context context) {
        memberState = 0;
        saveMemberState(context, memberState);
    }

    public static void setExpiredState(Context context) {
        memberState = -1;
        saveMemberState(context, memberState);
    }

    public static void setPaidState(Context context) {
        memberState = 1;
        saveMemberState(context, memberState);
    }

    /**
     * Reloads the state first, so the dialogs use fresh data. State 0 shows the upgrade dialog and
     * state 2 the renew dialog, and both return false. State 4 shows a network toast but still
     * allows the feature, and any other state is allowed.
     */
    public boolean checkAuthorization(Activity activity) {
        boolean allowed = false;
        checkMemberState(activity);
        Log.v("test", "checkAuth " + memberState);
        if (memberState == 0) {
            showUpgradeDialog(activity);
        } else if (memberState == 2) {
            showRenewDialog(activity);
        } else if (memberState == 4) {
            showNetworkError(activity);
            allowed = true;
        } else {
            allowed = true;
        }
        return allowed;
    }

    /**
     * A stored 1 or -1 is kept. Otherwise a marker file showing 1 or -1 overrides the stored value
     * and is written back to preferences.
     */
    private static void refreshMemberState(Context context) {
        int state = loadMemberState(context);
        if (state != 1 && state != -1) {
            int localState = getMemberLocalState();
            if (localState == 1 || localState == -1) {
                saveMemberState(context, localState);
                state = localState;
            }
        }
        memberState = state;
    }

    /**
     * For example, with state 3 and a saved count of 31, the count is above 30, so the state is
     * reset to 0 and stored.
     */
    public static void checkMemberState(Context context) {
        refreshMemberState(context);
        if (memberState == 3) {
            refreshLaunchCount(context);
            if (loadCount > loadLimit) {
                resetMemberState(context);
            }
        }
    }

    /**
     * States 1, -1, 3 and 4 are valid at once. Any other state is valid only when a marker file
     * shows 1 or -1, and that value is then stored.
     */
    public static boolean hasValidState(Context context) {
        boolean valid = true;
        if (memberState != 1 && memberState != -1 && memberState != 3 && memberState != 4) {
            int localState = getMemberLocalState();
            if (localState != 1 && localState != -1) {
                valid = false;
            } else {
                saveMemberState(context, localState);
            }
        }
        return valid;
    }

    private static int loadMemberState(Context context) {
        return context.getSharedPreferences("authapp", 0).getInt("_memberState", 3);
    }

    /**
     * The marker files are synced before the preference is written, so a state of 2 deletes
     * member_com even if the commit fails.
     */
    private static void saveMemberState(Context context, int state) {
        syncStateFile(state);
        SharedPreferences.Editor editor = context.getSharedPreferences("authapp", 0).edit();
        editor.putInt("_memberState", state);
        editor.commit();
    }

    private static int loadLaunchCount(Context context) {
        return context.getSharedPreferences("authapp", 0).getInt("_loadCount", 0);
    }

    private static void saveLaunchCount(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("authapp", 0).edit();
        editor.putInt("_loadCount", count);
        editor.commit();
    }

    private static void refreshLaunchCount(Context context) {
        loadCount = loadLaunchCount(context);
    }

    /**
     * Launches are counted only while the state is 3. The increment reads the stored count rather
     * than loadCount.
     */
    public static void recordLaunch(Context context) {
        if (memberState == 3) {
            incrementLaunchCount(context);
        }
    }

    private static void incrementLaunchCount(Context context) {
        int count = loadLaunchCount(context);
        count++;
        saveLaunchCount(context, count);
    }
}
