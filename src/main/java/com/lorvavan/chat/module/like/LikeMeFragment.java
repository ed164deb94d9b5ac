/*
 * The likes-me tab asks for request type 3, is not the like tab, and reloads its list once when
 * the account turns VIP while the view exists. It registers for account info in initViews and
 * unregisters in onDestroyView, which ties the registration to the view's lifetime. Once the list
 * is loaded, a removed item is put back at the top of the list; before loading, only a pending
 * refresh is recorded.
 */
package com.lorvavan.chat.module.like;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.List;

import app.session.AccountInfoListener;
import account.AccountManager;
import app.session.SessionManager;
import app.analytics.AnalyticsEvents;
import chat.anchor.AnchorItem;

public class LikeMeFragment extends BaseLikeShipFragment implements AccountInfoListener {

    /**
     * Starts false and is seeded from AccountManager in initViews, so a user who is already VIP
     * never triggers the reload.
     */
    public boolean wasVip = false;

    @Override
    public final int getRequestType() {
        return 3;
    }

    @Override
    public final boolean isLikeTab() {
        return false;
    }

    @Override
    public final void initViews() {
        super.initViews();

        wasVip = AccountManager.getInstance().isVip();
        SessionManager.getInstance().addAccountInfoListener(this);

        AnalyticsEvents.logEventWithDefaults("event_like_me_show");
    }

    @Override
    public final void onHidden() {

        // Hiding this tab clears the shared visibility flag, and LikeShipManager then notifies
        // every registered listener.
        LikeShipManager.getInstance().setVisible(false);
    }

    @Override
    public final void onVisibilityChanged() {

    }

    @Override
    public final void onItemAdded(AnchorItem item) {

    }

    @Override
    public final void onItemRemoved(AnchorItem item) {
        if (!isLoaded) {
            pendingRefresh = true;
            return;
        }

        List<AnchorItem> list = removeAnchor(item);
        list.add(0, item);
        showList(list);
    }

    @Override
    public final void onItemChanged(AnchorItem item) {

    }

    /**
     * Null info or a null account is ignored. wasVip is set by the first update reporting VIP, so
     * the list reloads once.
     */
    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null) {
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            // Reload once the user has become VIP since this page was opened
            if (userAccount != null && !wasVip && userAccount.isVip) {
                wasVip = true;
                refreshList();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        SessionManager.getInstance().removeAccountInfoListener(this);
    }
}
