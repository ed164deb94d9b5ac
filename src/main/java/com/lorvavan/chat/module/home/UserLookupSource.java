package com.lorvavan.chat.module.home;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import app.codec.ConversationService;
import data.ThreadConstants;
import relay.ErrorRelay;

public final class UserLookupSource implements CompletableOnSubscribe {
    public final String jid;
    public final int mode;
    public final int limit;
    public final String tag;

    public UserLookupSource(int mode, int limit, String jid, String tag) {
        this.jid = jid;
        this.mode = mode;
        this.limit = limit;
        this.tag = tag;
    }

    /**
     * Fails with IllegalArgumentException when there is no current user. A locally known user is
     * used directly; otherwise the user is loaded over XMPP and errors go to ErrorRelay.
     */
    @Override
    public final void subscribe(CompletableEmitter emitter) throws Exception {
        String jid = this.jid;
        int mode = this.mode;
        int limit = this.limit;
        String tag = this.tag;
        User currentUser = ConversationService.getCurrentUser();
        if (currentUser == null) {
            emitter.onError(new IllegalArgumentException("current user null"));
            return;
        }
        User findUser = ThreadConstants.findUser(jid);
        if (findUser != null) {
            VideoCallManager.saveVideoCallRecord(findUser, currentUser, jid, mode, limit, tag, emitter);
        } else {
            XMPPManager.shared().userManager.loadUserFromJid(el.d_2.a(jid)).b(new zh.g_2<>(new UserCallRecordConsumer(currentUser, jid, mode, limit, tag, emitter), new ErrorRelay(emitter, 21)));
        }
    }
}
