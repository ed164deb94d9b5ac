/*
 * Stores a loaded UserProfile in the SessionManager; a null profile leaves the previous one in
 * place.
 */
package app.session;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.utility.ResultCallback;

import io.reactivex.functions.Consumer;

public final class UserProfileConsumer implements Consumer<UserProfile> {

    public final SessionManager sessionManager;
    public final ResultCallback callback;

    public UserProfileConsumer(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        this.callback = null;
    }

    @Override
    public void accept(UserProfile userProfile) throws Exception {
        if (userProfile != null) {
            sessionManager.userProfile = userProfile;
        }
        // The only constructor sets the callback to null, so this branch never reports the
        // profile.
        if (callback != null) {
            callback.onResult(sessionManager.userProfile);
        }
    }
}
