// Part of the backend stand-in (stubs/server): membership, donations and paid readings (测算), billing kept unpaid.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Membership, donations and paid readings. Billing is a plain stand-in: an order gets its number
 * and stays unpaid, since no payment is ever confirmed, so the Confirm endpoints refuse and the
 * member state stays what Accounts holds. The readings are given only for a paid order, so the
 * reading endpoints refuse every order alike.
 */
public class Billing implements BackendServer.Area {

    public static class Order {
        public String no;
        public String mobile;
        /** "member" (type = m_type), "donation" (amount) or "cs" (type = cs_lx). */
        public String kind;
        public String type = "";
        public double amount;
        public int csId;
        public int year, month, day, hour, minute, sex, zws;
        public String name = "", luck = "";
        public long time;
    }

    /** r_code of a Confirm or reading request for an order that is missing or unpaid. */
    public static final int UNPAID = 1;

    /** Membership prices by fy_name (MemberTypeKeys) and reading prices by ChargeType. */
    final Map<String, Double> memberFees = new LinkedHashMap<String, Double>();
    final Map<String, Double> csFees = new LinkedHashMap<String, Double>();
    private final List<Order> orders = new ArrayList<Order>();
    private int nextNo = 1;
    private Accounts accounts;

    @Override
    public void register(BackendServer server) {
        accounts = server.area(Accounts.class);
        memberFees.put("bz_m_1", 9.9);
        memberFees.put("bz_m_3", 19.9);
        memberFees.put("bz_m_5", 29.9);
        csFees.put("history", 10.8);
        csFees.put("recent2", 10.8);
        csFees.put("cai", 10.8);
        csFees.put("marriage", 10.8);
        String[] birth = {"u_id", "u_dc_l", "u_dc_s", "yal_both_year", "yal_both_month", "yal_both_day",
                "yal_both_hour", "yal_both_munite", "sex", "zws", "cs_lx", "cs_luck", "u_name"};
        server.register("/member/QueryMemberFyEntire", this::memberInfo, "u_id");
        server.register("/member/QueryBzSingleMemberState", this::memberState, "u_id");
        server.register("/member/AddToBzMember", Accounts.signed(server, this::addMember), "u_id", "u_dc_l", "u_dc_s", "m_type");
        server.register("/member/ConformBzMemberAdd", this::unpaid, "u_id", "m_no", "m_lx");
        server.register("/member/Donator", this::donate, "a_lx", "d_v");
        server.register("/cesuan/QueryCsFy", r -> Json.obj("r_code", Accounts.OK, "cs_fy_list", feeList(csFees)));
        server.register("/cesuan/AddToCs", Accounts.signed(server, this::addCs), birth);
        server.register("/cesuan/AddToBasicCs", Accounts.signed(server, this::addCs), birth);
        server.register("/cesuan/ConfirmCs", this::unpaid, "u_id", "cs_no");
        server.register("/cesuan/ConfirmBasicCs", this::unpaid, "u_id", "cs_no");
        server.register("/cesuan/QueryCsList", this::csList, "u_id", "p_size", "p_no");
        server.register("/cesuan/QuerySingleCsRes", Accounts.signed(server, this::unpaid), "u_id", "u_dc_l", "u_dc_s", "cs_id");
        server.register("/cesuan/BasicAndOneLiuYear", Accounts.signed(server, this::unpaid), birth);
        server.register("/cesuan/OneLuck", this::unpaid, "u_id", "cs_no");
        server.register("/cesuan/TwoLiuYear", this::unpaid, "u_id", "cs_no");
        server.register("/cesuan/RecentMarriage", this::unpaid, "u_id", "cs_no");
    }

    /** The orders kept, oldest first. */
    public synchronized List<Order> orders() {
        return new ArrayList<Order>(orders);
    }

    private static List<Object> feeList(Map<String, Double> fees) {
        List<Object> list = new ArrayList<Object>();
        for (Map.Entry<String, Double> e : fees.entrySet()) {
            list.add(Json.obj("fy_name", e.getKey(), "fy_v", e.getValue()));
        }
        return list;
    }

