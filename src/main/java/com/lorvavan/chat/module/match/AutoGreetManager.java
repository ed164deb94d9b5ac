/*
 * Keeps a per-language cache of auto-greet messages and builds the preferences key for the
 * per-account auto-reply counter. fetchGreetList answers from the cache when the device language
 * matches the cached one and the cached array is non-empty. Otherwise it asks the server, and
 * AutoGreetListCallback fills the cache on success before calling the same callback.
 */
package com.lorvavan.chat.module.match;

import android.content.Context;
import android.text.TextUtils;

import app.session.AccountUtils;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class AutoGreetManager {
    public static AutoGreetManager sharedInstance;

    /**
     * The key is scoped to the logged-in account, e.g. "auto_message_reply_count_" followed by its
     * jid; with no account info it falls back to the bare prefix, so every such state shares one
     * counter.
     */
    public static String countKey() {
        AccountUtils.getInstance();
        if (AccountUtils.getAccountInfo() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("auto_message_reply_count");
            sb.append("_");
            AccountUtils.getInstance();
            sb.append(AccountUtils.getAccountInfo().jid);
            return sb.toString();
        }
        return "auto_message_reply_count";
    }

    public String cachedLanguage = null;
    public VCProto.MsgAutoGreetInfo[] cachedGreetInfos = null;

    public final void fetchGreetList(RandomGreetCallback greetListCallback) {
        Context context = App.instance;
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // A null or empty cached list counts as a miss, so a matching language alone does not
        // prevent a new request.
        if (TextUtils.equals(language, this.cachedLanguage)) {
            VCProto.MsgAutoGreetInfo[] msgAutoGreetInfoArr = this.cachedGreetInfos;
            boolean needsFetch = true;
            if (!(msgAutoGreetInfoArr == null || msgAutoGreetInfoArr.length == 0)) {
                needsFetch = false;
            }
            if (!needsFetch) {
                if (greetListCallback != null) {
                    greetListCallback.onGreetListReady(msgAutoGreetInfoArr);
                }
                return;
            }
        }
        // On a miss the callback is called later from the response, not here, and never if the
        // request fails.
        ApiHelper.requestMsgAutoGreetList(language, new AutoGreetListCallback(this, language, greetListCallback));
    }

    public interface GreetListCallback {
    }
}
