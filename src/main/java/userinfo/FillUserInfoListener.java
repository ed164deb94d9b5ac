package userinfo;

/**
 * What the payer-information page reports to its host screen.
 */
public interface FillUserInfoListener {
    void onUserInfoSubmitted(boolean completed, String reason);

    void onCloseRequested();
}
