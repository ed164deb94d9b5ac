/*
 * Stands for the support chat's server (net/garrimex), which can't be had: its HTTP api
 * (/elva/api/*: switches, file names, FAQ lists, chat history, uploads, feedback and tracking), its
 * CDN files (/Elva/...: the FAQ and operate lists, the bot's AIML) and its side of the MQTT chat,
 * through a real broker (Debian's mosquitto, see Mosquitto) and a real client (Eclipse Paho).
 * Answers from its own state: FAQ sections and entries, the bot's answer found among those entries,
 * each user's conversation history, each user's ratings, uploads kept in memory.
 * MQTT: a user publishes on the topic names of net.garrimex.common.API with "uid" in the body; this
 * server answers on "topic/uid". A person of the support side speaks through agentSays (HTTP:
 * POST /support/agent?uid=..&msg=..) or by publishing on "pushChat/uid" itself; either way the
 * message joins the user's history. Listens on 127.0.0.1 only.
 *
 * Start: mvn -B -q test-compile exec:java (with the other stand-ins); ports -Dsupport.port=8766,
 * -Dsupport.mqtt.port=1883.
 */
package stubs.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInSupportServer {

    static final String FAQ_FILE = "faq.json";
    static final String OP_FILE = "op.json";
    static final String STORY_FILE = "story.aiml";
    static final int HISTORY_PAGE = 20;
    /** what a user who rates low may pick as the reason */
    static final String[] SUGGESTIONS = {"Slow answer", "Problem not solved", "Unfriendly"};

    private final HttpServer server;
    private final String origin;
    private final MqttClient mqtt;
    /** FAQ sections: {sectionId, sectionName, orderNo, sectionBId, faqs: [{kmMainid, faqId, kmContentId, question, content}]} */
    private final JSONArray faqSections = new JSONArray();
    /** operate sections: {sectionId, sectionName, orderNo, faqs: [{kmMainid, question, content, imgUrl, lastUpdateDate}]} */
    private final JSONArray operateSections = new JSONArray();
    /** uid -> the conversation, oldest first: {fromUser, msg, timeStamp} */
    private final Map<String, List<JSONObject>> histories = new ConcurrentHashMap<>();
    /** uid -> the ratings given: {rate, comment, suggestions} */
    private final Map<String, List<JSONObject>> ratings = new ConcurrentHashMap<>();
    /** uid -> the bot questions asked */
    private final Map<String, List<String>> botQuestions = new ConcurrentHashMap<>();
    private final Set<String> closedTickets = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public StandInSupportServer(int httpPort, int brokerPort) throws IOException, MqttException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        addFaqSection("Payments",
                faq("How do I recharge coins?", "Open the store from your profile, pick a coin pack and pay with one of the listed channels."),
                faq("My payment failed", "Check your card or wallet balance and try again; a failed payment is not charged."));
        addFaqSection("Account",
                faq("How do I change my name?", "Open your profile, tap edit and write the new name."),
                faq("How do I delete my account?", "Open settings, then account, then delete account."));
        addOperateSection("News",
                operateFaq("New coin packs", "Bigger coin packs are now in the store."),
                operateFaq("Safety tips", "Never share your password with anyone."));
        mqtt = new MqttClient("tcp://127.0.0.1:" + brokerPort, "support-server-" + origin.hashCode(), new MemoryPersistence());
        mqtt.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                try {
                    onMqtt(topic, JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    public static void main(String[] args) throws Exception {
        Mosquitto broker = Mosquitto.start(Integer.getInteger("support.mqtt.port", 1883));
        Runtime.getRuntime().addShutdownHook(new Thread(broker::stop));
        StandInSupportServer server = new StandInSupportServer(Integer.getInteger("support.port", 8766), broker.port());
        server.start();
        System.setProperty("support.server", server.origin());
        System.setProperty("support.mqtt", "127.0.0.1:" + broker.port());
        System.out.println("support stand-in on " + server.origin() + ", mosquitto on 127.0.0.1:" + broker.port());
    }

    public void start() throws MqttException {
        server.start();
        mqtt.connect();
        mqtt.subscribe(new String[]{"login", "logout", "chat.private", "alice.message.chat", "alice.chat.evaluate",
                "alice.faq.like", "topic", "pushChat/+"}, new int[]{1, 1, 1, 1, 1, 1, 1, 1});
    }

    public void stop() {
        try {
            mqtt.disconnect();
            mqtt.close();
        } catch (MqttException ignored) {
        }
        server.stop(0);
    }

    public String origin() {
        return origin;
    }

    // ---- state seen by tests and the agent's side

    public List<JSONObject> history(String uid) {
        return histories.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    public List<JSONObject> ratings(String uid) {
        return ratings.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    public List<String> botQuestions(String uid) {
        return botQuestions.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    /** the support side writes to the user; the message joins the history when the broker brings it back */
    public void agentSays(String uid, String text) throws MqttException {
        JSONObject body = new JSONObject();
        body.put("msg", text);
        body.put("timeStamp", System.currentTimeMillis());
        publish("pushChat", uid, body);
    }

    /** the support side ends the conversation: the user is asked for a rating */
    public void closeConversation(String uid) throws MqttException {
        closedTickets.add(uid);
        JSONObject body = new JSONObject();
        body.put("rateApp", false);
        publish("pushOverflagChat", uid, body);
    }

    // ---- MQTT

    private void onMqtt(String topic, JSONObject body) throws MqttException {
        if (topic.startsWith("pushChat/")) {
            JSONObject entry = new JSONObject();
            entry.put("fromUser", false);
            entry.put("msg", body.getString("msg"));
            entry.put("timeStamp", body.getLongValue("timeStamp"));
            history(topic.substring("pushChat/".length())).add(entry);
            return;
        }
        String uid = body.getString("uid");
        if (uid == null) {
            return;
        }
        switch (topic) {
            case "login":
                publish("login", uid, loginReply(uid, body.getIntValue("type")));
                break;
            case "chat.private": {
                JSONObject entry = new JSONObject();
                entry.put("fromUser", true);
                entry.put("msg", body.getString("msg"));
                entry.put("timeStamp", body.getLongValue("timeStamp"));
                history(uid).add(entry);
                closedTickets.remove(uid);
                JSONObject ack = new JSONObject();
                ack.put("timeStamp", body.getLongValue("timeStamp"));
                publish("chat.private", uid, ack);
                break;
            }
            case "alice.message.chat":
                botQuestions(uid).add(body.getString("msg"));
                publish("alice.message.chat", uid, botAnswer(body.getString("msg")));
                break;
            case "alice.chat.evaluate": {
                JSONObject rating = new JSONObject();
                rating.put("rate", body.getIntValue("rate"));
                rating.put("comment", body.getString("comment"));
                rating.put("suggestions", body.getJSONArray("suggestions"));
                ratings(uid).add(rating);
                closedTickets.remove(uid);
                break;
            }
            default:
                reports.add(topic + " " + body.toJSONString());
        }
    }

    /**
     * Login to the person's chat (type 2) brings the last page of the history in chat_private
     * ("flag" while a closed conversation waits for its rating); the bot's login (type 1) brings
     * nothing to replay.
     */
    private JSONObject loginReply(String uid, int type) {
        JSONObject reply = new JSONObject();
        reply.put("re_type", String.valueOf(type == 2 ? 2 : 1));
        List<JSONObject> history = history(uid);
        if (type == 2 && !history.isEmpty()) {
            JSONObject chat = new JSONObject();
            chat.put("msgs", new JSONArray(new ArrayList<>(history.subList(Math.max(0, history.size() - HISTORY_PAGE), history.size()))));
            if (closedTickets.contains(uid)) {
                chat.put("flag", 1);
            }
            reply.put("chat_private", chat);
        }
        JSONObject evaluation = new JSONObject();
        evaluation.put("tip", "How was our support?");
        evaluation.put("like", "Satisfied");
        evaluation.put("dislike", "Not satisfied");
        evaluation.put("detailStar", 3);
        JSONArray detail = new JSONArray();
        for (String reason : SUGGESTIONS) {
            JSONObject item = new JSONObject();
            item.put("id", detail.size() + 1);
            item.put("msg", reason);
            detail.add(item);
        }
        evaluation.put("detail", detail);
        reply.put("evaluation", evaluation);
        return reply;
    }

    /**
     * The FAQ entry sharing the most words with the question (at least half of the entry's words);
     * else a "wildcard" answer saying none was found.
     */
    JSONObject botAnswer(String question) {
        Set<String> asked = words(question);
        JSONObject best = null;
        double bestScore = 0;
        for (int i = 0; i < faqSections.size(); i++) {
            JSONArray faqs = faqSections.getJSONObject(i).getJSONArray("faqs");
            for (int j = 0; j < faqs.size(); j++) {
                Set<String> entry = words(faqs.getJSONObject(j).getString("question"));
                Set<String> common = new HashSet<>(entry);
                common.retainAll(asked);
                double score = (double) common.size() / entry.size();
                if (score >= 0.5 && score > bestScore) {
                    best = faqs.getJSONObject(j);
                    bestScore = score;
                }
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("timeMillis", System.currentTimeMillis());
        answer.put("question", question);
        JSONObject km = new JSONObject();
        if (best == null) {
            answer.put("msg", "No answer was found among the FAQ for: " + question);
            km.put("type", "wildcard");
        } else {
            answer.put("msg", best.getString("question"));
            JSONObject url = new JSONObject();
            url.put("title", best.getString("question"));
            url.put("content", origin + "/elva/faq?id=" + best.getString("kmContentId"));
            answer.put("url", url);
            answer.put("template", best.getString("content").replaceAll("<[^>]*>", ""));
            km.put("type", "faq");
            km.put("id", best.getString("kmMainid"));
        }
        answer.put("alicekm", km);
        return answer;
    }

    private static Set<String> words(String text) {
        return new HashSet<>(Arrays.asList(text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N} ]", " ").trim().split("\\s+")));
    }

    private void publish(String topic, String uid, JSONObject body) throws MqttException {
        mqtt.publish(topic + "/" + uid, body.toJSONString().getBytes(StandardCharsets.UTF_8), 1, false);
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            switch (path) {
                case "/elva/api/initget": {
                    JSONObject config = new JSONObject();
                    config.put("localizeFaqViaInit", true);
                    config.put("getLastConversation", true);
                    send(exchange, 200, "application/json", config.toJSONString());
                    return;
                }
                case "/elva/api/form/getfaqfilenames": {
                    JSONObject names = new JSONObject();
                    names.put("faqFile", FAQ_FILE);
                    names.put("opFile", OP_FILE);
                    names.put("storyFile", STORY_FILE);
                    send(exchange, 200, "application/json", names.toJSONString());
                    return;
                }
                case "/elva/api/faqs":
                case "/elva/api/faqs1":
                    send(exchange, 200, "application/json", faqList(path.endsWith("1") ? operateSections : faqSections));
                    return;
                case "/elva/api/sdk/history":
                    send(exchange, 200, "application/json", historyPage(query.get("uid"), Integer.parseInt(query.getOrDefault("page", "1"))));
                    return;
                case "/elva/api/uploadapi/file":
                case "/elva/api/uploadapi/video": {
                    String id = String.valueOf(nextId.getAndIncrement());
                    uploads.put(id, filePart(body, exchange.getRequestHeaders().getFirst("Content-Type")));
                    JSONObject answer = new JSONObject();
                    answer.put("url", origin + "/elva/files/" + id);
                    send(exchange, 200, "application/json", answer.toJSONString());
                    return;
                }
                case "/elva/faq":
                    send(exchange, 200, "text/html", faqPage(query.get("id")));
                    return;
                case "/support/agent":
                    agentSays(query.get("uid"), query.get("msg"));
                    send(exchange, 200, "application/json", "{}");
                    return;
                default:
            }
            if (path.startsWith("/elva/files/") && uploads.containsKey(path.substring(12))) {
                byte[] file = uploads.get(path.substring(12));
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
            } else if (path.startsWith("/Elva/FAQ/") && path.endsWith("/" + FAQ_FILE)) {
                send(exchange, 200, "application/json", faqList(faqSections));
            } else if (path.startsWith("/Elva/OPerMode/") && path.endsWith("/" + OP_FILE)) {
                send(exchange, 200, "application/json", faqList(operateSections));
            } else if (path.startsWith("/Elva/AIML/") && path.endsWith("/" + STORY_FILE)) {
                send(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<aiml><category><pattern>DEFAULTWELCOMETEXT</pattern>"
                        + "<template><msgs><msg>Hi, I am the help bot. Ask me a question.</msg></msgs></template></category></aiml>");
            } else if (path.startsWith("/elva/api/") || path.startsWith("/FileService/api/")) {
                reports.add(path + " " + new String(body, StandardCharsets.UTF_8));
                send(exchange, 200, "application/json", "{\"flag\":true}");
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private String faqList(JSONArray sections) {
        JSONObject list = new JSONObject();
        list.put("faqlist", sections);
        return list.toJSONString();
    }

    /** page 1 holds the messages before the ones the login brought, page 2 the ones before those, ... */
    private String historyPage(String uid, int page) {
        List<JSONObject> history = history(uid);
        int end = Math.max(0, history.size() - HISTORY_PAGE * page);
        JSONObject answer = new JSONObject();
        answer.put("msgs", new JSONArray(new ArrayList<>(history.subList(Math.max(0, end - HISTORY_PAGE), end))));
        return answer.toJSONString();
    }

    private String faqPage(String contentId) {
        for (int i = 0; i < faqSections.size(); i++) {
            JSONArray faqs = faqSections.getJSONObject(i).getJSONArray("faqs");
            for (int j = 0; j < faqs.size(); j++) {
                JSONObject faq = faqs.getJSONObject(j);
                if (faq.getString("kmContentId").equals(contentId)) {
                    return "<html><body><h3>" + faq.getString("question") + "</h3>" + faq.getString("content") + "</body></html>";
                }
            }
        }
        return "<html><body></body></html>";
    }

    private void addFaqSection(String name, JSONObject... faqs) {
        JSONObject section = new JSONObject(true);
        section.put("sectionId", "S" + nextId.getAndIncrement());
        section.put("sectionName", name);
        section.put("orderNo", String.valueOf(faqSections.size() + 1));
        section.put("sectionBId", "");
        section.put("faqs", new JSONArray(Arrays.asList((Object[]) faqs)));
        faqSections.add(section);
    }

    private JSONObject faq(String question, String content) {
        int id = nextId.getAndIncrement();
        JSONObject faq = new JSONObject(true);
        faq.put("kmMainid", "M" + id);
        faq.put("faqId", "F" + id);
        faq.put("kmContentId", "C" + id);
        faq.put("question", question);
        faq.put("content", "<p>" + content + "</p>");
        return faq;
    }

    private void addOperateSection(String name, JSONObject... faqs) {
        JSONObject section = new JSONObject(true);
        section.put("sectionId", "O" + nextId.getAndIncrement());
        section.put("sectionName", name);
        section.put("orderNo", String.valueOf(operateSections.size() + 1));
        section.put("faqs", new JSONArray(Arrays.asList((Object[]) faqs)));
        operateSections.add(section);
    }

    private JSONObject operateFaq(String title, String content) {
        JSONObject faq = new JSONObject(true);
        faq.put("kmMainid", "P" + nextId.getAndIncrement());
        faq.put("question", title);
        faq.put("content", "<p>" + content + "</p>");
        faq.put("imgUrl", "");
        faq.put("lastUpdateDate", "2026-12-01");
        return faq;
    }

    /** the bytes of the first file part of a multipart/form-data body */
    private static byte[] filePart(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return Arrays.copyOfRange(body, start, end);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new ConcurrentHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
