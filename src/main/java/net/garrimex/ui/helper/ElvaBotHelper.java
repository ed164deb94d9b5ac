/*
 * Builds an in-app chat bot from XML and AIML files in the app's files directory, and turns bot
 * answers into ElvaBotMsg objects. Answers arrive either as JSON from the server (getMqttReply) or
 * as XML from the local bot (getLocalReply and getDefaultReply). initBot must run first: it stores
 * the parsed bot in a shared static field, and until that field is set, local replies come back
 * flagged with setBotStupid(true). Server replies also notify LogoutMqttHelper and
 * StatisticHelper. Local replies get a rebuilt JSON raw response, so messages from both paths
 * carry raw text in the server layout.
 */
package net.garrimex.ui.helper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import net.garrimex.common.Const;
import net.garrimex.core.util.elva.ElvaBot;
import net.garrimex.core.util.elva.json.XML;
import net.garrimex.core.util.elva.parser.ElvaBotParser;
import net.garrimex.core.util.elva.util.Searcher;
import net.garrimex.data.model.cs.BotFormUrl;
import net.garrimex.data.model.cs.BotTag;
import net.garrimex.data.model.cs.BotUrl;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.init.ConfigUtil;
import net.garrimex.utils.TLog;

public class ElvaBotHelper {

    /**
     * Shared bot set only by initBot. It stays null until a parse assigns it, and isElvaPrepared
     * reads that null to decide whether the local bot can answer.
     */
    private static ElvaBot sBotInstance;

    /**
     * Only static members are used, so no instances are made.
     */
    private ElvaBotHelper() {
    }

