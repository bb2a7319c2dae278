// Part of the backend stand-in: practices (休闲练习), their answers, statistics and the monthly ranking.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Review: a new practice is reviewed when it is submitted. It is approved (p_flag 1, open for
 * answers until p_e_time = submit time + answerMillis) when it has a title, a chart (p_bz and a
 * p_bz_param JSON object) and five questions, each with its text, four options and a right answer
 * 1-4; otherwise it is refused (p_flag 3) with a note saying what is wrong. An open practice reads
 * p_flag 2 (answers shown, statistics) once its end time has passed. Nothing else moves the state.
 */
public class Practices implements BackendServer.Area {

    public static class Practice {
        public int id;
        public String owner, title, bz, bzParam, content, note = "";
        public long insertTime, endTime;
        /** 1 approved, 3 refused */
        public int flag;
        /** right answers of questions 1-5 */
        int[] key = new int[5];
        /** answerer → answer, in answer order */
        final Map<String, Answer> answers = new LinkedHashMap<String, Answer>();

        int flag(long now) {
            return flag == 1 && now >= endTime ? 2 : flag;
        }
    }

    static class Answer {
        String user;
        int[] chosen = new int[5];
        int right;
        long time;
    }

    /** How long a new practice stays open for answers. */
    public long answerMillis = 7L * 24 * 3600 * 1000;

    static final int FAIL = 1, CLOSED = 9;

