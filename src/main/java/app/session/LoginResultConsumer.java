/*
 * Reacts to a matching session event by asking the SessionManager for fresh account info with no
 * callback; the event's contents are not used.
 */
package app.session;

import app.connection.ChatRequestContext;
import io.reactivex.functions.Consumer;

public final class LoginResultConsumer implements Consumer<ChatRequestContext> {

    public final SessionManager sessionManager;

    public LoginResultConsumer(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void accept(ChatRequestContext event) throws Exception {
        sessionManager.requestAccountInfo(null);
    }
}
