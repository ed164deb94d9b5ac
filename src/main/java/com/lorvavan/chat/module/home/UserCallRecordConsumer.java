/*
 * Bridges an Rx consumer to VideoCallManager.saveVideoCallRecord. The User it receives becomes the
 * record owner and message sender, and the other user, jid, call type, step, identify name and
 * emitter captured at construction fill the remaining arguments. The emitter therefore completes
 * or fails along with that save.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

import co.weldania.core.dao.User;

public final class UserCallRecordConsumer implements Consumer {
    public final int callType;
    public final String identifyName;
    public final int step;
    public final CompletableEmitter callback;
    public final User user;
    public final String jid;

    public UserCallRecordConsumer(User user, String jid, int callType, int step, String identifyName, CompletableEmitter emitter) {
        this.user = user;
        this.jid = jid;
        this.callType = callType;
        this.step = step;
        this.identifyName = identifyName;
        this.callback = emitter;
    }

    @Override
    public final void accept(Object value) throws Exception {
        VideoCallManager.saveVideoCallRecord((User) value, this.user, this.jid, this.callType, this.step, this.identifyName, this.callback);
    }
}
