/*
 * Replaces a profile with a new AnchorProfile built from the stored User for its entityId, keeping
 * the same id so later consumers can still match rows.
 */
package com.lorvavan.chat.module.live.fragment;

import app.model.anchor.AnchorProfile;
import app.codec.ConversationService;

import io.reactivex.functions.Function;

public final class AnchorUserMapper implements Function<AnchorProfile, AnchorProfile> {
    @Override
    public final AnchorProfile apply(AnchorProfile profile) throws Exception {
        return new AnchorProfile(ConversationService.userStore().loadUserFromJid(profile.entityId),
                profile.entityId);
    }
}
