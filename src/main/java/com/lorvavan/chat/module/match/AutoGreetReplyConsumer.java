/*
 * Runs after the greeting message has been stored, and reports it to the server as an auto-greet
 * reply unless the current account's counter has reached 6. The server's answer decides whether
 * that counter, kept in ConfigPreferences under AutoGreetManager.countKey, goes up by one. The cap
 * check here reads the same counter, so the two together bound how many hits one account collects.
 */
package com.lorvavan.chat.module.match;

import android.util.Log;



import app.prefs.ConfigPreferences;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class AutoGreetReplyConsumer implements Consumer {
    public final AutoGreetSaveConsumer saveConsumer;

    public AutoGreetReplyConsumer(AutoGreetSaveConsumer autoGreetSaveConsumer) {
        this.saveConsumer = autoGreetSaveConsumer;
    }

    public final void accept(Object obj) throws Exception {
        Log.d("LorvaVan", "数据库记录消息成功！消息为:" + this.saveConsumer.info);
        boolean belowLimit = true;
        // The cap is checked before any request: at a stored count of 6 or more nothing is sent,
        // and a missing key reads as 0.
        if (ConfigPreferences.getInstance().getInt(AutoGreetManager.countKey(), 0) >= 6) {
            belowLimit = false;
        }
        if (!belowLimit) {
            Log.d("LorvaVan", "无需自动发送问候消息!最大发送数量条件不满足");
            return;
        }
        String typeId = this.saveConsumer.info.typeId;
        ApiCallback replyCallback = new ApiCallback() {
            public final void onFail(String reason) {
                Log.w("LorvaVan", "处理自动回复消息失败！reason = " + reason);
            }

            public final void onSuccess(Object response) {
                VCProto.MsgAutoGreetReplyResponse msgAutoGreetReplyResponse = (VCProto.MsgAutoGreetReplyResponse) response;
                // Only status 1 counts as success; within it, msgFlag 1 marks a hit that raises
                // the counter, and any other flag is logged without counting.
                if (msgAutoGreetReplyResponse.status == 1) {
                    if (msgAutoGreetReplyResponse.msgFlag == 1) {
                        int count = ConfigPreferences.getInstance().getInt(AutoGreetManager.countKey(), 0);
                        // A negative stored value is treated as 0, so -3 becomes 1, while 5
                        // becomes 6 and blocks every later request at the cap check.
                        ConfigPreferences.getInstance().saveInt((count > 0 ? count : 0) + 1, AutoGreetManager.countKey());
                        Log.d("LorvaVan", "处理自动回复消息成功！概率命中");
                        return;
                    }
                    Log.d("LorvaVan", "处理自动回复消息成功！未命中");
                    return;
                }
                Log.w("LorvaVan", "处理自动回复消息失败！");
            }
        };
        ApiHelper.requestMsgAutoGreetReply(this.saveConsumer.jid, typeId, replyCallback);
    }
}
