/*
 * Stands for the app's back end for the call logs: main_info's switch for collecting the WebRTC
 * logs of calls (off until set), log_file_upload (a multipart POST of the log archive; the server
 * keeps the file and answers the key it is kept under) and collect_webrtc_log (a signed-in
 * account registers an uploaded file with the call's sid, caller, callee and time). The server
 * keeps each file and each registration it receives.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallLogEndpoints {

    /** one call's log as the app registered it, with the file it uploaded */
    public static final class CallLog {
        public final String account;
        public final VCProto.WebrtcLogCollectionRequest request;
        public final byte[] file;

        CallLog(String account, VCProto.WebrtcLogCollectionRequest request, byte[] file) {
            this.account = account;
            this.request = request;
            this.file = file;
        }
    }

    private final StandInServer server;
    /** whether the app is asked to collect its calls' logs, and how often (ms) it samples the stats */
    public volatile boolean collecting;
    public volatile int interval = 5000;
    /** key -> an uploaded file */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<CallLog> logs = new CopyOnWriteArrayList<>();

    CallLogEndpoints(StandInServer server) {
        this.server = server;
    }

    void serve(HttpServer http) {
        http.createContext("/api/log_file_upload", this::upload);
    }

    /** main_info's log collection switch */
    VCProto.WebrtcLogCollectionProperty property() {
        VCProto.WebrtcLogCollectionProperty property = new VCProto.WebrtcLogCollectionProperty();
        property.isEnable = collecting;
        property.interval = interval;
        return property;
    }

    /** POST multipart/form-data with the part "file": kept under a new key, answered as {"key": KEY} */
    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] file = at < 0 ? null : filePart(StandInServer.readBody(exchange), type.substring(at + "boundary=".length()));
        if (!"POST".equals(exchange.getRequestMethod()) || file == null) {
            StandInServer.send(exchange, 400, new byte[0]);
            return;
        }
        String key = "calllog/" + UUID.randomUUID();
        files.put(key, file);
        StandInServer.send(exchange, 200, ("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** the content of the part named "file" of a multipart body, or null */
    private static byte[] filePart(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"file\"");
        int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
        int end = start < 0 ? -1 : text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    /** a signed-in account registers a file it uploaded with its call; an unknown file or account is refused */
    VCProto.WebrtcLogCollectionResponse collect(VCProto.WebrtcLogCollectionRequest request) throws IOException {
        StandInServer.Account account = server.authorised(request.userInfo);
        byte[] file = request.fileUrl == null ? null : files.get(request.fileUrl);
        if (account == null || file == null) {
            throw new IOException("no such account or file"); // answered 400
        }
        logs.add(new CallLog(account.jid, request, file));
        return new VCProto.WebrtcLogCollectionResponse();
    }

    /** the call logs registered so far, oldest first */
    public List<CallLog> logs() {
        return logs;
    }
}
