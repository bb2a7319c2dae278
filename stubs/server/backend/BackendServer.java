// Part of the backend stand-in (stubs/server), which replaces the app's own server for runs and tests.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's backend: an HTTP server on localhost keeping its state in memory.
 * Endpoints come from the Area classes of this package, found when the server starts. Every
 * reply is HTTP 200 with a JSON body (errors go in r_code), except file downloads, which answer
 * 404 when the file is missing.
 */
public class BackendServer {

    /** One feature's endpoints. Each class of this package implementing it is registered. */
    public interface Area {
        void register(BackendServer server);
    }

    /**
     * Answers one request. A String is sent as JSON, a byte[] as a file; null answers 404.
     */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final Endpoint endpoint;
        final String[] keys;

        Route(Endpoint endpoint, String[] keys) {
            this.endpoint = endpoint;
            this.keys = keys;
        }
    }

    private HttpServer http;
    private ExecutorService executor;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final Map<Class<?>, Area> areas = new HashMap<Class<?>, Area>();
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<String, Map<String, Object>>();
    private KeyPair keyPair;

    public static BackendServer start(int port) throws Exception {
        BackendServer server = new BackendServer();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        server.keyPair = generator.generateKeyPair();
        for (Area area : findAreas()) {
            server.areas.put(area.getClass(), area);
            area.register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the app's mds.server property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Hex of the X.509 public key, for the app's mds.rsa.key property. */
    public String publicKeyHex() {
        return hex(keyPair.getPublic().getEncoded());
    }

    /** Decrypts what the app's RsaCipher sent (hex of RSA/ECB/PKCS1 bytes); null if it can't. */
    public String decryptHex(String hexText) {
        try {
            byte[] bytes = new byte[hexText.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hexText.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Adds an endpoint. keys are the parameter names it reads: most values are not URL-encoded by
     * the app and may hold '&' or '=', so a value runs until the next "&key=" of these keys. Without
     * keys the parameters are split at every '&'.
     */
    public void register(String path, Endpoint endpoint, String... keys) {
        routes.put(path, new Route(endpoint, keys));
    }

    /** The registered instance of an area class, for areas that use another area's state. */
    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    Map<String, Object> session(String id) {
        return sessions.get(id);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(path);
            String sid = sessionId(exchange.getRequestHeaders().getFirst("Cookie"));
            if (sid == null || !sessions.containsKey(sid)) {
                sid = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sid, new ConcurrentHashMap<String, Object>());
                exchange.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
            }
            Object reply = null;
            if (route != null) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                Request request = new Request(exchange.getRequestMethod(), path,
                        exchange.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8),
                        route.keys, sessions.get(sid));
                request.bytes = body;
                try {
                    reply = route.endpoint.handle(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Json.obj("r_code", 1);
                }
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else if (reply instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) reply);
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static String sessionId(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("SID=")) return p.substring(4);
        }
        return null;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 255));
        return sb.toString();
    }

    /** The Area classes compiled beside this one, in name order. */
    private static List<Area> findAreas() throws Exception {
        List<Area> found = new ArrayList<Area>();
        URL dir = BackendServer.class.getResource("BackendServer.class");
        String[] names = new File(dir.toURI()).getParentFile().list();
        Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) continue;
            Class<?> c = Class.forName("backend." + name.substring(0, name.length() - 6));
            if (Area.class.isAssignableFrom(c) && !c.isInterface()
                    && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                found.add((Area) c.getDeclaredConstructor().newInstance());
            }
        }
        return found;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println("BackendServer port " + server.port());
    }
}
