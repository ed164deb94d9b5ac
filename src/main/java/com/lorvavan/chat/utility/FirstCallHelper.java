/*
 * Decides whether the first-call offer applies by combining the server flag in the cached main
 * info with the per-user firstCallResponse, which callers must set on the instance first. The free
 * case and the paid case are split on the account's paid status, and shouldShowFirstCall accepts
 * either one.
 */
package com.lorvavan.chat.utility;

import app.session.AccountUtils;
import app.session.SessionManager;

import com.lorvavan.chat.protocol.nano.VCProto;

public final class FirstCallHelper {
    public boolean firstCallShown = false;
    public VCProto.FirstCallResponse firstCallResponse;

    /**
     * Returns false while the main info cache or its firstCallInfo is still null.
     */
    public static boolean hasFirstCallEnabled() {
        VCProto.MainInfoResponse mainInfoCache = SessionManager.getInstance().mainInfoCache;
        if (mainInfoCache != null && mainInfoCache.firstCallInfo != null) {
            if (mainInfoCache.firstCallInfo.enableFirstCall) {
                return true;
            }
        }
        return false;
    }

    public final boolean shouldShowFirstCall() {
        return isFreeFirstCall() || paidFirstCall();
    }

    public final boolean isFreeFirstCall() {
        AccountUtils accountUtils = AccountUtils.getInstance();
        accountUtils.getClass();
        boolean isPaid = AccountUtils.isPaid();
        return firstCallEnabled() && !isPaid;
    }

    private boolean firstCallEnabled() {
        // A free offer needs at least one remaining free time, so an unpaid user with 0 remaining
        // gets no offer.
        return hasFirstCallEnabled() && firstCallResponse != null && firstCallResponse.isFirstCall && firstCallResponse.freeFirstCallRemainingTimes > 0;
    }

    private boolean paidFirstCall() {
        AccountUtils accountUtils = AccountUtils.getInstance();
        accountUtils.getClass();
        boolean isPaid = AccountUtils.isPaid();
        // The paid case ignores the remaining free count.
        return hasFirstCallEnabled() && firstCallResponse != null && firstCallResponse.isFirstCall && isPaid;
    }
}
