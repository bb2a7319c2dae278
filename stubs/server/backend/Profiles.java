// Part of the backend stand-in: sign-up and password reset (captcha, SMS code), password change, profiles, feedback.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The captcha is bound to the cookie session; an SMS code is kept per mobile with its action
 * ("reg" or "upd") and printed on the console instead of being sent. ValidateMbb makes that code
 * the password. Profiles hold what SelfView edits; "nil" is the app's empty value.
 */
public class Profiles implements BackendServer.Area {

    public static class Profile {
        public String name = "nil";
        public int sex = 1;
        public int age = 18;
        public String city = "nil";
        public long regTime = System.currentTimeMillis();
    }

    /** Segments a..g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle. */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    private BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
    private final Map<String, Profile> profiles = new HashMap<String, Profile>();
    private final List<String[]> feedback = new ArrayList<String[]>();
    private volatile String lastCaptcha;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.register("/bzpp/user/ValidateCodeImg", this::codeImage);
        server.register("/bzpp/user/ValidateCodeDo", this::sendSmsCode, "v_code", "mobile", "ru");
        server.register("/bzpp/user/ValidateMbb", this::validateSmsCode, "v_code", "mobile", "ru", "ut");
        server.register("/bzpp/user/UbdatePwt", Accounts.signed(server, this::updatePassword), "u_id", "u_dc_l", "u_dc_s", "u_pwd_new");
        server.register("/bzpp/user/QueryUserSelf", this::queryUser, "u_id");
        server.register("/bzpp/user/AlertUserName", r -> alter(r, "u_name_new"), "u_id", "u_dc_l", "u_dc_s", "u_name_new");
        server.register("/bzpp/user/AlertUserAge", r -> alter(r, "u_age_new"), "u_id", "u_dc_l", "u_dc_s", "u_age_new");
        server.register("/bzpp/user/AlertUserCity", r -> alter(r, "u_city_new"), "u_id", "u_dc_l", "u_dc_s", "u_city_new");
        server.register("/bzpp/user/AlertUserSex", r -> alter(r, "u_sex_new"), "u_id", "u_dc_l", "u_dc_s", "u_sex_new");
        server.register("/bzpp/user/SubmitFk", Accounts.signed(server, this::submitFeedback), "u_id", "u_dc_l", "u_dc_s", "content");
    }

    /** The code on the captcha image handed out last (what a user reads off it). */
    public String lastCaptcha() {
        return lastCaptcha;
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public synchronized String smsCodeFor(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[1];
    }

    /** The profile of a registered user (made on first use), or null. */
    public synchronized Profile profile(String mobile) {
        if (server.area(Accounts.class).user(mobile) == null) return null;
        Profile p = profiles.get(mobile);
        if (p == null) {
            p = new Profile();
            profiles.put(mobile, p);
        }
        return p;
    }

    /** Feedback received, each {mobile, content}. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<String[]>(feedback);
    }

    /** A PNG showing four digits, kept in the session as its captcha. */
    private Object codeImage(Request r) throws Exception {
        String code = digits(4);
        r.session().put("captcha", code);
        lastCaptcha = code;
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            drawDigit(g, code.charAt(i) - '0', 6 + i * 18, 5);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void drawDigit(Graphics2D g, int digit, int x, int y) {
        String s = SEGMENTS[digit];
        if (s.indexOf('a') >= 0) g.fillRect(x, y, 12, 2);
        if (s.indexOf('b') >= 0) g.fillRect(x + 10, y, 2, 10);
        if (s.indexOf('c') >= 0) g.fillRect(x + 10, y + 10, 2, 10);
        if (s.indexOf('d') >= 0) g.fillRect(x, y + 18, 12, 2);
        if (s.indexOf('e') >= 0) g.fillRect(x, y + 10, 2, 10);
        if (s.indexOf('f') >= 0) g.fillRect(x, y, 2, 10);
        if (s.indexOf('g') >= 0) g.fillRect(x, y + 9, 12, 2);
    }

    /**
     * Checks the session's captcha (used once), then "sends" an SMS code: reg needs a new
     * mobile, upd a registered one.
     */
    private synchronized Object sendSmsCode(Request r) {
        Object captcha = r.session().remove("captcha");
        String mobile = r.param("mobile");
        String ru = r.param("ru");
        if (captcha == null || !captcha.equals(r.param("v_code"))) return Json.obj("r_code", 1);
        if (mobile == null || mobile.length() != 11) return Json.obj("r_code", 1);
        boolean known = server.area(Accounts.class).user(mobile) != null;
        if ("reg".equals(ru) && known) return Json.obj("r_code", 2);
        if ("upd".equals(ru) && !known) return Json.obj("r_code", Accounts.NO_USER);
        if (!"reg".equals(ru) && !"upd".equals(ru)) return Json.obj("r_code", 1);
        String code = digits(6);
        smsCodes.put(mobile, new String[]{ru, code});
        System.out.println("[八字排盘宝] SMS code for " + mobile + " (" + ru + "): " + code);
        return Json.obj("r_code", Accounts.OK);
    }

    /** The SMS code becomes the password of a new (reg) or existing (upd) user. */
    private synchronized Object validateSmsCode(Request r) {
        String mobile = r.param("mobile");
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(r.param("ru")) || !sent[1].equals(r.param("v_code"))) {
            return Json.obj("r_code", 1);
        }
        smsCodes.remove(mobile);
        Accounts accounts = server.area(Accounts.class);
        Accounts.User u = accounts.user(mobile);
        if ("reg".equals(sent[0])) {
            if (u != null) return Json.obj("r_code", 2);
            u = accounts.addUser(mobile, sent[1]);
            profile(mobile);
        } else {
            if (u == null) return Json.obj("r_code", Accounts.NO_USER);
            u.pwdHash = Accounts.sha1(sent[1]);
        }
        return Json.obj("r_code", Accounts.OK, "d_code", u.lastSeq, "p_num", Integer.parseInt(u.pNumber));
    }

    /** The new password comes RSA-encrypted with the key the app reads from mds.rsa.key. */
    private synchronized Object updatePassword(Request r) {
        String pwd = r.param("u_pwd_new") == null ? null : server.decryptHex(r.param("u_pwd_new"));
        if (pwd == null || pwd.length() < 6) return Json.obj("r_code", 1);
        server.area(Accounts.class).user(r.param("u_id")).pwdHash = Accounts.sha1(pwd);
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object queryUser(Request r) {
        Accounts.User u = server.area(Accounts.class).user(r.param("u_id"));
        if (u == null) return Json.obj("r_code", Accounts.NO_USER);
        Profile p = profile(u.mobile);
        return Json.obj("r_code", Accounts.OK, "u_pnumber", u.pNumber, "u_name", p.name, "u_sex", p.sex,
                "u_age", p.age, "u_city", p.city, "u_key_count", 0, "u_jf", 0.0, "u_reg_time", p.regTime,
                "u_state", u.disabled ? 1 : 0, "bz_m_endtime", u.memberState == -1 ? -1 : 0,
                "c_time", System.currentTimeMillis());
    }

    private synchronized Object alter(Request r, String key) {
        int code = server.area(Accounts.class).check(r);
        if (code != Accounts.OK) return Json.obj("r_code", code);
        Profile p = profile(r.param("u_id"));
        String value = r.param(key) == null ? "" : r.param(key).trim();
        if (value.isEmpty()) return Json.obj("r_code", 1);
        if (key.equals("u_name_new")) p.name = value;
        if (key.equals("u_city_new")) p.city = value;
        if (key.equals("u_age_new")) p.age = r.intParam(key, p.age);
        if (key.equals("u_sex_new")) p.sex = r.intParam(key, p.sex) == 1 ? 1 : 0;
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object submitFeedback(Request r) {
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (content.length() < 5) return Json.obj("r_code", 1);
        feedback.add(new String[]{r.param("u_id"), content});
        return Json.obj("r_code", Accounts.OK);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
