/*
 * Maps a value in an RxJava chain to the stored User for the session's current JID, looked up
 * through the conversation service's user store.
 */
package com.lorvavan.chat.module.mine.item;

import app.session.SessionManager;

import co.weldania.core.dao.User;

import app.codec.ConversationService;

import io.reactivex.functions.Function;

public final class JidUserLoader implements Function<String, User> {

    @Override
    public final User apply(String jid) throws Exception {
        return ConversationService.userStore().loadUserFromJid(SessionManager.getCurrentJid());
    }
}
