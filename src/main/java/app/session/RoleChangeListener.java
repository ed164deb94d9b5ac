package app.session;

/**
 * Called when the user's role in the user info changes.
 */
public interface RoleChangeListener {
    void onRoleChanged();
}
