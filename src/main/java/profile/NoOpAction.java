/*
 * An RxJava Action whose run does nothing.
 */
package profile;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    @Override
    public void run() throws Exception {
    }
}
