/*
 * Stands for the app's back ends, which can't be had, for the forced upgrade and the move to the
 * other app (update_version), the maintenance notice (maintenance_status), blocked accounts
 * (main_info's blockInfo), the BI
 * event collector (POST /api/events: the server keeps each event it receives), plain web pages
 * (GET /web/<name>: a page whose links call the app's page bridge; the app's privacy, terms and
 * child-safety links open /web/privacy, /web/terms and /web/child-safety) and the file store that
 * downloads come from (GET /files/<name>), which holds the server's word filter (main_info's
 * sensitiveInfo: a zip of the three word lists, its version and md5). What the server offers is
 * its own setting: no newer release, no maintenance and no block until a setting says so (at
 * start: -Dstub.maintenance=1 or 2; -Dstub.block=SECONDS blocks each account signing up for that
 * long).
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MiscEndpoints {

    /** a release of the app the server offers, or the other app users are asked to move to */
    public static final class Release {
        public final int versionCode;
        public final String title;
        public final String description;
        public final boolean forced;
        /** for a move: the other app's package, scheme and name; null for an upgrade */
        public final String pkgName, scheme, appName;

        public Release(int versionCode, String title, String description, boolean forced) {
            this(versionCode, title, description, forced, null, null, null);
        }

        public Release(int versionCode, String title, String description, boolean forced,
                       String pkgName, String scheme, String appName) {
            this.versionCode = versionCode;
            this.title = title;
            this.description = description;
            this.forced = forced;
            this.pkgName = pkgName;
            this.scheme = scheme;
            this.appName = appName;
        }

        String fileName() {
            return (pkgName == null ? "app-" : pkgName + "-") + versionCode + ".apk";
        }
    }

    private final StandInServer server;
    /** the release offered (null: the running version is the newest) */
    private volatile Release release;
    /** 0 none, 1 maintenance coming, 2 in maintenance (logins are refused) */
    private volatile int maintenanceStatus;
    private volatile String maintenanceTitle = "", maintenanceDescription = "";
    /** how long an account signing up is blocked, in seconds (0: not blocked), and the notice's words */
    private volatile long blockSeconds;
    private volatile String blockTitle = "", blockContent = "";
    /** jid -> when the account's block ends (ms) */
    private final Map<String, Long> blockedUntil = new ConcurrentHashMap<>();
    /** the BI events received, as the JSON bodies they came in */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /** the file store: name -> content */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** the word filter's lists (entry name -> words) and version */
    private final Map<String, List<String>> wordLists = new java.util.LinkedHashMap<>();
    private volatile int wordFilterVersion = 1;

    MiscEndpoints(StandInServer server) {
        this.server = server;
        setMaintenance(Integer.getInteger("stub.maintenance", 0), "Under maintenance",
                "The service is being maintained. Please come back later.");
        setBlock(Long.getLong("stub.block", 0), "Account blocked",
                "Your account is blocked for breaking the community rules.");
        wordLists.put("porn.txt", java.util.Arrays.asList("nsfwword"));
        wordLists.put("discard.txt", java.util.Arrays.asList("spamword"));
        wordLists.put("offline.txt", java.util.Arrays.asList("offlineword"));
    }

    /** the word filter main_info names: its zip is made and put in the file store on each ask */
    VCProto.SensitiveInfo sensitiveInfo() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (Map.Entry<String, List<String>> list : wordLists.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(list.getKey()));
                zip.write(String.join("\n", list.getValue()).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        VCProto.SensitiveInfo info = new VCProto.SensitiveInfo();
        info.versionCode = wordFilterVersion;
        info.downloadUrl = putFile("wordfilter-" + wordFilterVersion + ".zip", bytes.toByteArray());
        info.checkSum = md5(bytes.toByteArray());
        info.pornFileName = "porn.txt";
        info.discardFileName = "discard.txt";
        info.offlineFileName = "offline.txt";
        info.discardProbability = 100;
        return info;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void serve(HttpServer http) {
        http.createContext("/api/events", this::handleEvents);
        http.createContext("/web/", this::handleWeb);
        http.createContext("/files/", this::handleFiles);
    }

    /** offers a release (and puts its package in the file store); null offers none */
    public void offer(Release release) {
        if (release != null) {
            files.put(release.fileName(), ("package " + release.fileName()).getBytes(StandardCharsets.UTF_8));
        }
        this.release = release;
    }

    public void setMaintenance(int status, String title, String description) {
        maintenanceTitle = title;
        maintenanceDescription = description;
        maintenanceStatus = status;
    }

    /** accounts signing up from now on are blocked for seconds (0: none) */
    public void setBlock(long seconds, String title, String content) {
        blockTitle = title;
        blockContent = content;
        blockSeconds = seconds;
    }

    /** a new account: blocked from now for the block's seconds */
    void signedUp(String jid) {
        if (blockSeconds > 0) {
            blockedUntil.put(jid, System.currentTimeMillis() + blockSeconds * 1000);
        }
    }

    /** main_info's blockInfo: whether the account's block still runs, and the seconds it has left */
    VCProto.BlockInfo blockInfo(String jid) {
        VCProto.BlockInfo info = new VCProto.BlockInfo();
        long left = (blockedUntil.getOrDefault(jid, 0L) - System.currentTimeMillis()) / 1000;
        info.isBlocked = left > 0;
        if (info.isBlocked) {
            info.countDown = left;
            info.title = blockTitle;
            info.content = blockContent;
        }
        return info;
    }

    boolean inMaintenance() {
        return maintenanceStatus == 2;
    }

    /** puts a file in the store; its url is returned */
    public String putFile(String name, byte[] content) {
        files.put(name, content);
        return fileUrl(name);
    }

    public String fileUrl(String name) {
        return server.origin() + "/files/" + name;
    }

    /** the update info (UpdateInfo's JSON) of the release offered; empty when none */
    VCProto.UpdateResponse update(VCProto.UpdateRequest request) {
        VCProto.UpdateResponse response = new VCProto.UpdateResponse();
        Release offered = release;
        if (offered == null) {
            return response;
        }
        boolean migrate = offered.pkgName != null;
        String url = fileUrl(offered.fileName());
        String serverInfo = "{\"versionCode\":" + offered.versionCode + ",\"versionName\":" + quote("1.0." + offered.versionCode)
                + ",\"downloadUrl\":" + quote(migrate ? "" : url) + ",\"downloadSize\":" + files.get(offered.fileName()).length
                + ",\"title\":" + quote(offered.title) + ",\"description\":" + quote(offered.description)
                + ",\"isForceUpgrade\":" + offered.forced + ",\"displayType\":0"
                + ",\"jk_migrate_downUrl\":" + quote(migrate ? url : "")
                + ",\"jk_migrate_description\":" + quote(migrate ? offered.description : "")
                + ",\"jk_scheme\":" + quote(migrate ? offered.scheme : "") + ",\"jk_pkgname\":" + quote(migrate ? offered.pkgName : "")
                + ",\"jk_app_name\":" + quote(migrate ? offered.appName : "") + "}";
        response.updateInfo = "{\"notifyUpdate\":true,\"downloadId\":-1,\"downloadType\":0,\"jk_ismigrate\":" + migrate
                + ",\"serverInfo\":" + serverInfo + "}";
        return response;
    }

    /** the code that lets the other app take over the account: one per account */
    VCProto.MaintananceStatusResponse maintenance(VCProto.MaintananceStatusRequest request) {
        VCProto.MaintananceStatusResponse response = new VCProto.MaintananceStatusResponse();
        response.status = 1;
        response.maintananceStatus = maintenanceStatus;
        if (maintenanceStatus != 0) {
            response.title = maintenanceTitle;
            response.description = maintenanceDescription;
        }
        return response;
    }

    private void handleEvents(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, new byte[0]);
            return;
        }
        events.add(new String(StandInServer.readBody(exchange), StandardCharsets.UTF_8));
        StandInServer.send(exchange, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
    }

    /** a plain page named by the path; its links call the page bridge the app gives it */
    private void handleWeb(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/".length());
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(name) + "</title></head><body>"
                + "<h1>" + escape(name) + "</h1>"
                + "<p><a href=\"javascript:jsInteractive.jumpMain()\">Home</a></p>"
                + "<p><a href=\"javascript:jsInteractive.jumpOnlineUser()\">Online</a></p>"
                + "<p><a href=\"javascript:jsInteractive.logEvent('event_web_page_click','page:" + escape(name) + "')\">Log</a></p>"
                + "<p><a href=\"javascript:jsInteractive.closePager()\">Close</a></p>"
                + "</body></html>";
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        StandInServer.send(exchange, 200, html.getBytes(StandardCharsets.UTF_8));
    }

    private void handleFiles(HttpExchange exchange) throws IOException {
        byte[] content = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        StandInServer.send(exchange, content == null ? 404 : 200, content == null ? new byte[0] : content);
    }

    private static String quote(String s) {
        return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