    private synchronized Order newOrder(String mobile, String kind) {
        Order o = new Order();
        o.no = "MLS" + System.currentTimeMillis() + "_" + nextNo;
        o.csId = nextNo++;
        o.mobile = mobile;
        o.kind = kind;
        o.time = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    private Object memberInfo(Request r) {
        Accounts.User u = accounts.user(r.param("u_id"));
        if (u == null) return Json.obj("r_code", Accounts.NO_USER);
        if (u.disabled) return Json.obj("r_code", Accounts.DISABLED);
        return Json.obj("r_code", Accounts.OK, "bz_m_state", u.memberState, "m_fy_list", feeList(memberFees));
    }

    private Object memberState(Request r) {
        Accounts.User u = accounts.user(r.param("u_id"));
        if (u == null) return Json.obj("r_code", Accounts.NO_USER);
        return Json.obj("r_code", Accounts.OK, "bz_m_state", u.memberState);
    }

    private Object addMember(Request r) {
        String type = r.param("m_type");
        if (!memberFees.containsKey("bz_m_" + type)) return Json.obj("r_code", UNPAID);
        Order o = newOrder(r.param("u_id"), "member");
        o.type = type;
        o.amount = memberFees.get("bz_m_" + type);
        return Json.obj("r_code", Accounts.OK, "s_m_no", o.no);
    }

    /** The donor needs no account; the amount must be a number from 1 to below 100. */
    private Object donate(Request r) {
        double amount;
        try {
            amount = Double.parseDouble(r.param("d_v").trim());
        } catch (Exception e) {
            return Json.obj("r_code", UNPAID);
        }
        if (amount < 1 || amount >= 100) return Json.obj("r_code", UNPAID);
        Order o = newOrder(null, "donation");
        o.type = r.param("a_lx");
        o.amount = amount;
        return Json.obj("r_code", Accounts.OK, "s_m_no", o.no);
    }

    /** No order is ever paid: a confirm or a reading of a known order or of an unknown one is refused alike. */
    private Object unpaid(Request r) {
        return Json.obj("r_code", UNPAID);
    }

    private Object addCs(Request r) {
        String type = r.param("cs_lx");
        if (type == null || !csFees.containsKey(type)) return Json.obj("r_code", UNPAID);
        Order o = newOrder(r.param("u_id"), "cs");
        o.type = type;
        o.amount = csFees.get(type);
        readBirth(r, o);
        String name = r.param("u_name");
        o.name = name == null || name.isEmpty() ? "nul" : name;
        o.luck = r.param("cs_luck");
        return Json.obj("r_code", Accounts.OK, "s_m_no", o.no);
    }

    private static void readBirth(Request r, Order o) {
        o.year = r.intParam("yal_both_year", 0);
        o.month = r.intParam("yal_both_month", 0);
        o.day = r.intParam("yal_both_day", 0);
        o.hour = r.intParam("yal_both_hour", 0);
        o.minute = r.intParam("yal_both_munite", 0);
        o.sex = r.intParam("sex", 0);
        o.zws = r.intParam("zws", 0);
    }

    /** The user's reading orders, newest first, paged when p_size is sent. */
    private synchronized Object csList(Request r) {
        String mobile = r.param("u_id");
        if (accounts.user(mobile) == null) return Json.obj("r_code", Accounts.NO_USER);
        List<Object> rows = new ArrayList<Object>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!"cs".equals(o.kind) || !mobile.equals(o.mobile)) continue;
            rows.add(Json.obj("cs_id", o.csId, "b_year", o.year, "b_month", o.month, "b_day", o.day,
                    "b_hour", o.hour, "b_minite", o.minute, "b_sex", o.sex, "b_zws", o.zws,
                    "cs_lx", o.type, "cs_no", o.no, "cs_time", o.time, "u_name", o.name));
        }
        return Json.page(rows, r);
    }
}