    private BackendServer server;
    private final Map<Integer, Practice> practices = new TreeMap<Integer, Practice>();
    private int nextId = 1;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        String[] dc = {"u_id", "u_dc_l", "u_dc_s"};
        server.register("/bzpp/user/SubmitPractice", Accounts.signed(server, this::submit),
                keys(dc, "p_title", "p_bz", "p_bz_param", "p_content"));
        server.register("/bzpp/user/QueryAPractice", this::openList, keys(dc, "p_size", "p_no"));
        server.register("/bzpp/user/QuerySinglePractice", this::single, "u_id", "p_id");
        String[] answerKeys = keys(dc, "p_id", "p_title", "p_bz", "p_e_t", "u_s", "u_a1", "u_a2", "u_a3", "u_a4", "u_a5");
        server.register("/bzpp/user/SubmitPracticeAnswer", r -> answer(r, false), answerKeys);
        server.register("/bzpp/user/UpdatePracticeAnswer", r -> answer(r, true), answerKeys);
        server.register("/bzpp/user/DeleteSinglePractice", Accounts.signed(server, this::delete), keys(dc, "p_id"));
        server.register("/bzpp/user/QueryRefuseNote", this::refuseNote, "p_id");
        server.register("/bzpp/user/QueryPracticeHistory", this::history, "u_id", "p_size", "p_no");
        server.register("/bzpp/user/QueryPracticeCtHistory", this::ctHistory, "u_id", "p_size", "p_no");
        server.register("/bzpp/user/StaticSinglePractice", this::statistics, "p_id", "a1", "a2", "a3", "a4", "a5");
        server.register("/bzpp/user/QueryDtUserByScore", this::usersByScore, "p_id", "u_s", "p_size", "p_no");
        server.register("/bzpp/user/QueryDtUserByTNo", this::usersByQuestion, "p_id", "t_no", "r_r", "p_size", "p_no");
        server.register("/bzpp/user/QueryMonthList", this::months, keys(dc, "p_size", "p_no"));
        server.register("/bzpp/user/QueryMonthListUser", this::monthUsers, "month", "year", "p_size", "p_no");
    }

    static String[] keys(String[] first, String... more) {
        String[] all = new String[first.length + more.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    /** A user row of the lists: u_id, u_name, u_p_id, u_sex, from the user's profile. */
    Json.Obj userRow(String mobile) {
        Accounts.User u = server.area(Accounts.class).user(mobile);
        Profiles.Profile p = server.area(Profiles.class).profile(mobile);
        return Json.obj("u_id", mobile, "u_name", p == null ? "" : p.name, "u_p_id", u == null ? "" : u.pNumber,
                "u_sex", p == null ? 1 : p.sex);
    }

    public synchronized Practice practice(int id) {
        return practices.get(id);
    }

    private synchronized Object submit(Request r) {
        Practice p = new Practice();
        p.owner = r.param("u_id");
        p.title = r.param("p_title") == null ? "" : r.param("p_title").trim();
        p.bz = r.param("p_bz") == null ? "" : r.param("p_bz");
        p.bzParam = r.param("p_bz_param") == null ? "" : r.param("p_bz_param");
        p.content = r.param("p_content") == null ? "" : r.param("p_content");
        p.insertTime = System.currentTimeMillis();
        p.endTime = p.insertTime + answerMillis;
        p.note = review(p);
        p.flag = p.note.isEmpty() ? 1 : 3;
        p.id = nextId++;
        practices.put(p.id, p);
        return Json.obj("r_code", Accounts.OK);
    }

    /** What is wrong with the practice, or "" when it passes; fills its answer key. */
    private static String review(Practice p) {
        if (p.title.isEmpty()) return "缺少标题";
        try {
            new JSONObject(p.bzParam);
        } catch (Exception e) {
            return "缺少八字";
        }
        if (p.bz.trim().isEmpty()) return "缺少八字";
        try {
            JSONArray questions = new JSONArray(p.content);
            if (questions.length() != 5) return "题目须为5个";
            for (int i = 0; i < 5; i++) {
                JSONObject q = questions.getJSONObject(i);
                for (String k : new String[]{"q", "o1", "o2", "o3", "o4"}) {
                    if (q.optString(k, "").trim().isEmpty()) return "第" + (i + 1) + "题不完整";
                }
                p.key[i] = q.optInt("an", 0);
                if (p.key[i] < 1 || p.key[i] > 4) return "第" + (i + 1) + "题没有正确答案";
            }
        } catch (Exception e) {
            return "题目格式错误";
        }
        return "";
    }

    private synchronized Object openList(Request r) {
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<Object>();
        for (Practice p : practices.values()) {
            if (p.flag != 1) continue;
            rows.add(0, Json.obj("p_id", p.id, "u_id", p.owner, "p_title", p.title, "p_bz", p.bz,
                    "p_i_time", p.insertTime, "p_e_time", p.endTime, "p_flag", p.flag(now)));
        }
        return Json.page(rows, r);
    }

    /** When the newest approved practice was submitted, 0 without one. */
    synchronized long newest() {
        long t = 0;
        for (Practice p : practices.values()) if (p.flag == 1) t = Math.max(t, p.insertTime);
        return t;
    }

    /** Approved practices are seen by all; pending or refused ones by their author only. */
    private synchronized Object single(Request r) {
        Practice p = practices.get(r.intParam("p_id", -1));
        String viewer = r.param("u_id");
        if (p == null || (p.flag != 1 && !p.owner.equals(viewer))) return Json.obj("r_code", FAIL);
        Answer a = viewer == null ? null : p.answers.get(viewer);
        String ans = "";
        for (int i = 0; a != null && i < 5; i++) ans += (i > 0 ? "#" : "") + a.chosen[i];
        return Json.obj("r_code", Accounts.OK, "p_id", p.id, "u_id", p.owner, "p_title", p.title,
                "p_bz", p.bz, "p_bz_param", p.bzParam, "p_content", p.content, "p_ans", ans,
                "p_e_time", p.endTime, "p_flag", p.flag(System.currentTimeMillis()));
    }

    /**
     * A first answer (update false) or a changed one (update true), while the practice is open
     * (else r_code 9). The right count is the server's own.
     */
    private synchronized Object answer(Request r, boolean update) {
        int code = server.area(Accounts.class).check(r);
        if (code != Accounts.OK) return Json.obj("r_code", code);
        Practice p = practices.get(r.intParam("p_id", -1));
        if (p == null) return Json.obj("r_code", FAIL);
        if (p.flag(System.currentTimeMillis()) != 1) return Json.obj("r_code", CLOSED);
        String user = r.param("u_id");
        if (update != p.answers.containsKey(user)) return Json.obj("r_code", FAIL);
        Answer a = new Answer();
        a.user = user;
        a.time = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            a.chosen[i] = r.intParam("u_a" + (i + 1), 0);
            if (a.chosen[i] == p.key[i]) a.right++;
        }
        p.answers.remove(user);
        p.answers.put(user, a);
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object delete(Request r) {
        Practice p = practices.get(r.intParam("p_id", -1));
        if (p == null || !p.owner.equals(r.param("u_id"))) return Json.obj("r_code", FAIL);
        practices.remove(p.id);
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object refuseNote(Request r) {
        Practice p = practices.get(r.intParam("p_id", -1));
        if (p == null) return Json.obj("r_code", FAIL);
        return Json.obj("r_code", Accounts.OK, "p_note", p.note);
    }

    /** Practices the user answered, last answered first. */
    private synchronized Object history(Request r) {
        List<Object> rows = new ArrayList<Object>();
        String user = r.param("u_id");
        for (Practice p : practices.values()) {
            Answer a = p.answers.get(user);
            if (a != null) rows.add(Json.obj("p_id", p.id, "p_title", p.title, "p_bz", p.bz, "u_a_t", a.time));
        }
        rows.sort((x, y) -> Long.compare((Long) ((Json.Obj) y).get("u_a_t"), (Long) ((Json.Obj) x).get("u_a_t")));
        return Json.page(rows, r);
    }

    /** Practices the user set, newest first. */
    private synchronized Object ctHistory(Request r) {
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<Object>();
        for (Practice p : practices.values()) {
            if (!p.owner.equals(r.param("u_id"))) continue;
            rows.add(0, Json.obj("p_id", p.id, "p_title", p.title, "p_bz", p.bz, "p_i_time", p.insertTime,
                    "p_flag", p.flag(now)));
        }
        return Json.page(rows, r);
    }

    /** A closed practice, or null while it is open, refused or gone. */
    private Practice closed(Request r) {
        Practice p = practices.get(r.intParam("p_id", -1));
        return p != null && p.flag(System.currentTimeMillis()) == 2 ? p : null;
    }

    /** Counts from the stored answers and answer key (the a1..a5 sent are the app's copy of the key). */
    private synchronized Object statistics(Request r) {
        Practice p = closed(r);
        if (p == null) return Json.obj("r_code", FAIL);
        int[] byScore = new int[6];
        int[] byQuestion = new int[5];
        for (Answer a : p.answers.values()) {
            byScore[a.right]++;
            for (int i = 0; i < 5; i++) if (a.chosen[i] == p.key[i]) byQuestion[i]++;
        }
        Json.Obj o = Json.obj("r_code", Accounts.OK, "t_as", p.answers.size());
        for (int k = 0; k <= 5; k++) o.put("s_" + k, byScore[k]);
        for (int i = 0; i < 5; i++) o.put("r_" + (i + 1), byQuestion[i]);
        return o;
    }

    private synchronized Object usersByScore(Request r) {
        Practice p = closed(r);
        if (p == null) return Json.obj("r_code", FAIL);
        List<Object> rows = new ArrayList<Object>();
        int score = r.intParam("u_s", -1);
        for (Answer a : p.answers.values()) if (a.right == score) rows.add(userRow(a.user));
        return Json.page(rows, r);
    }

    private synchronized Object usersByQuestion(Request r) {
        Practice p = closed(r);
        int t = r.intParam("t_no", 0);
        if (p == null || t < 1 || t > 5) return Json.obj("r_code", FAIL);
        List<Object> rows = new ArrayList<Object>();
        for (Answer a : p.answers.values()) if (a.chosen[t - 1] == p.key[t - 1]) rows.add(userRow(a.user));
        return Json.page(rows, r);
    }

    /** year*12+month-1 of a time, months counted from 1. */
    private static int monthOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
    }

    /** Right answers per user in the closed practices that ended in each month. */
    private Map<Integer, Map<String, Integer>> ranking() {
        Map<Integer, Map<String, Integer>> months = new TreeMap<Integer, Map<String, Integer>>();
        long now = System.currentTimeMillis();
        for (Practice p : practices.values()) {
            if (p.flag(now) != 2 || p.answers.isEmpty()) continue;
            Map<String, Integer> users = months.computeIfAbsent(monthOf(p.endTime), k -> new LinkedHashMap<String, Integer>());
            for (Answer a : p.answers.values()) users.merge(a.user, a.right, Integer::sum);
        }
        return months;
    }

    /** Months having a ranking, latest first. */
    private synchronized Object months(Request r) {
        List<Object> rows = new ArrayList<Object>();
        for (int m : ranking().keySet()) rows.add(0, Json.obj("year", m / 12, "month", m % 12 + 1));
        return Json.page(rows, r);
    }

    private synchronized Object monthUsers(Request r) {
        Map<String, Integer> users = ranking().get(r.intParam("year", 0) * 12 + r.intParam("month", 0) - 1);
        List<Object> rows = new ArrayList<Object>();
        if (users != null) {
            List<Map.Entry<String, Integer>> ranked = new ArrayList<Map.Entry<String, Integer>>(users.entrySet());
            ranked.sort((x, y) -> y.getValue() - x.getValue());
            for (Map.Entry<String, Integer> e : ranked) {
                Json.Obj row = userRow(e.getKey());
                row.put("u_s", e.getValue());
                rows.add(row);
            }
        }
        return Json.page(rows, r);
    }
}
