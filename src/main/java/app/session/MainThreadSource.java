/*
 * Declares one method, dispatch, with no arguments or result.
 */
package app.session;

public interface MainThreadSource {
    void dispatch();
}
