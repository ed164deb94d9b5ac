/*
 * Receives the auto-greet list reply requested by AutoGreetManager.fetchGreetList. It stores the
 * greetings and the language they were requested for on the manager, so a later call for the same
 * language can skip the request. It then hands the list to the waiting RandomGreetCallback, if one
 * was given. A failure is only logged, so nothing is cached and no callback runs.
 */
package com.lorvavan.chat.module.match;

import android.util.Log;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class AutoGreetListCallback implements ApiCallback {
    public final AutoGreetManager.GreetListCallback callback;
    public final String language;
    public final AutoGreetManager manager;

    public AutoGreetListCallback(AutoGreetManager autoGreetManager, String language, RandomGreetCallback randomGreetCallback) {
        this.manager = autoGreetManager;
        this.language = language;
        this.callback = randomGreetCallback;
    }

    public final void onFail(String reason) {
        Log.d("LorvaVan", "error reason = " + reason);
    }

    public final void onSuccess(Object response) {
        VCProto.MsgAutoGreetListResponse msgAutoGreetListResponse = (VCProto.MsgAutoGreetListResponse) response;
        // Language and list are cached as a pair; fetchGreetList reuses the list only while the
        // device language still equals cachedLanguage.
        this.manager.cachedLanguage = this.language;
        this.manager.cachedGreetInfos = msgAutoGreetListResponse.msgGreetInfo;
        if (this.callback != null) {
            ((RandomGreetCallback) this.callback).onGreetListReady(msgAutoGreetListResponse.msgGreetInfo);
        }
    }
}