    /**
     * Calls ConfigUtil first, then reads the three bot XML files under files/bot and every file
     * ending in .aiml under files/AIML/<TARGET_LAN>. Any exception, such as a missing file or a
     * parse error, is printed and swallowed, and sBotInstance keeps its previous value.
     */
    public static void initBot(Context context) {
        ConfigUtil.prepareElvaBotConfigs(context);
        try {
            ElvaBotParser parser = new ElvaBotParser(Const.APP_ID,
                    Const.TARGET_LAN);
            String filePath = context.getFilesDir().getAbsolutePath();
            // try-with-resources closes the three XML streams when the block ends, including when
            // the parser throws.
            try (InputStream contextIs = new FileInputStream(filePath + "/bot/context.xml");
                 InputStream splittersIs = new FileInputStream(filePath + "/bot/splitters.xml");
                 InputStream substitutionsIs = new FileInputStream(filePath + "/bot/substitutions.xml")) {
                Searcher searcher = new Searcher();
                // The regex ".*\\.aiml" matches names ending in .aiml. The returned streams are
                // not covered by try-with-resources, so the finally below closes them.
                InputStream[] aimlIs = searcher.search(filePath + "/AIML/" + Const.TARGET_LAN,
                        ".*\\.aiml");
                try {
                    sBotInstance = parser.parse(contextIs, splittersIs, substitutionsIs, aimlIs);
                } finally {
                    // Runs whether or not parse throws, so the AIML streams are released after
                    // parsing.
                    for (InputStream aiml : aimlIs) {
                        aiml.close();
                    }
                }
            }
            if (sBotInstance != null) {
                // Whatever the bot context writes to this stream stays in memory and is never read
                // by this class.
                sBotInstance.getContext().outputStream(new ByteArrayOutputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resetStatus is only tested for being empty. With no extra argument the original JSON is kept
     * as the raw response, and passing any value, true or false, skips that. Example:
     * {"msg":"Hi","actions":[{"reply":"Yes"}]} yields botMsg "Hi" and actions ["Yes"].
     */
    public static ConversationMsg getMqttReply(String response, boolean... resetStatus) {
        ElvaBotMsg item = new ElvaBotMsg();
        if (resetStatus.length == 0) {
            item.setRawResponse(response);
        }
        try {
            JSONObject map = JSON.parseObject(response);

            // Optional keys are guarded with containsKey, so a missing timeMillis leaves the
            // item's default timestamp.
            if (map.containsKey("timeMillis")) {
                item.setTimeStamp(map.getLongValue("timeMillis"));
            }

            if (map.containsKey("msg")) {
                item.setBotMsg(map.getString("msg"));
            }

            // Only the key's presence counts, so "isSimilarMatch":false still sets the flag to
            // true.
            item.setSimilarMatched(map.containsKey("isSimilarMatch"));

            // This key has no presence check, so a reply without "question" sets the user input to
            // null.
            item.setUserInput(map.getString("question"));

            if (map.containsKey("actions")) {
                ArrayList<String> actions = new ArrayList<>();
                // Each element must be an object, and its "reply" values are collected in order.
                // An element without "reply" adds null.
                JSONArray jsonArray = JSON.parseArray(map.getString("actions"));
                for (int i = 0; i < jsonArray.size(); i++) {
                    actions.add(jsonArray.getJSONObject(i).getString("reply"));
                }
                item.setActions(actions);
            }
            if (map.containsKey("url")) {
                // Reading the value as a string and then parsing it accepts either a nested object
                // or a JSON-encoded string.
                JSONObject urlMap = JSON.parseObject(map.getString("url"));
                String urlTitle = urlMap.getString("title");
                String urlAddress = urlMap.getString("content");
                item.setBotUrl(new BotUrl(urlTitle, urlAddress));
            }
            if (map.containsKey("url2")) {
                JSONObject urlMap = JSON.parseObject(map.getString("url2"));
                String urlTitle = urlMap.getString("title");
                String urlAddress = urlMap.getString("formurl");
                String formType = urlMap.getString("type");
                item.setBotFormUrl(new BotFormUrl(urlTitle, urlAddress, formType));
                // Uses the timestamp read above, so timeMillis must be handled before url2 for the
                // statistic to carry the message time.
                StatisticHelper.whenFormEventHappened(item.getTimeStamp(), StatisticHelper.FORM_ACTION_DISPLAYED);
            }
            // Two tag shapes are accepted, {"tag":{"id":1,"name":"x"}} and the flat
            // {"id":1,"name":"x"}. Entries matching neither shape are skipped. In the wrapped
            // shape a missing id becomes 0 through getIntValue.
            if (map.containsKey("tags")) {
                ArrayList<BotTag> tagList = new ArrayList<>();
                JSONArray tagListJson = JSON.parseArray(map.getString("tags"));
                for (int i = 0; i < tagListJson.size(); i++) {
                    JSONObject tagMap = tagListJson.getJSONObject(i);
                    if (tagMap.containsKey("tag")) {
                        JSONObject tagContent = JSON.parseObject(tagMap.getString("tag"));
                        tagList.add(new BotTag(tagContent.getIntValue("id"), tagContent.getString("name")));
                    } else if (tagMap.containsKey("id") && tagMap.containsKey("name")) {
                        tagList.add(new BotTag(tagMap.getIntValue("id"), tagMap.getString("name")));
                    }
                }
                item.setBotTagList(tagList);
            }

            if (map.containsKey("template")) {
                item.setTemplate(map.getString("template"));
            }

            if (map.containsKey("alicekm")) {
                JSONObject kmMap = JSON.parseObject(map.getString("alicekm"));
                // A missing "type" makes the switch throw NullPointerException, which the catch
                // below absorbs, leaving the fields already set. Types other than the two cases
                // change nothing.
                switch (kmMap.getString("type")) {
                    case "wildcard":
                        // Flags the message and reports type "3" to LogoutMqttHelper.
                        item.setBotStupid(true);
                        LogoutMqttHelper.updateType("3");
                        break;
                    case "faq":
                        // Marks the message with type 5 and status 100, stores the id, and reports
                        // "5" to LogoutMqttHelper.
                        item.setMsgType(5);
                        item.setMsgStatus(100);
                        item.setFaqId(kmMap.getString("id"));
                        LogoutMqttHelper.updateType("5");
                        logElvaFAQViewed(item);
                        break;
                }
            }

        } catch (Exception e) {
            // Malformed JSON, or empty input that makes parseObject return null, ends here. The
            // item is still returned with whatever fields were set before the failure.
            e.printStackTrace();
        }

        return item;
    }

    private static void logElvaFAQViewed(ElvaBotMsg item) {
    }

    public static ElvaBotMsg getDefaultReply() {
        // The local bot answers the fixed question "DEFAULTWELCOMETEXT", so the welcome text comes
        // from whichever AIML entry matches it.
        return getLocalReply("DEFAULTWELCOMETEXT");
    }

    /**
     * Takes the local bot's XML answer, converts it to JSON with XML.toJSONObject, and reads it
     * back with fastjson. Any failure, or a bot that is not yet built, flags the message with
     * setBotStupid(true) instead of throwing.
     */
    public static ElvaBotMsg getLocalReply(String question) {
        ElvaBotMsg item = new ElvaBotMsg();
        item.setUserInput(question);
        if (isElvaPrepared()) {
            try {
                String json = XML.toJSONObject(sBotInstance.respondXml(question)).toString();
                JSONObject jsonObject = JSON.parseObject(json);
                // All fields sit under the "msgs" root. If it is missing, msgs is null, the next
                // call throws, and the catch flags the message.
                JSONObject msgs = JSON.parseObject(jsonObject.getString("msgs"));

                if (msgs.containsKey("msg")) {
                    item.setBotMsg(msgs.getString("msg"));
                }
                if (msgs.containsKey("actions")) {
                    ArrayList<String> actions = new ArrayList<>();
                    // The expected nesting is msgs → actions → action → action → reply.
                    // toJsonArray lets one action or several be read the same way.
                    JSONObject actionMap = JSON.parseObject(msgs.getString("actions"));
                    JSONArray jsonArray = toJsonArray(actionMap.get("action"));
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject action = jsonArray.getJSONObject(i);
                        JSONObject replyMap = JSON.parseObject(action.getString("action"));
                        actions.add(replyMap.getString("reply"));
                    }
                    item.setActions(actions);
                }
                if (msgs.containsKey("url")) {
                    JSONObject urlMap = JSON.parseObject(msgs.getString("url"));
                    String urlTitle = urlMap.getString("title");
                    String urlAddress = urlMap.getString("content");
                    item.setBotUrl(new BotUrl(urlTitle, urlAddress));

                }

                if (msgs.containsKey("url2")) {
                    JSONObject urlMap = JSON.parseObject(msgs.getString("url2"));
                    String urlTitle = urlMap.getString("title");
                    String urlAddress = urlMap.getString("formurl");
                    String formType = urlMap.getString("type");
                    item.setBotFormUrl(new BotFormUrl(urlTitle, urlAddress, formType));
                }

                if (msgs.containsKey("tags")) {
                    ArrayList<BotTag> tagList = new ArrayList<>();
                    JSONObject tagJsonMap = JSON.parseObject(msgs.getString("tags"));
                    JSONArray tagJsonArray = toJsonArray(
                            tagJsonMap.get("tag"));
                    // Unlike getMqttReply, only the wrapped {"tag":{...}} form is read here, and
                    // flat id/name entries are skipped.
                    for (int i = 0; i < tagJsonArray.size(); i++) {
                        JSONObject tagMap = tagJsonArray.getJSONObject(i);
                        if (tagMap.containsKey("tag")) {
                            JSONObject tagContent = JSON.parseObject(tagMap.getString("tag"));
                            tagList.add(new BotTag(tagContent.getIntValue("id"), tagContent.getString("name")));
                        }
                    }
                    item.setBotTagList(tagList);
                }

                // Only "wildcard" is acted on, and no LogoutMqttHelper or statistic calls happen
                // on the local path.
                if (msgs.containsKey("alicekm")) {
                    JSONObject kmMap = JSON.parseObject(msgs.getString("alicekm"));
                    String type = kmMap.getString("type");
                    if ("wildcard".equals(type)) {
                        item.setBotStupid(true);
                    }
                }

            } catch (Exception e) {
                // Fields set before the failure are kept, and the message is still flagged and
                // given a raw response below.
                item.setBotStupid(true);
                TLog.e("ElvaBot getLocalReply exception -> " + e.toString());
            }
        } else {
            item.setBotStupid(true);
            TLog.e("ElvaBot isElvaPrepared() -> false");
        }

        // Both the success and the failure paths pass through here, so every local reply gets a
        // raw response.
        return prepareRawResponseForMsg(item);
    }

    private static boolean isElvaPrepared() {
        return sBotInstance != null;
    }

    /**
     * An array is returned as is, a single object becomes an array of one, and null gives an empty
     * array, so callers' loops run zero times.
     */
    private static JSONArray toJsonArray(Object value) {
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        JSONArray array = new JSONArray();
        if (value != null) {
            array.add(value);
        }
        return array;
    }

    /**
     * Rebuilds JSON in the same key layout getMqttReply reads (timeMillis, question, msg, actions,
     * url, url2, flat tags), so a local reply's raw text can be parsed by the server-side path.
     */
    private static ElvaBotMsg prepareRawResponseForMsg(ElvaBotMsg item) {
        JSONObject rawMap = new JSONObject();
        // getLocalReply never sets a timestamp, so this is the item's default value.
        rawMap.put("timeMillis", item.getTimeStamp());
        rawMap.put("question", item.getUserInput());
        rawMap.put("msg", item.getBotMsg());
        if (item.isHasAction()) {
            JSONArray actions = new JSONArray();
            for (String actionStr : item.getActions()) {
                JSONObject action = new JSONObject();
                // The action text goes under both keys, and getMqttReply reads the "reply" one.
                action.put("action", actionStr);
                action.put("reply", actionStr);
                actions.add(action);
            }
            rawMap.put("actions", actions);
        }
        if (item.isHasUrl()) {
            JSONObject botUrl = new JSONObject();
            botUrl.put("title", item.getBotUrl().getUrlTitle());
            botUrl.put("content", item.getBotUrl().getUrlAddress());
            rawMap.put("url", botUrl);
        }
        if (item.isHasFormUrl()) {
            JSONObject botUrl = new JSONObject();
            botUrl.put("title", item.getBotFormUrl().getFormTitle());
            botUrl.put("formurl", item.getBotFormUrl().getFormAddress());
            botUrl.put("type", item.getBotFormUrl().getFormType());
            rawMap.put("url2", botUrl);
        }
        if (item.isHasTag()) {
            JSONArray tags = new JSONArray();
            for (BotTag botTag : item.getBotTagList()) {
                JSONObject tag = new JSONObject();
                tag.put("id", botTag.getTagId());
                tag.put("name", botTag.getTagName());
                tags.add(tag);
            }
            rawMap.put("tags", tags);
        }
        item.setRawResponse(rawMap.toJSONString());
        return item;
    }
}
