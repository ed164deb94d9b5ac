/*
 * Handles a stream error by printing its stack trace; the only constructor sets the callback to
 * null, so no result is reported and the session's profile stays unchanged.
 */
package app.session;

import com.lorvavan.chat.utility.ResultCallback;

import errors.DefaultErrorConsumer;

public final class SessionErrorHandler extends DefaultErrorConsumer {

    public final SessionManager sessionManager;
    public final ResultCallback callback;

    public SessionErrorHandler(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        this.callback = null;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (callback != null) {
            callback.onResult(sessionManager.userProfile);
        }
    }
}
