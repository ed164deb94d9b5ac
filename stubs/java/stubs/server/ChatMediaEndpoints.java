/*
 * Stands for the app's back end of the chat's side calls, which can't be had: `translate` (the
 * server's own small word table, English, Spanish and French: each word it knows is put into the
 * target language, the others stay; a text with no known word comes back untranslated, an empty
 * translatedText), `story_question_text` (a user's answer to an anchor's story question, kept per
 * account), and the auto greeting: `msg_auto_greet_list` (the server's greetings in the asked
 * language, English where it has none) and `user_msg_auto_greet` (the greeting a user sent an
 * anchor, kept; msgFlag 1 the first time this user greets that anchor, 0 after).
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatMediaEndpoints {

    /** the word table's languages, in the order of each row */
    private static final String[] LANGUAGES = {"en", "es", "fr"};
    private static final String[][] WORDS = {
            {"hello", "hola", "bonjour"},
            {"friend", "amigo", "ami"},
            {"how", "cómo", "comment"},
            {"are", "estás", "vas"},
            {"you", "tú", "tu"},
            {"good", "bueno", "bon"},
            {"night", "noche", "nuit"},
            {"thanks", "gracias", "merci"},
            {"yes", "sí", "oui"},
            {"no", "no", "non"},
    };
    /** the server's greetings (type id, text) per language */
    private static final Map<String, String[][]> GREETINGS = Map.of(
            "en", new String[][]{{"g1", "Hi! Nice to meet you."}, {"g2", "Hello, how is your day going?"}},
            "es", new String[][]{{"g1", "¡Hola! Encantado de conocerte."}, {"g2", "Hola, ¿qué tal tu día?"}});

    private final StandInServer server;
    /** account jid -> its story answers, as "msgId/step: answer" */
    private final Map<String, List<String>> storyAnswers = new ConcurrentHashMap<>();
    /** account jid -> the anchors it greeted */
    private final Map<String, Set<String>> greeted = new ConcurrentHashMap<>();

    ChatMediaEndpoints(StandInServer server) {
        this.server = server;
    }

    /** translate: the source text word by word into the target language */
    VCProto.TranslateResponse translate(VCProto.TranslateRequest request) {
        VCProto.TranslateResponse response = new VCProto.TranslateResponse();
        int target = java.util.Arrays.asList(LANGUAGES).indexOf(request.targetLang == null ? "" : request.targetLang.toLowerCase(Locale.ROOT));
        if (server.authorised(request.userInfo) == null || target < 0 || request.sourceText == null) {
            return response;
        }
        StringBuilder out = new StringBuilder();
        boolean changed = false;
        for (String word : request.sourceText.split(" ")) {
            String translated = word;
            for (String[] row : WORDS) {
                for (String w : row) {
                    if (w.equalsIgnoreCase(word)) {
                        translated = row[target];
                    }
                }
            }
            changed |= !translated.equalsIgnoreCase(word);
            out.append(out.length() == 0 ? "" : " ").append(translated);
        }
        response.translatedText = changed ? out.toString() : "";
        return response;
    }

    /** story_question_text: keeps the account's answer */
    VCProto.StoryQuestionTextResponse storyAnswer(VCProto.StoryQuestionTextRequest request) {
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account != null) {
            storyAnswers.computeIfAbsent(account.jid, jid -> Collections.synchronizedList(new ArrayList<>()))
                    .add(request.msgId + "/" + request.step + ": " + request.answer);
        }
        return new VCProto.StoryQuestionTextResponse();
    }

    /** the story answers the account gave, in order */
    public List<String> storyAnswers(String jid) {
        return storyAnswers.getOrDefault(jid, Collections.emptyList());
    }

    /** msg_auto_greet_list: the greetings in the request's language */
    VCProto.MsgAutoGreetListResponse greetList(VCProto.MsgAutoGreetListRequest request) {
        VCProto.MsgAutoGreetListResponse response = new VCProto.MsgAutoGreetListResponse();
        if (server.authorised(request.userInfo) == null) {
            return response;
        }
        String[][] greetings = GREETINGS.getOrDefault(request.language, GREETINGS.get("en"));
        response.msgGreetInfo = new VCProto.MsgAutoGreetInfo[greetings.length];
        for (int i = 0; i < greetings.length; i++) {
            response.msgGreetInfo[i] = new VCProto.MsgAutoGreetInfo();
            response.msgGreetInfo[i].typeId = greetings[i][0];
            response.msgGreetInfo[i].userMsg = greetings[i][1];
        }
        response.status = 1;
        return response;
    }

    /** user_msg_auto_greet: keeps that the account greeted the anchor */
    VCProto.MsgAutoGreetReplyResponse greetReply(VCProto.MsgAutoGreetReplyRequest request) {
        VCProto.MsgAutoGreetReplyResponse response = new VCProto.MsgAutoGreetReplyResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null || request.anchorJid == null || request.anchorJid.isEmpty()) {
            return response;
        }
        boolean first = greeted.computeIfAbsent(account.jid, jid -> ConcurrentHashMap.newKeySet()).add(request.anchorJid);
        response.msgFlag = first ? 1 : 0;
        response.status = 1;
        return response;
    }
}
