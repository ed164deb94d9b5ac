/*
 * On each account info change with a user account present, passes coins, VIP flag, phone and paid
 * flag to the tracker's updateProperties. Only values that differ from the cached ones reach
 * ThinkingData.
 */
package app.analytics2;

import com.lorvavan.chat.protocol.nano.VCProto;

import app.session.AccountInfoListener;

import java.util.HashMap;

public final class UserInfoListener implements AccountInfoListener {

    public final ThinkingDataTracker tracker;

    public UserInfoListener(ThinkingDataTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null && accountInfo.userAccount != null) {
            HashMap map = new HashMap<>();
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            // Coins go as a Long. is_vip and is_paid are converted to strings, so they are
            // compared and sent as text.
            map.put("coins", userAccount != null ? userAccount.gemsBalance : 0L);
            map.put("is_vip", String.valueOf(accountInfo.userAccount.isVip));
            map.put("phone", accountInfo.phone);
            map.put("is_paid", String.valueOf(accountInfo.userAccount.paid));
            tracker.updateProperties(map);
        }
    }
}
