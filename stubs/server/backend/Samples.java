// Part of the backend stand-in: shared cases (案例分享) and the collection moved to and from the server.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Samples implements BackendServer.Area {

    /** The fields a shared case is sent with and read back by, besides the owner, id and time. */
    static final String[] INT_FIELDS = {"u_sex", "u_yal_both_year", "u_yal_both_month", "u_yal_both_day",
            "u_yal_both_hour", "u_yal_both_minute", "u_yangli", "u_real_time", "u_month_run", "u_zaowan_time",
            "u_summer_time"};
    static final String[] TEXT_FIELDS = {"u_name", "u_nl_bothday", "u_real_city", "u_bz"};

    private BackendServer server;
    private final List<Json.Obj> samples = new ArrayList<Json.Obj>();
    private final Map<String, byte[]> collections = new HashMap<String, byte[]>();

    @Override
    public void register(BackendServer server) {
        this.server = server;
        List<String> keys = new ArrayList<String>(List.of("u_id", "u_dc_l", "u_dc_s"));
        keys.addAll(List.of(INT_FIELDS));
        keys.addAll(List.of(TEXT_FIELDS));
        server.register("/bzpp/user/UpSampleInfo", Accounts.signed(server, this::share), keys.toArray(new String[0]));
        server.register("/bzpp/user/QueryUserSelfShare", Accounts.signed(server, this::myShares), "u_id", "u_dc_l", "u_dc_s", "p_size", "p_no");
        server.register("/bzpp/user/QuerySameSample", this::sameDay, "u_yal_bothday", "p_size", "p_no");
        server.register("/bzpp/user/QuerySingShareSample", Accounts.signed(server, this::single), "u_id", "u_dc_l", "u_dc_s", "s_id");
        server.register("/bzpp/user/UpCollection", this::upload, "u_id", "u_dc_l", "u_dc_s");
        server.register("/bzpp/user/DeleteDbFile", this::deleteCollection, "u_id", "u_dc_l", "u_dc_s");
    }

    private synchronized Object share(Request r) {
        Json.Obj s = Json.obj("s_id", samples.size() + 1, "s_u_id", r.param("u_id"));
        for (String k : INT_FIELDS) s.put(k, r.intParam(k, 0));
        for (String k : TEXT_FIELDS) s.put(k, r.param(k) == null ? "" : r.param(k));
        s.put("u_s_time", System.currentTimeMillis());
        samples.add(s);
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object myShares(Request r) {
        List<Json.Obj> rows = new ArrayList<Json.Obj>();
        for (Json.Obj s : samples) {
            if (s.get("s_u_id").equals(r.param("u_id"))) rows.add(0, row(s));
        }
        return Json.page(rows, r);
    }

    private synchronized Object sameDay(Request r) {
        List<Json.Obj> rows = new ArrayList<Json.Obj>();
        for (Json.Obj s : samples) {
            if (day(s).equals(r.param("u_yal_bothday"))) rows.add(0, row(s));
        }
        return Json.page(rows, r);
    }

    private synchronized Object single(Request r) {
        int id = r.intParam("s_id", 0);
        if (id < 1 || id > samples.size()) return Json.obj("r_code", 1);
        Json.Obj reply = Json.obj("r_code", Accounts.OK);
        reply.putAll(samples.get(id - 1));
        return reply;
    }

    /** The solar birth date, "1990-5-3"; a list row's u_yal_bothday adds the time when known. */
    private static String day(Json.Obj s) {
        return s.get("u_yal_both_year") + "-" + s.get("u_yal_both_month") + "-" + s.get("u_yal_both_day");
    }

    /** A list row; the lists show them newest first. */
    private Json.Obj row(Json.Obj s) {
        int hour = (Integer) s.get("u_yal_both_hour");
        int same = -1;
        for (Json.Obj o : samples) {
            if (day(o).equals(day(s))) same++;
        }
        return Json.obj("s_id", s.get("s_id"), "u_name", s.get("u_name"), "u_sex", s.get("u_sex"),
                "u_yal_bothday", day(s) + (hour < 0 ? "" : " " + hour + ":" + s.get("u_yal_both_minute")),
                "u_nl_bothday", s.get("u_nl_bothday"), "u_s_time", s.get("u_s_time"), "u_has_same", same);
    }

    /** The raw bytes of the collection database; it is then served at /collection_db/sq_<mobile>. */
    private synchronized Object upload(Request r) {
        String mobile = r.param("u_id");
        if (server.area(Accounts.class).user(mobile) == null) return Json.obj("r_code", Accounts.NO_USER);
        if (r.bytes == null || r.bytes.length == 0) return Json.obj("r_code", 1);
        collections.put(mobile, r.bytes);
        server.register("/collection_db/sq_" + mobile, q -> download(mobile));
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized byte[] download(String mobile) {
        return collections.get(mobile);
    }

    private synchronized Object deleteCollection(Request r) {
        String mobile = r.param("u_id");
        if (server.area(Accounts.class).user(mobile) == null) return Json.obj("r_code", Accounts.NO_USER);
        collections.remove(mobile);
        return Json.obj("r_code", Accounts.OK);
    }
}
