/*
 * Handles the server reply to a like on a card. Both failure and success log the swipe result with
 * the action type. On status 1 it updates the stored free swipe count and hands the response to an
 * open like dialog for the same anchor. It reloads account info when the swipe allowance differs
 * from the local one, and it notifies LikeStateManager. When anchorFeedback is 1, it also creates
 * a chat source for the jid and asks for a like-list refresh.
 */
package com.lorvavan.chat.module.match;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import callback.dispatch.CallbackDispatcher;
import app.chat.thread.ConversationItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.chat.message.ChatManager;
import app.prefs.ConfigPreferences;
import app.model.anchor.AnchorProfile;
import io.reactivex.schedulers.Schedulers;
import app.session.SessionManager;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.api.ApiSwitchHandler;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BaseDialog;
import com.lorvavan.chat.ui.widgets.LikeDialog;

public final class SwipeResponseCallback implements ApiCallback {
    public final MatchCardFragment fragment;
    public final int actionType;
    public final String targetJid;

    public SwipeResponseCallback(MatchCardFragment fragment, String targetJid) {
        this.fragment = fragment;
        // The constructor fixes actionType at 1; the same value goes to the analytics calls and
        // becomes the dialog's relationPosition.
        this.actionType = 1;
        this.targetJid = targetJid;
    }

    @Override
    public final void onFail(String message) {
        AnalyticsEvents.logCardSwipeResult(false, message, null, this.actionType);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a ChangeAnchorRelationShipResponse; its anchorInfo is read in several
        // branches below.
        VCProto.ChangeAnchorRelationShipResponse response = (VCProto.ChangeAnchorRelationShipResponse) result;
        AnalyticsEvents.logCardSwipeResult(true, "", response, this.actionType);
        if (response.status == 1) {
            // In this step the stored count can only fall or stay the same. A remaining of 3
            // overwrites a stored 5, but a remaining of 7 leaves the 5 in place.
            if (response.remaining <= ConfigPreferences.getInstance().readLong("match_free_swipe_count")) {
                ConfigPreferences.getInstance().saveLong(response.remaining, "match_free_swipe_count");
            }

            BaseDialog shownDialog = fragment.matchLikeDialog;
            if (shownDialog != null) {
                Dialog dialog = shownDialog.dialog;
                // Only an open like dialog for this same anchor receives the response, and only
                // when anchorFeedback is 1.
                if (dialog != null && dialog.isShowing()) {
                    LikeDialog likeDialog = fragment.matchLikeDialog;
                    if (TextUtils.equals(response.anchorInfo.jid, likeDialog.anchorItem.jid)
                            && response.anchorFeedback == 1 && this.actionType == 1) {
                        LikeDialog pendingDialog = fragment.matchLikeDialog;
                        pendingDialog.relationResponse = response;
                        pendingDialog.relationPosition = this.actionType;
                        // Random delay within the remaining part of the dialog's countdown
                        int delayMillis = (int) (Math.random()
                                * (pendingDialog.contentBinding.countdownView.getTotleDuration() - pendingDialog.contentBinding.countdownView.getCurrentDuration()));
                        // The delay falls within the time the countdown has left. With total 10000
                        // and current 4000, it is 0 to just under 6000 ms.
                        Handler handler = pendingDialog.handler;
                        // The response and position are stored on the dialog before message 1001
                        // is posted, so they are in place when the handler runs it.
                        handler.sendMessageDelayed(handler.obtainMessage(1001), delayMillis);
                    }
                }
            }

            // canSwipe is compared with the fragment's free-swipe flag. A mismatch triggers an
            // account info reload, but only while the fragment's activity is present and not
            // finishing.
            if (response.canSwipe != MatchCardFragment.canSwipeFree() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                SessionManager.getInstance().requestAccountInfo(null);
            }

            String jid = this.targetJid;
            if (this.actionType == 1) {
                LikeStateManager.getInstance().notifyLikeAdded(AnchorProfile.fromProto(response.anchorInfo));
                // A like also unblocks the target jid; the request is bound to the fragment's
                // destroy observable and has no callback.
                ApiHelper.unblockUser(this.fragment.destroyObservable(), jid, null);
            }

            if (this.actionType == 2) {
                LikeStateManager.getInstance().notifyLikeChanged(1, AnchorProfile.fromProto(response.anchorInfo));
            }

            // On a like with anchorFeedback 1, a chat source is created for the jid on the IO
            // scheduler. Its result is delivered on the main thread to a CallbackDispatcher with
            // code 28, and errors go to ApiSwitchHandler(1).
            if (response.anchorFeedback == 1) {
                if (this.actionType == 1) {
                    ConversationItem conversationItem = new ConversationItem();
                    ChatManager.getInstance().getSourceFactory()
                            .createSource(jid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackDispatcher(conversationItem, 28), new ApiSwitchHandler(1));
                }

                // These two notices go out whenever anchorFeedback is 1, whatever the action type.
                LikeStateManager.getInstance().notifyLikeRecorded(AnchorProfile.fromProto(response.anchorInfo));
                LikeStateManager.getInstance().notifyRefreshRequested(true);
            }
        }
    }
}
