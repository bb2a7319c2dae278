/*
 * Walks the account screens through login, registration, password reset and change, profile,
 * feedback and logout against a BackendServer. It reads the server's state through
 * server.area(Accounts or Profiles) to get the captcha and SMS codes a user would see and to check
 * what was stored. Every test starts with a fresh server and a logged-out session, and storage is
 * reported mounted. The screens do their network work asynchronously: waitFor polls for an outcome
 * while draining the main looper, and next picks up the activity a screen started and builds it as
 * the system would.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.SelfOpForm;
import com.example.mls.mdspaipan.TestServer;
import com.example.mls.mdspaipan.Util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.BackendServer;
import backend.Profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the account screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String MOBILE = "13800138000";
    BackendServer server;
    Context context;

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        context = RuntimeEnvironment.getApplication();
        server = TestServer.start();
        // Clears any session left behind, so each test starts logged out.
        SessionManager.logout(context);
    }

    @After
    public void stop() {
        SessionManager.logout(context);
        server.stop();
    }

    /**
     * Checks the condition up to 100 times, idling the main looper and sleeping 30 ms after each
     * false check (about 3 s in all), then fails if it never held. A condition already true on the
     * first check returns at once without idling.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 100 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(ok);
    }

    /** The screen the activity starts next, built as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one non-null result is kept
        // in the array for the class check and the build.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    void logIn(ULogin login, String password) throws InterruptedException {
        type(login, R.id.et_login_u_id, MOBILE);
        type(login, R.id.et_login_u_pwd, password);
        click(login, R.id.login_view_login_btn);
        // loggingIn is cleared once the server's answer has been handled, whether the login
        // succeeded or was refused.
        waitFor(() -> !login.loggingIn);
    }

    ULogin loginFromHub() throws InterruptedException {
        SelfOpForm hub = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        // With nobody signed in, the hub's exit row leads to the login screen instead of asking to
        // log out.
        click(hub, R.id.sel_op_view_exit_ll);
        return next(hub, ULogin.class);
    }

    /** Waits for the captcha image, then types the mobile and the code the image shows. */
    void enterCaptcha(Activity step1, ImageView image, int mobileId, int captchaId, String captcha) throws InterruptedException {
        waitFor(() -> image.getDrawable() != null);
        type(step1, mobileId, MOBILE);
        // A null captcha means typing the one the server issued last, which is correct; any other
        // value is typed as given, e.g. "x" to force a refusal.
        type(step1, captchaId, captcha == null ? server.area(Profiles.class).lastCaptcha() : captcha);
    }

    String requestSmsCode(Activity step1, ImageView image, int mobileId, int captchaId, int buttonId) throws InterruptedException {
        enterCaptcha(step1, image, mobileId, captchaId, null);
        click(step1, buttonId);
        // The server records the SMS code it sent for each mobile; the code is returned so the
        // next step can type it as the user would.
        waitFor(() -> server.area(Profiles.class).smsCodeFor(MOBILE) != null);
        return server.area(Profiles.class).smsCodeFor(MOBILE);
    }

    /** Step 2 of register or reset: the SMS code, then the success dialog. */
    void submitSmsCode(Activity step2, int codeId, int submitId, String code) throws InterruptedException {
        type(step2, codeId, code);
        click(step2, submitId);
        // Success of step 2 is shown as an alert dialog, so its appearance marks the end of the
        // request.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    SelfView profileFromHub() throws InterruptedException {
        SelfOpForm hub = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        click(hub, R.id.sel_op_view_self_ll);
        SelfView self = next(hub, SelfView.class);
        // loading turns false once the profile has been fetched.
        waitFor(() -> !self.loading);
        return self;
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        ULogin login = loginFromHub();
        click(login, R.id.login_view_pwd_reg_tv);
        RegOp reg = next(login, RegOp.class);
        String code = requestSmsCode(reg, reg.vCodeIv, R.id.reg_op_mobile_et, R.id.reg_op_vcode_et, R.id.reg_op_get_code_btn);

        RegOpPwd step2 = next(reg, RegOpPwd.class);
        submitSmsCode(step2, R.id.reg_op_pwd_sm_code_et, R.id.reg_op_pwd_submit_btn, code);
        // Confirming the success dialog takes the user on to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ULogin again = next(step2, ULogin.class);
        // Login succeeds with the SMS code itself as the password.
        logIn(again, code);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        assertTrue(SessionManager.checkLogin(context));
    }

    @Test
    public void resetPasswordMakesTheSmsCodeThePassword() throws Exception {
        server.area(Accounts.class).addUser(MOBILE, "oldpass1");
        ULogin login = loginFromHub();
        click(login, R.id.login_view_pwd_fogot_tv);
        ReSetPwd reset = next(login, ReSetPwd.class);
        String code = requestSmsCode(reset, reset.vCodeIv, R.id.re_set_pwd_mobile_et, R.id.re_set_pwd_vcode_et, R.id.re_set_pwd_get_code_btn);

        ResetPwdNext step2 = next(reset, ResetPwdNext.class);
        submitSmsCode(step2, R.id.pwd_retnext_wiew_sm_code_et, R.id.pwd_retnext_view_submit_btn, code);

        // The stored hash equals Accounts.sha1 of the SMS code, and the reset also leaves the user
        // signed in.
        assertEquals(Accounts.sha1(code), server.area(Accounts.class).user(MOBILE).pwdHash);
        assertTrue(SessionManager.checkLogin(context));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        TestServer.signIn(server, context, MOBILE, "oldpass1");
        SelfView self = profileFromHub();
        click(self, R.id.sel_view_update_pwd_ll);
        UpdatePwd update = next(self, UpdatePwd.class);
        type(update, R.id.update_pwd_wiew_pwd_et, "newpass2");
        type(update, R.id.update_pwd_wiew_re_pwd_et, "newpass2");
        click(update, R.id.update_pwd_view_submit_btn);
        waitFor(update::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        SessionManager.logout(context);
        logIn(loginFromHub(), "newpass2");
        assertTrue(SessionManager.checkLogin(context));
        // No log line may contain a u_pwd= parameter, so the password never reaches the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("u_pwd="));
    }

    @Test
    public void profileNameIsSavedAndShownAgain() throws Exception {
        TestServer.signIn(server, context, MOBILE, "oldpass1");
        SelfView self = profileFromHub();
        click(self, R.id.sel_view_uname_rl);
        self.unameEdit.setText("张三");
        // unameEdit and dialog belong to the name dialog the row opened; confirming sends the new
        // name to the server.
        self.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new SelfView loads the profile from the server again, so the name shown proves it was
        // saved there.
        SelfView again = profileFromHub();
        assertEquals("张三", again.unameText.getText().toString());
    }

    @Test
    public void otherUsersProfileByUid() throws Exception {
        server.area(Accounts.class).addUser("13900139000", "secret1");
        server.area(Profiles.class).profile("13900139000").city = "杭州";
        UserView view = Robolectric.buildActivity(UserView.class,
                new Intent(context, UserView.class).putExtra("u_id", "13900139000")).setup().get();
        waitFor(() -> view.cityTv.getText().length() > 0);
        assertEquals("杭州", view.cityTv.getText().toString());
        // With no sex set for that user, the screen shows 男.
        assertEquals("男", view.sexTv.getText().toString());
    }

    @Test
    public void feedbackIsSentAndShortOneRefused() throws Exception {
        TestServer.signIn(server, context, MOBILE, "oldpass1");
        SelfOpForm hub = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        click(hub, R.id.sel_op_view_fk_ll);
        FkView fk = next(hub, FkView.class);
        type(fk, R.id.fk_view_content_et, "太少");
        click(fk, R.id.fk_view_submit_ll);
        // "太少" has 2 characters, under 5; the toast is checked without waiting, so the refusal
        // happens before any request.
        assertEquals("反馈不可少于5个字", ShadowToast.getTextOfLatestToast());

        type(fk, R.id.fk_view_content_et, "排盘很好用，谢谢");
        click(fk, R.id.fk_view_submit_ll);
        waitFor(fk::isFinishing);
        // Each feedback entry is a string array with the content at index 1.
        assertEquals("排盘很好用，谢谢", server.area(Profiles.class).feedback().get(0)[1]);
    }

    @Test
    public void hubLogoutAsksAndClearsTheLogin() throws Exception {
        TestServer.signIn(server, context, MOBILE, "oldpass1");
        SelfOpForm hub = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        assertEquals(MOBILE, ((TextView) hub.findViewById(R.id.sel_op_view_self_mobile_tv)).getText().toString());
        click(hub, R.id.sel_op_view_exit_ll);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained before the session and finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionManager.checkLogin(context));
        assertTrue(hub.isFinishing());
    }

    // ---- refusals ----

    @Test
    public void unknownMobileOrWrongPasswordIsRefused() throws Exception {
        // No account exists yet, so the first try is refused as an unknown user; after the account
        // is added, a wrong password gets a different message.
        logIn(loginFromHub(), "secret1");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        server.area(Accounts.class).addUser(MOBILE, "secret1");
        logIn(loginFromHub(), "wrongpw1");
        assertEquals("用户名或密码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.checkLogin(context));
    }

    @Test
    public void wrongSmsCodeRegistersNothing() throws Exception {
        RegOp reg = Robolectric.buildActivity(RegOp.class).setup().get();
        String code = requestSmsCode(reg, reg.vCodeIv, R.id.reg_op_mobile_et, R.id.reg_op_vcode_et, R.id.reg_op_get_code_btn);
        RegOpPwd step2 = next(reg, RegOpPwd.class);
        // Picks a code that cannot equal the one issued, whatever it was.
        type(step2, R.id.reg_op_pwd_sm_code_et, code.equals("000000") ? "111111" : "000000");
        click(step2, R.id.reg_op_pwd_submit_btn);
        waitFor(() -> !step2.submitting);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.area(Accounts.class).user(MOBILE));
    }

    @Test
    public void wrongCaptchaSendsNoSmsCode() throws Exception {
        RegOp reg = Robolectric.buildActivity(RegOp.class).setup().get();
        enterCaptcha(reg, reg.vCodeIv, R.id.reg_op_mobile_et, R.id.reg_op_vcode_et, "x");
        click(reg, R.id.reg_op_get_code_btn);
        waitFor(() -> !reg.requesting);
        assertEquals("获取验证码失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.area(Profiles.class).smsCodeFor(MOBILE));
    }

    @Test
    public void staleCredentialOpensTheLoginAgain() throws Exception {
        TestServer.signIn(server, context, MOBILE, "oldpass1");
        SelfView self = profileFromHub();
        // After this change on the server, the client's stored credential no longer matches, so
        // the save request sends the user back to ULogin and closes the profile screen.
        server.area(Accounts.class).user(MOBILE).lastSeq = 1000; // signed in elsewhere since
        click(self, R.id.sel_view_uname_rl);
        self.unameEdit.setText("李四");
        self.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(self, ULogin.class);
        assertTrue(self.isFinishing());
    }
}
