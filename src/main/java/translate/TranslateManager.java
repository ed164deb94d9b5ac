/*
 * Process-wide translator for incoming chat messages, switched on and off by a preference. The
 * instance registers itself as a preference listener when it is created, so toggling
 * "is_open_translate" updates enabled and logs an analytics event. translate skips a message when
 * translation is disabled, the message is already translated, its text is empty, it was sent by
 * the current user or it has no sender. Otherwise it marks the message Translating and sets the
 * result or failure state from the asynchronous API response.
 */
package translate;

import app.analytics.AnalyticsEvents;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.codec.ConversationService;
import app.chat.message2.TranslateState;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;

public final class TranslateManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static TranslateManager instance;

    public static TranslateManager getInstance() {
        if (instance == null) {
            synchronized (TranslateManager.class) {
                if (instance == null) {
                    instance = new TranslateManager();
                }
            }
        }
        return instance;
    }

    public boolean enabled;
    public final String selfJid;

    public TranslateManager() {
        ConfigPreferences.getInstance().registerOnSharedPreferenceChangeListener(this);
        enabled = ConfigPreferences.getInstance().readBoolean("is_open_translate");
        // The current jid is captured once at creation, and the singleton keeps it from then on.
        selfJid = SessionManager.getCurrentJid();
    }

    public void translate(TranslatableMessage message) {
        if (!enabled) return;

        if (message.getTranslateState() == TranslateState.TranslateSuccess) { //已翻译
            return;
        }

        final String text = message.getText();
        if (TextUtils.isEmpty(text)) return;

        if (TextUtils.equals(message.getJid(), selfJid)) { //自己发的消息
            return;
        }

        if (TextUtils.isEmpty(message.getJid())) {
            return;
        }

        // Only TranslateSuccess short-circuits above, so a message that is Translating or failed
        // is requested again on every call.
        message.setTranslateState(TranslateState.Translating);
        final String language = message.getLanguage();
        final RequestParams params = RequestParams.create();
        params.put("sourceText", text);
        if (!TextUtils.isEmpty(language)) { //如果消息自带了语言，则翻译到对应的语言
            params.put("targetLang", language);
        }
        // On success the text is stored before the state changes, so a reader that sees
        // TranslateSuccess already finds the translated text set.
        ConversationService.subscribe(ApiProvider.requestTranslate(params),
                response -> {
                    message.setTranslatedText(response.translatedText);
                    message.setTranslateState(TranslateState.TranslateSuccess);
                },
                throwable -> message.setTranslateState(TranslateState.TranslateFailed));
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (TextUtils.equals(key, "is_open_translate")) {
            // The default is false, so removing the key turns translation off.
            enabled = sharedPreferences.getBoolean(key, false);

            AnalyticsEvents.logEventWithParam("af_status",
                    enabled ? "on" : "off",
                    "event_chatroom_use_translate");
        }
    }

}
