/*
 * Maps a JID to a UserProfile by loading the stored user for that JID and converting it.
 */
package app.session;

import app.codec.ConversationService;
import com.lorvavan.chat.model.UserProfile;

import io.reactivex.functions.Function;

public final class JidToUserProfileFunction implements Function<String, UserProfile> {

    @Override
    public UserProfile apply(String jid) throws Exception {
        return UserProfile.convert(ConversationService.users().loadUserFromJid(jid));
    }
}
