// Part of the backend stand-in: rewards (悬赏), their replies and the reply threads.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A reward is posted with an amount (10-500 元) and a chart. Each other user replies in a thread
 * of their own (rep_id), opened by their first reply. QuerySingleReward gives the viewer's thread:
 * the replier gets theirs; the poster, who has none of their own, gets the thread last replied
 * in, so that both open the same thread; -1 when there is none.
 */
public class Rewards implements BackendServer.Area {

    static class Reward {
        int id, value, state = 1;
        String owner, bz, bzParam;
        long time;
        /** replier → thread */
        final Map<String, ReplyThread> threads = new TreeMap<String, ReplyThread>();
    }

    static class ReplyThread {
        int id;
        Reward reward;
        String replier;
        final List<Object> messages = new ArrayList<Object>();
        long lastTime;
    }

    static final int FAIL = 1;

    private BackendServer server;
    private final List<Reward> rewards = new ArrayList<Reward>();
    private final List<ReplyThread> threads = new ArrayList<ReplyThread>();

    @Override
    public void register(BackendServer server) {
        this.server = server;
        String[] dc = {"u_id", "u_dc_l", "u_dc_s"};
        server.register("/bzpp/user/SubmitReward", Accounts.signed(server, this::submit), Practices.keys(dc, "r_value", "r_bz", "r_bz_param"));
        server.register("/bzpp/user/QueryAReward", this::list, Practices.keys(dc, "p_size", "p_no"));
        server.register("/bzpp/user/QuerySingleReward", this::single, "u_id", "r_id");
        server.register("/bzpp/user/SubmitRReply", Accounts.signed(server, this::reply), Practices.keys(dc, "r_id", "r_reply"));
        server.register("/bzpp/user/QueryARReply", this::replies, "rep_id", "p_size", "p_no");
    }

    private synchronized Object submit(Request r) {
        int value = r.intParam("r_value", 0);
        String bz = r.param("r_bz") == null ? "" : r.param("r_bz").trim();
        String param = r.param("r_bz_param");
        if (value < 10 || value > 500 || bz.isEmpty() || param == null || !param.startsWith("{")) {
            return Json.obj("r_code", FAIL);
        }
        Reward w = new Reward();
        w.id = rewards.size() + 1;
        w.owner = r.param("u_id");
        w.value = value;
        w.bz = bz;
        w.bzParam = param;
        w.time = System.currentTimeMillis();
        rewards.add(w);
        return Json.obj("r_code", Accounts.OK);
    }

    private int replyCount(Reward w) {
        int n = 0;
        for (ReplyThread t : w.threads.values()) n += t.messages.size();
        return n;
    }

    /** Newest first. */
    private synchronized Object list(Request r) {
        List<Object> rows = new ArrayList<Object>();
        for (Reward w : rewards) {
            rows.add(0, Json.obj("r_id", w.id, "r_value", w.value, "u_id", w.owner, "r_bz", w.bz,
                    "r_time", w.time, "r_state", w.state, "r_r_count", replyCount(w)));
        }
        return Json.page(rows, r);
    }

    private Reward reward(Request r) {
        int id = r.intParam("r_id", -1);
        return id >= 1 && id <= rewards.size() ? rewards.get(id - 1) : null;
    }

    private synchronized Object single(Request r) {
        Reward w = reward(r);
        if (w == null) return Json.obj("r_code", FAIL);
        String viewer = r.param("u_id");
        ReplyThread mine = w.threads.get(viewer);
        if (w.owner.equals(viewer)) {
            for (ReplyThread t : w.threads.values()) if (mine == null || t.lastTime > mine.lastTime) mine = t;
        }
        return Json.obj("r_code", Accounts.OK, "r_id", w.id, "r_value", w.value, "r_state", w.state,
                "r_time", w.time, "r_r_count", replyCount(w), "u_id", w.owner, "r_bz", w.bz,
                "r_bz_param", w.bzParam, "rep_id", mine == null ? -1 : mine.id);
    }

    /** A reply of 11 to 999 characters from anyone but the poster; the first one opens the thread. */
    private synchronized Object reply(Request r) {
        Reward w = reward(r);
        String text = r.param("r_reply") == null ? "" : r.param("r_reply").trim();
        String user = r.param("u_id");
        if (w == null || w.owner.equals(user) || text.length() <= 10 || text.length() > 999) {
            return Json.obj("r_code", FAIL);
        }
        ReplyThread t = w.threads.get(user);
        if (t == null) {
            t = new ReplyThread();
            t.id = threads.size();
            t.reward = w;
            t.replier = user;
            threads.add(t);
            w.threads.put(user, t);
        }
        t.lastTime = System.currentTimeMillis();
        t.messages.add(0, Json.obj("u_id", user, "rd_content_s", text, "rd_time", t.lastTime, "rd_more", 0, "rd_read", 0));
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object replies(Request r) {
        int id = r.intParam("rep_id", -1);
        if (id < 0 || id >= threads.size()) return Json.obj("r_code", FAIL);
        return Json.page(threads.get(id).messages, r);
    }
}
