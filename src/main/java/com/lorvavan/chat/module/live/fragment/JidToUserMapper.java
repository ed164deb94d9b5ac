/*
 * Looks up the User that the conversation service's user store loads for a jid, for use as a
 * stream mapping step.
 */
package com.lorvavan.chat.module.live.fragment;

import co.weldania.core.dao.User;

import app.codec.ConversationService;

import io.reactivex.functions.Function;

public final class JidToUserMapper implements Function<String, User> {
    @Override
    public final User apply(String jid) throws Exception {
        return ConversationService.userStore().loadUserFromJid(jid);
    }
}
