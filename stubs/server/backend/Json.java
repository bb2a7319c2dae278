// Part of the backend stand-in (stubs/server), which replaces the app's own server for runs and tests.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds JSON replies: objects keep their key order; values are String, Number, Boolean, Map, List or null. */
public class Json {

    public static class Obj extends LinkedHashMap<String, Object> {
        @Override
        public String toString() {
            return write(this);
        }
    }

    /** obj("r_code", 0, "u_dc", 5) */
    public static Obj obj(Object... keyValues) {
        Obj o = new Obj();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    public static String write(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                string(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                if (!first) sb.append(',');
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else {
            string(sb, v.toString());
        }
    }

    private static void string(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    /** The reply of a list: one page (p_size rows, 0-based p_no) of rows; all rows when no p_size is sent. */
    public static Obj page(List<? extends Object> rows, Request r) {
        int size = r.intParam("p_size", 0);
        int from = Math.min(rows.size(), Math.max(0, r.intParam("p_no", 0)) * size);
        int to = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        return obj("r_code", Accounts.OK, "r_page", new ArrayList<Object>(rows.subList(from, to)));
    }
}
