/*
 * Lazily creates one shared SessionHolder. Its two public fields hold the conversation service and
 * the event binder; neither is set here, so callers assign them.
 */
package app.session2;

import app.codec.ConversationService;

/**
 * Singleton holding the user manager and the thread event binder.
 */

public final class SessionHolder {

    public static SessionHolder instance;

    public ConversationService userManager;
    public EventBinder threadManager;

    public static synchronized SessionHolder getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }
}
