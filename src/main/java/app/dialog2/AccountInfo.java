/*
 * Plain holder for the account used by LoginHelper.loginWithAccount, with a login type, ids and
 * profile fields that are all public and start from fixed defaults.
 */
package app.dialog2;

public final class AccountInfo {
    public int loginType;
    public String openId = "";
    public String nickname = "";
    public String email = "";
    public String avatarUrl = "";
    public String extra = "";

    public AccountInfo() {
        // The no-argument form sets loginType to 4, while the five-argument form leaves extra at
        // its initial value.
        this.loginType = 4;
    }

    public AccountInfo(int loginType, String openId, String nickname, String email, String avatarUrl) {
        this.openId = openId;
        this.nickname = nickname;
        this.loginType = loginType;
        this.email = email;
        this.avatarUrl = avatarUrl;
    }
}
