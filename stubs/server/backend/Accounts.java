// Part of the backend stand-in (stubs/server), which replaces the app's own server for runs and tests.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Users and the request credentials. The app keeps pwdHash = sha1hex(password); a signed request
 * carries u_id, u_dc_l = N (its sequence, raised on every request) and u_dc_s = sha1hex(pwdHash + N).
 */
public class Accounts implements BackendServer.Area {

    public static class User {
        public String mobile;
        public String pwdHash;
        /** Highest sequence seen; QueryDACode hands it out, so it is never 0. */
        public long lastSeq = 1;
        public String pNumber = "";
        public int memberState = 0;
        public boolean disabled = false;
    }

    /** r_code values the app reads. */
    public static final int OK = 0, NO_USER = 3, BAD_PASSWORD = 4, LOGIN_AGAIN = 5, DISABLED = 7;

    /** How far behind the highest sequence a request may be (threads, one retry). */
    static final long WINDOW = 20;

    private final Map<String, User> users = new HashMap<String, User>();
    private int nextPNumber = 100001;

    @Override
    public void register(BackendServer server) {
        server.register("/bzpp/user/QueryDACode", this::queryDaCode, "u_id");
        server.register("/bzpp/user/UUserLoginn", this::login, "u_id", "u_pwd", "u_dc");
    }

    public synchronized User addUser(String mobile, String password) {
        User u = new User();
        u.mobile = mobile;
        u.pwdHash = sha1(password);
        u.pNumber = "" + nextPNumber++;
        users.put(mobile, u);
        return u;
    }

    public synchronized User user(String mobile) {
        return mobile == null ? null : users.get(mobile);
    }

    /**
     * Checks u_id, u_dc_l and u_dc_s: OK, NO_USER, DISABLED or LOGIN_AGAIN (bad or stale
     * credential). On success the user's sequence moves up to u_dc_l.
     */
    public synchronized int check(Request r) {
        User u = user(r.param("u_id"));
        if (u == null) return NO_USER;
        if (u.disabled) return DISABLED;
        long seq = r.longParam("u_dc_l", -1);
        String sign = r.param("u_dc_s");
        if (seq < 1 || sign == null || !sign.equals(sha1(u.pwdHash + seq))) return LOGIN_AGAIN;
        if (seq < u.lastSeq - WINDOW) return LOGIN_AGAIN;
        u.lastSeq = Math.max(u.lastSeq, seq);
        return OK;
    }

    /** Any mobile gets a sequence: the login request itself tells an unknown user (NO_USER). */
    private synchronized Object queryDaCode(Request r) {
        User u = user(r.param("u_id"));
        return Json.obj("r_code", OK, "u_dc", u == null ? 1 : u.lastSeq);
    }

    private synchronized Object login(Request r) {
        User u = user(r.param("u_id"));
        if (u == null) return Json.obj("r_code", NO_USER);
        if (u.disabled) return Json.obj("r_code", DISABLED);
        long seq = r.longParam("u_dc", -1);
        String pwd = r.param("u_pwd");
        if (seq < 1 || pwd == null || !pwd.equals(sha1(u.pwdHash + seq))) return Json.obj("r_code", BAD_PASSWORD);
        u.lastSeq = Math.max(u.lastSeq, seq);
        return Json.obj("r_code", OK, "u_pid", u.pNumber, "bz_m_state", u.memberState);
    }

    /** Lower-case hex SHA-1 of the UTF-8 bytes, as the app's Sha1Util. */
    public static String sha1(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return BackendServer.hex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The endpoint behind a check of the request's credential (u_id, u_dc_l, u_dc_s). */
    public static BackendServer.Endpoint signed(BackendServer server, BackendServer.Endpoint endpoint) {
        return r -> {
            int code = server.area(Accounts.class).check(r);
            return code != Accounts.OK ? Json.obj("r_code", code) : endpoint.handle(r);
        };
    }
}
