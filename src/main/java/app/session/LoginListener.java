package app.session;

/**
 * Called once the user has logged in.
 */
public interface LoginListener {
    void onLogin();
}
