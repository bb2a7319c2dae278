// Part of the backend stand-in (stubs/server): the app's version query and the APK downloads.
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The version the server offers and the APK files it serves. It offers the running version
 * (versionCode 1, "1.0": the app finds no update) until a newer one is set, and no files until one is put:
 * a missing file answers 404. The files are whatever a test or an operator puts there, e.g. a small
 * placeholder standing for the app's or the companion app's APK.
 */
public class Versions implements BackendServer.Area {

    /** Where the app's own update APK is served (ServerApi.apkPath). */
    public static final String APK_PATH = "/mds_paipan/apk/mds_paipan.apk";
    /** The companion app 六爻排盘宝 (ServerApi.liuyaoApkPath). */
    public static final String LIUYAO_APK_PATH = "/mds_liuyao_paipan/apk/mds_liuyao_paipan.apk";

    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private volatile int versionCode = 1;
    private volatile String versionName = "1.0", versionFeatures = "";
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.register("/mds_paipan/api/query_version.php", this::version);
        server.register("/bzpp/user/query_version_bz", this::version, "app_name");
        server.register(APK_PATH, r -> files.get(APK_PATH));
        server.register(LIUYAO_APK_PATH, r -> files.get(LIUYAO_APK_PATH));
    }

    /** The newest version the server holds; its APK is served at APK_PATH. */
    public void setVersion(int code, String name, String features) {
        versionName = name;
        versionFeatures = features;
        versionCode = code;
    }

    /** Serves bytes at path (APK_PATH or LIUYAO_APK_PATH). */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    private Object version(Request r) {
        return Json.obj("r_code", Accounts.OK, "version_code", versionCode, "version_name", versionName,
                "version_url", server.baseUrl() + APK_PATH, "version_features", versionFeatures);
    }
}
