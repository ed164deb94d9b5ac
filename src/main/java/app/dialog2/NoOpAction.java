/*
 * Completion action that does nothing; loginXmpp passes it for the background user refresh.
 */
package app.dialog2;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    @Override
    public final void run() throws Exception {
    }
}
