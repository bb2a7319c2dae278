// Part of the backend stand-in (stubs/server), which replaces the app's own server for runs and tests.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request's parameters (query string and body together) and its session. The app sends
 * most values raw ("a=b&c=d"), free text of a form body URL-encoded; each value is
 * percent-decoded where valid.
 */
public class Request {
    public final String method;
    public final String path;
    public final String body;
    /** The body as sent, for raw uploads. */ public byte[] bytes;
    private final Map<String, String> params = new HashMap<String, String>();
    private final Map<String, Object> session;

    Request(String method, String path, String rawQuery, String body, String[] keys, Map<String, Object> session) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.session = session;
        if (rawQuery != null) parse(rawQuery, keys);
        if (body != null) parse(body, keys);
    }

    /** The value sent for key, or null. */
    public String param(String key) {
        return params.get(key);
    }

    /** The value of key as an int, or def when missing or not a number. */
    public int intParam(String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public long longParam(String key, long def) {
        try {
            return Long.parseLong(params.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** Attributes kept between requests of the same cookie session. */
    public Map<String, Object> session() {
        return session;
    }

    private void parse(String text, String[] keys) {
        if (keys == null || keys.length == 0) {
            for (String part : text.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0 && !params.containsKey(part.substring(0, eq))) {
                    params.put(part.substring(0, eq), decode(part.substring(eq + 1)));
                }
            }
            return;
        }
        // Start positions of every "key=" that begins the text or follows '&'.
        List<int[]> starts = new ArrayList<int[]>();
        for (int k = 0; k < keys.length; k++) {
            String token = keys[k] + "=";
            int from = 0;
            while (true) {
                int at = text.indexOf(token, from);
                if (at < 0) break;
                if (at == 0 || text.charAt(at - 1) == '&') starts.add(new int[]{at, k});
                from = at + 1;
            }
        }
        Collections.sort(starts, (a, b) -> a[0] - b[0]);
        for (int i = 0; i < starts.size(); i++) {
            int at = starts.get(i)[0];
            String key = keys[starts.get(i)[1]];
            int end = i + 1 < starts.size() ? starts.get(i + 1)[0] - 1 : text.length();
            String value = text.substring(at + key.length() + 1, Math.max(end, at + key.length() + 1));
            // A value followed by empty segments ("a=1&&&b=2") loses the trailing '&'s.
            while (i + 1 < starts.size() && value.endsWith("&")) value = value.substring(0, value.length() - 1);
            if (!params.containsKey(key)) params.put(key, decode(value));
        }
    }

    /** Decodes valid %XX sequences as UTF-8 and leaves everything else, '+' included, as it is. */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] raw = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < raw.length; i++) {
            if (raw[i] == '%' && i + 2 < raw.length && hexDigit(raw[i + 1]) >= 0 && hexDigit(raw[i + 2]) >= 0) {
                out.write(hexDigit(raw[i + 1]) * 16 + hexDigit(raw[i + 2]));
                i += 2;
            } else {
                out.write(raw[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hexDigit(byte b) {
        return Character.digit((char) b, 16);
    }
}
