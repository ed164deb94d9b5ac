/*
 * One class serves several RxJava and OkHttp callbacks. It picks its behaviour from the $id given
 * at construction and casts target to whatever that behaviour needs. As a Consumer it passes a
 * conversation update to thread listeners, posts an online notification for a user, or asks the
 * session for a free call. As a Function it builds a header refresh stream for the fragment or
 * merges an online-status response into a list of users. As an ObservableOnSubscribe it emits an
 * anchor's jid, and as an EventListener.Factory it returns target.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.text.TextUtils;

import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.header.MessageChatHeader;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import app.chat.thread.ConversationItem;

import app.session2.EventBinder;
import app.session2.ThreadListener;

import app.session.SessionManager;


import presence.OnlineStatus;
import presence.OnlineUser;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.trello.rxlifecycle2.LifecycleTransformer;


import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.Call;
import okhttp3.EventListener;

import app.analytics.params.EventParams;

import com.lorvavan.chat.module.api.ApiSwitchHandler;
import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.notify.NotifyActionType;
import com.lorvavan.chat.module.notify.NotifyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MessageUserTask implements Function, Consumer, ObservableOnSubscribe, EventListener.Factory {
    /**
     * $id selects the branch in accept and apply, and the same value means different things in
     * each. target must have the type that the chosen branch casts it to.
     */
    public final int $id;
    public final Object target;

    public MessageUserTask(Object obj, int value) {
        this.$id = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$id;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                // With $id 0, target is the EventBinder and the emitted item is the updated
                // conversation. Each subscribed ThreadListener is told in list order.
                EventBinder binder = (EventBinder) obj2;
                ConversationItem item = (ConversationItem) obj;
                // Listeners must not add to or remove from binder.subscriptions during this loop, or
                // iterating the ArrayList throws.
                for (ThreadListener threadListener : (ArrayList<ThreadListener>) binder.subscriptions) {
                    threadListener.onThreadUpdated(item);
                }
                return;
            }
            case 2: {
                NotifyHelper notifyHelper = (NotifyHelper) obj2;
                User dbUserByJid = (User) obj;
                // A null user produces no notification.
                if (dbUserByJid != null) {
                    String entityID = dbUserByJid.getEntityID();
                    // The description is formatted with the user's name. The user's entity ID is
                    // then added to the parameters under notify_caller.
                    HashMap buildParams = NotifyHelper.buildParams(App.instance.getResources().getString(R.string.anchor_online_title), NotifyActionType.XMPP_ACTION_ANCHOR_ONLINE.toString(), App.instance.getResources().getString(R.string.anchor_online_desc, dbUserByJid.getName()));
                    buildParams.put("notify_caller", entityID);
                    notifyHelper.showCallerNotification(buildParams);
                }
                return;
            }
            // Every $id other than 0 and 2 lands here: target is the SessionManager and the string
            // item is not read. A null translateEnabled counts as enabled, so only an explicit
            // false skips requestFreeCall.
            default: {
                SessionManager sessionManager = (SessionManager) obj2;
                String str = (String) obj;
                Boolean bool = sessionManager.translateEnabled;
                if (bool == null || bool.booleanValue()) {
                    sessionManager.requestFreeCall();
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.$id;
        Object obj2 = this.target;
        switch (i) {
            // Each incoming Long returns a new stream. The header is wrapped as a subscribe task
            // with $id 1, flat-mapped through ApiSwitchHandler(6) and mapped by a
            // ChatCallbackDispatcher on the header. The stream is bound to the fragment's destroy
            // lifecycle and runs on io, with results on the main thread. fragment.binding must be
            // non-null here.
            case 0: {
                MessageUserFragment fragment = (MessageUserFragment) obj2;
                Long tick = (Long) obj;
                int state = MessageUserFragment.DEFAULT_STATE;
                MessageChatHeader ad_frame = fragment.binding.header;
                LifecycleTransformer transformer = fragment.destroyObservable();
                MessageUserTask headerTask = new MessageUserTask(ad_frame, 1);
                Observable source = Observable.create(headerTask).flatMap(new ApiSwitchHandler(6));
                ChatCallbackDispatcher dispatcher = new ChatCallbackDispatcher(ad_frame, 2);
                Observable mapped = source.map(dispatcher);
                return mapped.compose(transformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            // Here target is the list of users to update and the item is the status response. The
            // Boolean result says whether the list was processed.
            default: {
                List list = (List) obj2;
                VCProto.GetMultiOnlineStatusResponse getMultiOnlineStatusResponse = (VCProto.GetMultiOnlineStatusResponse) obj;
                // Returns FALSE when the response is null, its status is anything but 1, it has no
                // status entries, or the user list is empty.
                if (getMultiOnlineStatusResponse == null || getMultiOnlineStatusResponse.status != 1) {
                    return Boolean.FALSE;
                }
                VCProto.OnlineStatusInfo[] onlineStatusInfoArr = getMultiOnlineStatusResponse.onlineStatusInfo;
                if (onlineStatusInfoArr == null || onlineStatusInfoArr.length == 0) {
                    return Boolean.FALSE;
                }
                EventParams eventParams = new EventParams();
                // Entries are indexed by jid, so each user needs only one lookup.
                for (VCProto.OnlineStatusInfo onlineStatusInfo : getMultiOnlineStatusResponse.onlineStatusInfo) {
                    eventParams.put(onlineStatusInfo.jid, onlineStatusInfo);
                }
                // The loop walks a copy of the list, but the OnlineUser objects themselves are
                // changed in place.
                ArrayList<OnlineUser> arrayList = new ArrayList<>(list);
                if (arrayList.isEmpty()) {
                    return Boolean.FALSE;
                }
                for (OnlineUser onlineUser : arrayList) {
                    String str = onlineUser.getJid();
                    // Skips users with an empty jid, the pay-help service account, the signed-in
                    // user, and any jid the response does not include.
                    if (TextUtils.isEmpty(str) || TextUtils.equals(str, XMPPManager.shared().getPayHelpServiceName())
                            || TextUtils.equals(str, SessionManager.getCurrentJid()) || !eventParams.containsKey(str)) {
                        continue;
                    }
                    VCProto.OnlineStatusInfo onlineStatusInfo2 = (VCProto.OnlineStatusInfo) eventParams.getOrDefault(str, null);
                    if (onlineStatusInfo2 != null) {
                        // A user without a status gets a new one; otherwise the existing state and
                        // lastSeen are overwritten. Example: a response with status 1 and an entry
                        // for jid A (onlineStatus s, offlineTime t), with list [A, B], sets A's
                        // state to s and lastSeen to t. B is left untouched and the result is
                        // TRUE.
                        if (onlineUser.getOnlineStatus() == null) {
                            OnlineStatus onlineStatus = new OnlineStatus();
                            onlineStatus.lastSeen = onlineStatusInfo2.offlineTime;
                            onlineStatus.state = onlineStatusInfo2.onlineStatus;
                            onlineUser.setOnlineStatus(onlineStatus);
                            continue;
                        }
                        onlineUser.getOnlineStatus().state = onlineStatusInfo2.onlineStatus;
                        onlineUser.getOnlineStatus().lastSeen = onlineStatusInfo2.offlineTime;
                    }
                }
                // TRUE even when every user was skipped, as long as the checks above passed.
                return Boolean.TRUE;
            }
        }
    }

    @Override
    public final EventListener create(Call call) {
        // Every call gets the same target listener, so that one instance receives events from all
        // calls made with this factory.
        return (EventListener) this.target;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Emits the user's jid only when it is non-empty and SessionManager.isAnchorJid accepts
        // it, and then always completes. Subscribers therefore get zero or one item.
        OnlineUser onlineUser = (OnlineUser) this.target;
        if (onlineUser != null && !TextUtils.isEmpty(onlineUser.getJid()) && SessionManager.isAnchorJid(onlineUser.getJid())) {
            String jid = onlineUser.getJid();
            emitter.onNext(jid);
        }
        emitter.onComplete();
    }
}
