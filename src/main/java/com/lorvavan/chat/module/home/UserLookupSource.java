/*
 * Completable source that resolves the user for jid, first from the local database and then over
 * XMPP. It passes that user, the current user, mode, limit, tag and the emitter on to record a
 * video call. Completing the emitter is left to VideoCallManager.saveVideoCallRecord or
 * UserCallRecordConsumer.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import app.codec.ConversationService;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.UserDao;
import io.reactivex.Single;

public final class UserLookupSource implements CompletableOnSubscribe {
    public final String jid;
    public final int mode;
    public final int limit;
    public final String tag;

    /**
     * Arguments come in the order mode, limit, jid, tag, which differs from the field order.
     */
    public UserLookupSource(int mode, int limit, String jid, String tag) {
        this.jid = jid;
        this.mode = mode;
        this.limit = limit;
        this.tag = tag;
    }

    /**
     * Fails with IllegalArgumentException when there is no current user. A locally known user is
     * used directly; otherwise the user is loaded over XMPP and errors go to the emitter.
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
        User findUser = DaoCore.fetchEntityWithProperty(User.class, UserDao.Properties.EntityID, jid);
        if (findUser != null) {
            VideoCallManager.saveVideoCallRecord(findUser, currentUser, jid, mode, limit, tag, emitter);
        } else {
            // fromCallable runs loadUserFromJid on the subscribing thread, since no scheduler is
            // set; a thrown error goes to the emitter's onError.
            Single.fromCallable(() -> XMPPManager.shared().userManager.loadUserFromJid(jid)).subscribe(new UserCallRecordConsumer(currentUser, jid, mode, limit, tag, emitter), emitter::onError);
        }
    }
}
