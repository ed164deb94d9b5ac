/*
 * Static helpers that read the current user's account through SessionManager and fall back to zero
 * or false when no account is held, so callers need no null checks.
 */
package app.session;

import com.lorvavan.chat.protocol.nano.VCProto;

public final class AccountUtils {

    public static AccountUtils instance = null;

    /**
     * Compares against the long balance; with no account the balance is 0, so a price of 0 or less
     * still counts as affordable.
     */
    public static boolean hasEnoughGems(int price) {
        return getGemsBalance() >= price;
    }

    /**
     * Each call reads a fresh copy of the account info, so two calls may see different values if
     * the account is updated in between.
     */
    public static long getGemsBalance() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null ? userAccount.gemsBalance : 0;
    }

    public static int getFreeMsgsBalance() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null ? userAccount.freeMsgsBalance : 0;
    }

    public static VCProto.AccountInfo getAccountInfo() {
        return SessionManager.getInstance().getAccountInfo();
    }

    public static AccountUtils getInstance() {
        if (instance == null) {
            synchronized (AccountUtils.class) {
                if (instance == null) {
                    instance = new AccountUtils();
                }
            }
        }
        return instance;
    }

    public static VCProto.UserAccount getUserAccount() {
        return getAccountInfo() != null ? getAccountInfo().userAccount : null;
    }

    /**
     * Holding VIP also counts as being subscribed to messages.
     */
    public static boolean isMsgSubscribed() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null && (userAccount.isMsgSubscribed || userAccount.isVip);
    }

    public static boolean isPaid() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null ? userAccount.paid : false;
    }

    public static boolean isVip() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null ? userAccount.isVip : false;
    }
}
