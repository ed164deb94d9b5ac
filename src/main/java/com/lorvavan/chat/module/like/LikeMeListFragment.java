/*
 * Shows the users who liked this account, with like mode off and request type 3. Between initView
 * and onDestroyView it is registered with SessionManager for account changes and tracks VIP
 * status, reloading the list when the account becomes VIP. A recorded like moves that anchor to
 * the top of the list, and hiding asks LikeStateManager to send a refresh request to its
 * listeners.
 */
package com.lorvavan.chat.module.like;

import app.session.AccountUtils;

import app.analytics.AnalyticsEvents;
import app.model.anchor.AnchorProfile;
import app.session.AccountInfoListener;
import app.session.SessionManager;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.List;

public class LikeMeListFragment extends BaseLikeShipFragment implements AccountInfoListener {

    public boolean isVip = false;

    @Override
    public final void initView() {
        super.initView();
        // Seeded before registering, so the first onChange compares against the status the view
        // was built with.
        isVip = AccountUtils.isVip();
        SessionManager.getInstance().addAccountListener(this);
        AnalyticsEvents.logEventWithDefaults("event_like_me_show");
    }

    @Override
    public final boolean isLikeMode() {
        return false;
    }

    @Override
    public final void onRefreshRequested() {

    }

    @Override
    public final void onLikeUpdated(AnchorProfile item) {

    }

    @Override
    public final void onLikeAdded(AnchorProfile item) {

    }

    @Override
    public final void onLikeRecorded(AnchorProfile item) {
        if (!dataLoaded) {
            pendingRefresh = true;
            return;
        }
        List<AnchorProfile> items = removeItem(item);
        items.add(0, item);
        showItems(items);
    }

    @Override
    public final void onHidden() {
        LikeStateManager.getInstance().notifyRefreshRequested(false);
    }

    @Override
    public final int getRequestType() {
        return 3;
    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null && accountInfo.userAccount != null) {
            // Example: false then true reloads once; true then true, or true then false, only
            // updates isVip.
            boolean wasVip = isVip;
            boolean isVipNow = accountInfo.userAccount.isVip;
            isVip = isVipNow;
            // Reload the list once the user has just become VIP
            if (!wasVip && isVipNow) {
                if (binding != null) {
                    binding.recyclerView.onRefresh();
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so this fragment stops receiving account
        // changes once its view is gone.
        SessionManager.getInstance().removeAccountListener(this);
    }
}
