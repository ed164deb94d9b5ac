/*
 * Message wrapping a user profile fixed at construction.
 */
package app.chat.message2;

import com.lorvavan.chat.model.UserProfile;
import app.chat.model.BaseMessage;

public final class UserProfileMessage extends BaseMessage {

    public final UserProfile profile;

    public UserProfileMessage(UserProfile userProfile) {
        profile = userProfile;
    }
}
