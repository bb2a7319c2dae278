// Part of the backend stand-in: articles with their likes and comments, the experts, and the read-only
// notices, FAQ and 心灵驿站 docs of content.json.
package backend;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Study implements BackendServer.Area {

    /** r_code of a second like, and of a user not allowed to publish. */
    static final int ALREADY_LIKED = 12, NOT_AUTHORISED = 14, FAILED = 1;

    private BackendServer server;
    private final List<Json.Obj> articles = new ArrayList<Json.Obj>();
    private final List<Json.Obj> likes = new ArrayList<Json.Obj>();
    private final List<Json.Obj> comments = new ArrayList<Json.Obj>();
    /** Users allowed to publish; the experts list shows them. */
    private final Set<String> authors = new LinkedHashSet<String>();
    private int nextId = 1;
    private Map<String, Object> content;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.register("/bzpp/user/QueryAArtic", this::list, "a_type", "p_size", "p_no");
        server.register("/bzpp/user/QuerySelfArtic", this::byAuthor, "u_id", "p_size", "p_no");
        server.register("/bzpp/user/QuerySingleArtic", this::single, "a_id");
        server.register("/bzpp/user/SubmitArtic", Accounts.signed(server, this::submit), "u_id", "u_dc_l", "u_dc_s", "style", "title", "content");
        server.register("/bzpp/user/UpdateArtic", Accounts.signed(server, this::update), "u_id", "u_dc_l", "u_dc_s", "a_id", "a_type", "title", "content");
        server.register("/bzpp/user/DeleteArtic", Accounts.signed(server, this::delete), "u_id", "u_dc_l", "u_dc_s", "a_id");
        server.register("/bzpp/user/ArticZan", Accounts.signed(server, this::like), "u_id", "u_dc_l", "u_dc_s", "a_id");
        server.register("/bzpp/user/QueryArticZan", r -> rows(likes, r), "a_id", "p_size", "p_no");
        server.register("/bzpp/user/ArticPl", Accounts.signed(server, this::comment), "u_id", "u_dc_l", "u_dc_s", "a_id", "pl_content");
        server.register("/bzpp/user/QueryArticPl", r -> rows(comments, r), "a_id", "p_size", "p_no");
        server.register("/bzpp/user/QueryTjAuthor", this::experts, "p_size", "p_no");
        server.register("/bzpp/user/QuerySysNote", r -> Json.page(items("notes", "id", "title", "t"), r), "p_size", "p_no");
        server.register("/bzpp/user/QuerySingleSysNote", r -> item("notes", "id", r.intParam("id", -1), "title", "content", "t"), "id");
        server.register("/bzpp/user/QuerySysFaq", r -> Json.page(items("faq", "id", "title"), r), "type", "p_size", "p_no");
        server.register("/bzpp/user/QuerySingleSysFaq", r -> item("faq", "id", r.intParam("id", -1), "title", "content"), "id");
        server.register("/bzpp/user/QueryPPShowMsg_M", this::newest);
        server.register("/xl/QueryXlList", r -> docs(0, r), "p_size", "p_no");
        server.register("/xl/QuerySubList", r -> docs(r.intParam("xl_title_p", -1), r), "xl_title_p", "p_size", "p_no");
        server.register("/xl/QuerySingleXl", r -> item("xl", "id", r.intParam("xl_id", -1), "xl_content"), "xl_id");
    }

    /** Lets a user publish articles and lists it among the experts. */
    public synchronized void authorise(String mobile) {
        authors.add(mobile);
    }

    /** The author's name, 盘号 and sex as the lists show them. */
    private Json.Obj person(String mobile) {
        Accounts.User u = server.area(Accounts.class).user(mobile);
        Profiles.Profile p = server.area(Profiles.class).profile(mobile);
        return Json.obj("u_id", mobile, "u_name", p == null ? "nil" : p.name, "u_p_id", u == null ? "" : u.pNumber,
                "u_sex", p == null ? 1 : p.sex);
    }

    private Json.Obj find(Request r) {
        for (Json.Obj a : articles) {
            if (a.get("a_id").equals(r.intParam("a_id", -1))) return a;
        }
        return null;
    }

    private int count(List<Json.Obj> of, Object id) {
        int n = 0;
        for (Json.Obj o : of) if (o.get("a_id").equals(id)) n++;
        return n;
    }

    /** An article's list row, with its like and comment counts. */
    private Json.Obj row(Json.Obj a, String... keys) {
        Json.Obj row = Json.obj("a_zan", count(likes, a.get("a_id")), "a_pl", count(comments, a.get("a_id")));
        for (String k : keys) row.put(k, a.get(k));
        return row;
    }

    private synchronized Object list(Request r) {
        List<Json.Obj> rows = new ArrayList<Json.Obj>();
        for (Json.Obj a : articles) {
            if (a.get("a_type").equals(r.intParam("a_type", -1))) {
                Json.Obj row = row(a, "a_id", "u_id", "a_title", "a_u_t");
                row.putAll(person((String) a.get("u_id")));
                rows.add(0, row);
            }
        }
        return Json.page(rows, r);
    }

    private synchronized Object byAuthor(Request r) {
        List<Json.Obj> rows = new ArrayList<Json.Obj>();
        for (Json.Obj a : articles) {
            if (a.get("u_id").equals(r.param("u_id"))) rows.add(0, row(a, "a_id", "a_type", "a_title", "a_u_t", "a_time"));
        }
        return Json.page(rows, r);
    }

    private synchronized Object single(Request r) {
        Json.Obj a = find(r);
        if (a == null) return Json.obj("r_code", FAILED);
        return Json.obj("r_code", Accounts.OK, "a_title", a.get("a_title"), "a_content", a.get("a_content"),
                "a_type", a.get("a_type"), "a_time", a.get("a_time"), "up_t", a.get("a_u_t"));
    }

    /** The newest time of each article kind and of the open practices, for the app's "new" icons. */
    private synchronized Object newest(Request r) {
        long[] t = new long[4];
        for (Json.Obj a : articles) {
            int type = (Integer) a.get("a_type");
            t[type] = Math.max(t[type], (Long) a.get("a_time"));
        }
        return Json.obj("r_code", Accounts.OK, "base_t", t[1], "skill_t", t[2], "sample_t", t[3],
                "practice_t", server.area(Practices.class).newest());
    }

    private synchronized Object submit(Request r) {
        if (!authors.contains(r.param("u_id"))) return Json.obj("r_code", NOT_AUTHORISED);
        int type = r.intParam("style", 0);
        if (type < 1 || type > 3 || r.param("title") == null || r.param("content") == null) return Json.obj("r_code", FAILED);
        long now = System.currentTimeMillis();
        articles.add(Json.obj("a_id", nextId++, "u_id", r.param("u_id"), "a_type", type, "a_title", r.param("title"),
                "a_content", r.param("content"), "a_time", now, "a_u_t", now));
        return Json.obj("r_code", Accounts.OK);
    }

    /** The article when the signed request comes from its author, else null. */
    private Json.Obj own(Request r) {
        Json.Obj a = find(r);
        return a != null && a.get("u_id").equals(r.param("u_id")) ? a : null;
    }

    private synchronized Object update(Request r) {
        Json.Obj a = own(r);
        int type = r.intParam("a_type", 0);
        if (a == null || type < 1 || type > 3 || r.param("title") == null || r.param("content") == null) return Json.obj("r_code", FAILED);
        a.put("a_type", type);
        a.put("a_title", r.param("title"));
        a.put("a_content", r.param("content"));
        a.put("a_u_t", System.currentTimeMillis());
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object delete(Request r) {
        Json.Obj a = own(r);
        if (a == null) return Json.obj("r_code", FAILED);
        articles.remove(a);
        likes.removeIf(o -> o.get("a_id").equals(a.get("a_id")));
        comments.removeIf(o -> o.get("a_id").equals(a.get("a_id")));
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object like(Request r) {
        Json.Obj a = find(r);
        if (a == null) return Json.obj("r_code", FAILED);
        for (Json.Obj o : likes) {
            if (o.get("a_id").equals(a.get("a_id")) && o.get("u_id").equals(r.param("u_id"))) return Json.obj("r_code", ALREADY_LIKED);
        }
        Json.Obj like = person(r.param("u_id"));
        like.put("a_id", a.get("a_id"));
        like.put("z_time", System.currentTimeMillis());
        likes.add(like);
        return Json.obj("r_code", Accounts.OK);
    }

    private synchronized Object comment(Request r) {
        Json.Obj a = find(r);
        String text = r.param("pl_content");
        if (a == null || text == null || text.isEmpty()) return Json.obj("r_code", FAILED);
        Json.Obj c = person(r.param("u_id"));
        c.put("a_id", a.get("a_id"));
        c.put("pl_id", nextId++);
        c.put("pl_content", text);
        c.put("pl_time", System.currentTimeMillis());
        comments.add(c);
        return Json.obj("r_code", Accounts.OK);
    }

    /** The likes or comments of one article, newest first. */
    private synchronized Object rows(List<Json.Obj> of, Request r) {
        List<Json.Obj> rows = new ArrayList<Json.Obj>();
        for (Json.Obj o : of) {
            if (o.get("a_id").equals(r.intParam("a_id", -1))) rows.add(0, o);
        }
        return Json.page(rows, r);
    }

    private synchronized Object experts(Request r) {
        List<Json.Obj> rows = new ArrayList<Json.Obj>();
        for (String mobile : authors) rows.add(person(mobile));
        return Json.page(rows, r);
    }

    // Read-only content: {"notes": [{id, title, content, t}], "faq": [{id, title, content}],
    // "xl": [{id, xl_title_p (0 = top), xl_f (1 = sub list), xl_title, xl_content}]}.

    @SuppressWarnings("unchecked")
    private synchronized List<Map<String, Object>> section(String name) throws Exception {
        if (content == null) {
            InputStream in = Study.class.getResourceAsStream("content.json");
            byte[] bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(new File(System.getProperty("user.dir"), "stubs/server/backend/content.json").toPath());
            content = (Map<String, Object>) new JsonReader(new String(bytes, StandardCharsets.UTF_8)).value();
        }
        return (List<Map<String, Object>>) content.get(name);
    }

    /** The entries of a section with only the given keys. */
    private List<Json.Obj> items(String name, String... keys) throws Exception {
        List<Json.Obj> rows = new ArrayList<Json.Obj>();
        for (Map<String, Object> e : section(name)) {
            Json.Obj row = new Json.Obj();
            for (String k : keys) row.put(k, e.get(k));
            rows.add(row);
        }
        return rows;
    }

    private Json.Obj item(String name, String idKey, long id, String... keys) throws Exception {
        for (Map<String, Object> e : section(name)) {
            if (((Number) e.get(idKey)).longValue() == id) {
                Json.Obj reply = Json.obj("r_code", Accounts.OK);
                for (String k : keys) reply.put(k, e.get(k));
                return reply;
            }
        }
        return Json.obj("r_code", FAILED);
    }

    private Object docs(int parent, Request r) throws Exception {
        List<Json.Obj> rows = new ArrayList<Json.Obj>();
        for (Json.Obj d : items("xl", "id", "xl_title_p", "xl_f", "xl_title")) {
            if (((Number) d.get("xl_title_p")).intValue() == parent) rows.add(d);
        }
        return Json.page(rows, r);
    }

    /** Reads the JSON of content.json: objects, arrays, strings, whole numbers, true/false/null. */
    static class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Json.Obj o = new Json.Obj();
                i++;
                while (skip() != '}') {
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    o.put(key, value());
                    if (skip() == ',') i++;
                }
                i++;
                return o;
            }
            if (c == '[') {
                List<Object> a = new ArrayList<Object>();
                i++;
                while (skip() != ']') {
                    a.add(value());
                    if (skip() == ',') i++;
                }
                i++;
                return a;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        // Only the n, t and u escapes are translated; every other escaped
                        // character is kept as it stands, so \" gives ", \\ gives \ and \/ gives
                        // /, but \b, \f and \r come out as the plain letters b, f and r, unlike
                        // JSON, where they stand for backspace, form feed and carriage return.
                        ch = s.charAt(++i);
                        if (ch == 'n') ch = '\n';
                        else if (ch == 't') ch = '\t';
                        else if (ch == 'u') { ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16); i += 4; }
                    }
                    sb.append(ch);
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            // Any other bare word goes to Long.valueOf, so a JSON number with a fraction or
            // exponent such as 1.5 or 2e3 throws NumberFormatException here instead of being read
            // as a number.
            return word.equals("null") ? null : (Object) Long.valueOf(word);
        }

        private char skip() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }
    }
}
