/*
 * Notified after logout has cleared the session caches.
 */
package app.session;

public interface LogoutListener {
    void onLogout();
}
