/*
 * Bundles several unrelated RxJava callbacks and one dialog-dismiss callback into a single class,
 * chosen by an int type and a target object passed to the constructor. The same instance can act
 * as a Function, Consumer, ObservableOnSubscribe or LiveRoomCallback, and each entry point casts
 * target and its input to the types that branch expects. So the caller must pair type with the
 * right target class, or a ClassCastException follows. The type codes are separate for apply and
 * accept. subscribe and onDismiss ignore type entirely and rely on target's class alone.
 */
package com.lorvavan.chat.module.chat.content;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import co.weldania.xmpp.XMPPManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.module.maintanance.MaintenancePrepareDialogActivity;
import com.lorvavan.chat.module.match.cover.CardCoverLayout;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.module.mine.UserDetailAnchorFragment2;
import com.lorvavan.chat.module.mine.edit.TextEditActivity;
import com.lorvavan.chat.module.samecity.RegionSelection;
import com.lorvavan.chat.module.samecity.RegionTipTouchListener;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.list.RecyclerLayout;
import com.parau.pro.videochat.R;

import app.analytics2.ThinkingDataTracker;
import app.chat.thread.ConversationItem;
import app.db.ChatMessageHelper;
import app.connection.ChatRequestContext;
import app.connection.LoginEvent;
import app.session2.EventBinder;
import app.session2.ThreadListener;
import app.chat.message.ChatManager;
import app.prefs.ConfigPreferences;
import presence.OnlineStatus;
import presence.OnlineUser;
import presence.UserListObservables;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public final class ChatCallbackDispatcher implements Consumer, Function, ObservableOnSubscribe,
        BaseDialogFragment.LiveRoomCallback {

    /**
     * Interpreted per branch: a fragment, activity, layout, event binder, tracker, OnlineUser or
     * list of OnlineUser, depending on type and entry point.
     */
    public final Object target;
    /**
     * Selects the branch in apply and accept; the same number means different work in each method.
     */
    public final int type;

    public ChatCallbackDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Maps an upstream value for a chain. Type 0 binds a loaded thread, type 1 starts loading
     * online statuses, and any other type turns a status response into a Boolean.
     */
    @Override
    public Object apply(Object response) {
        Object result = null;
        switch (type) {
            case 0:
                {
                    // The fragment's chatThreadHolder is the item the loaded thread is attached
                    // to; the thread itself is passed on unchanged.
                    AbsMessageFragment fragment = (AbsMessageFragment) target;
                    co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) response;
                    ConversationItem conversationItem = fragment.chatThreadHolder;
                    // Bind the thread before publishing the item as the current conversation, so
                    // readers of currentThread see it bound.
                    ChatMessageHelper.bindConversation(thread, conversationItem);
                    ChatManager.getInstance().currentThread = conversationItem;
                    result = thread;
                }
                break;
            case 1:
                // Returns the observable from loadOnlineStatuses, tied to the list fragment's
                // lifecycle, so this function fits a flatMap-style step.
                result = UserListObservables.loadOnlineStatuses((List<OnlineUser>) response,
                        ((ConversationListFragment) target).getLifecycleTransformer());
                break;
            default:
                // Result stays false unless the response has status 1 and a non-empty status
                // array. For example, status 1 with one entry whose onlineStatus is 2 yields true
                // after storing state 2 on the user.
                OnlineUser onlineUserInfo = (OnlineUser) target;
                VCProto.GetMultiOnlineStatusResponse rsp =
                        (VCProto.GetMultiOnlineStatusResponse) response;
                result = false;
                if (rsp != null && rsp.status == 1 && rsp.onlineStatusInfo != null
                        && rsp.onlineStatusInfo.length != 0) {
                    VCProto.OnlineStatusInfo statusInfo = rsp.onlineStatusInfo[0];
                    // A null first entry leaves result false, because break exits the switch
                    // before the status is built.
                    if (statusInfo == null) break;
                    OnlineStatus onlineStatus = new OnlineStatus();
                    onlineStatus.lastSeen = statusInfo.offlineTime;
                    onlineStatus.state = statusInfo.onlineStatus;
                    onlineUserInfo.setOnlineStatus(onlineStatus);
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Consumes a value for a chain. The branch and the expected class of o follow type: 0
     * maintenance notice, 1 card count, 2 list refresh, 3 deletion fan-out, 5 profile status, 6
     * error handling. Any other type, 4 included, goes to analytics login handling.
     */
    @Override
    public void accept(Object o) throws Exception {
        switch (type) {
            case 0:
                {
                    // Shows a maintenance dialog using the message's "message-title" value and its
                    // text. Any exception from reading the message or launching is caught, so the
                    // stream does not receive an error from this consumer.
                    ChatRequestContext chatRequestContext = (ChatRequestContext) o;
                    try {
                        chatRequestContext.message.getTextString();
                        Objects.toString(chatRequestContext.message.valueForKey("message-title"));
                        MaintenancePrepareDialogActivity.launch(
                                (String) chatRequestContext.message.valueForKey("message-title"),
                                chatRequestContext.message.getTextString());
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
                break;
            case 1:
                // o must be a Long; the count is handed to the card cover layout's static
                // initializer.
                CardCoverLayout.invokeInitCount((CardCoverLayout) target, (Long) o);
                break;
            case 2:
                ConversationListFragment fragment = (ConversationListFragment) target;
                // The adapter is redrawn only when the Boolean is true and the view binding still
                // exists, which skips work after the fragment's views are gone.
                boolean result = (Boolean) o;
                if (result && fragment.binding != null) {
                    if (fragment.getConversationAdapter() != null) {
                        fragment.getConversationAdapter().notifyDataSetChanged();
                    }
                }
                break;
            case 3:
                EventBinder eventBinder = (EventBinder) target;
                ConversationItem deletedItem = (ConversationItem) o;

                // Every registered ThreadListener is told of the deletion, in list order; an empty
                // list notifies nobody.
                ArrayList<ThreadListener> subscriptions = eventBinder.subscriptions;
                for (ThreadListener threadListener : subscriptions) {
                    threadListener.onThreadDeleted(deletedItem);
                }
                break;
            case 5:
                {
                    UserDetailAnchorFragment2 fragment2 = (UserDetailAnchorFragment2) target;
                    VCProto.GetMultiOnlineStatusResponse statusRsp =
                            (VCProto.GetMultiOnlineStatusResponse) o;
                    // Only a status-1 response with at least one status entry changes the view;
                    // otherwise the top bar keeps its current visibility.
                    if (statusRsp != null && statusRsp.status == 1 && statusRsp.onlineStatusInfo != null
                            && statusRsp.onlineStatusInfo.length > 0) {
                        VCProto.OnlineStatusInfo statusInfo = statusRsp.onlineStatusInfo[0];
                        fragment2.binding.topBar.setVisibility(View.VISIBLE);
                        // Codes 0, 1 and 2 map to offline/gray, online/green and busy/orange. Any
                        // other code still shows the top bar but leaves the icon and label as they
                        // were.
                        switch (statusInfo.onlineStatus) {
                            case 0:
                                fragment2.binding.iconView
                                        .setImageResource(R.drawable.dot_gray);
                                fragment2.binding.label1.setText(R.string.status_offline);
                                fragment2.binding.label1.setTextColor(App.instance.getResources().getColor(R.color.grey_8d8d8d));
                                break;
                            case 1:
                                fragment2.binding.iconView
                                        .setImageResource(R.drawable.dot_green);
                                fragment2.binding.label1.setText(R.string.status_online);
                                fragment2.binding.label1.setTextColor(App.instance.getResources().getColor(R.color.green_03d95c));
                                break;
                            case 2:
                                fragment2.binding.iconView.
                                        setImageResource(R.drawable.dot_orange);
                                fragment2.binding.label1.setText(R.string.status_busy);
                                fragment2.binding.label1.setTextColor(App.instance.getResources().getColor(R.color.orange_ff7724));
                                break;
                        }
                    }
                }
                break;
            case 6:
                {
                    // Error consumer: o is the Throwable, and the activity's loading indicator is
                    // dismissed so the screen does not stay blocked after a failure.
                    TextEditActivity activity = (TextEditActivity) target;
                    ((Throwable) o).printStackTrace();
                    activity.hideLoading();
                }
                break;
            default:
                {
                    // Analytics handler. On first login it ties the tracker to the current user's
                    // jid and pushes identity properties; on logout it drops the cached properties
                    // and the stored "lastPropertyJSON".
                    ThinkingDataTracker thinkingDataTracker = (ThinkingDataTracker) target;
                    ChatRequestContext chatRequestContext = (ChatRequestContext) o;
                    if (chatRequestContext.event == LoginEvent.FirstLogin) {
                        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                        if (userInfo != null) {
                            String lastJid = null;
                            try {
                                // Cached properties are loaded lazily on first use and kept on the
                                // tracker for later calls.
                                if (thinkingDataTracker.cachedProperties == null) {
                                    thinkingDataTracker.cachedProperties =
                                            thinkingDataTracker.loadCachedProperties();
                                }
                                // A missing "jid" key, an empty cache or a JSONException all leave
                                // lastJid null, which is then treated as a user change.
                                if (thinkingDataTracker.cachedProperties.length() > 0 && thinkingDataTracker.cachedProperties.has("jid")) {
                                    lastJid = thinkingDataTracker.cachedProperties.getString("jid");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Resets tracking when no previous jid is known or it differs from the
                            // current one. For example, cached "a" and current "b" clears and
                            // reloads, while "b" and "b" skips straight to the property update.
                            if (TextUtils.isEmpty(lastJid) || !TextUtils.equals(userInfo.jid, lastJid)) {
                                // The in-memory cache and the stored JSON are both cleared before
                                // being reloaded on a later line.
                                thinkingDataTracker.cachedProperties = null;
                                ConfigPreferences.getInstance().saveString("lastPropertyJSON", null);
                                // An empty current jid leaves the tracker cleared, with no SDK
                                // login and no default properties collected.
                                if (!TextUtils.isEmpty(userInfo.jid)) {
                                    String jid = userInfo.jid;
                                    thinkingDataTracker.cachedProperties =
                                            thinkingDataTracker.loadCachedProperties();
                                    thinkingDataTracker.sdk.login(jid);
                                    thinkingDataTracker.collectDefaultProperties();
                                }
                            }
                            HashMap<String, Object> properties = new HashMap<>();
                            // Role 1 maps to "star", 2 to "user" and 3 to "visitor"; any other
                            // role stores a null identity.
                            switch (userInfo.role) {
                                case 1:
                                    properties.put("identity", "star");
                                    break;
                                case 2:
                                    properties.put("identity", "user");
                                    break;
                                case 3:
                                    properties.put("identity", "visitor");
                                    break;
                                default:
                                    properties.put("identity", null);
                                    break;
                            }
                            properties.put("jid", userInfo.jid);
                            properties.put("phone", userInfo.phone);
                            thinkingDataTracker.updateProperties(properties);
                        }
                    } else if (chatRequestContext.event == LoginEvent.Logout) {
                        thinkingDataTracker.cachedProperties = null;
                        ConfigPreferences.getInstance().saveString("lastPropertyJSON", null);
                    }
                    break;
                }
        }
    }

    /**
     * Builds the list of jids whose online status should be queried, from the OnlineUser list in
     * target. It emits that list once and then completes; with no usable jid it completes without
     * emitting.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        List<OnlineUser> targets = (List<OnlineUser>) target;
        List<String> logoutJids = new ArrayList<>();
        for (OnlineUser onlineUser : targets) {
            // Stops once 100 jids are collected. For example, 150 distinct valid users yield the
            // first 100 in list order.
            if (logoutJids.size() >= 100) {
                break;
            }
            String userJid = onlineUser.getJid();
            // Skips empty jids, the pay-help service account, the signed-in user and duplicates.
            // The duplicate check is a linear scan of at most 100 entries.
            if (TextUtils.isEmpty(userJid)
                    || TextUtils.equals(userJid, XMPPManager.shared().getPayHelpServiceName())
                    || TextUtils.equals(userJid, SessionManager.getCurrentJid())
                    || logoutJids.contains(userJid)) {
                continue;
            }
            logoutJids.add(userJid);
        }
        if (!logoutJids.isEmpty()) {
            emitter.onNext(logoutJids);
            emitter.onComplete();
        } else {
            emitter.onComplete();
        }
    }

    /**
     * Runs when the region dialog closes. It shows the region tip until the "has_show_region_tip"
     * flag is set, rebuilds the list for the selected region, and drops the fragment's dialog
     * reference.
     */
    @Override
    public void onDismiss() {
        SameCityFragment fragment = (SameCityFragment) target;
        if (!ConfigPreferences.getInstance().readBoolean("has_show_region_tip")) {
            fragment.binding.tvId.setVisibility(View.VISIBLE);
            fragment.binding.divider.setVisibility(View.VISIBLE);
            fragment.binding.divider.setOnTouchListener(new RegionTipTouchListener(fragment));
        }
        // With no selection or no selected region, the current list and page type are left as they
        // were.
        RegionSelection selection = fragment.viewModel.regions.getValue();
        if (selection != null) {
            VCProto.SameCityRegionInfo currentRegion = selection.selectedRegion;
            if (currentRegion != null) {
                fragment.pageType = currentRegion.regionId;
                fragment.binding.tvName.setText(currentRegion.title);
                // Old list views are removed first, and the new RecyclerLayout is set up before it
                // is added and refreshed, so the refresh loads data for the new pageType.
                fragment.binding.flContainer.removeAllViews();
                fragment.recyclerLayout = new RecyclerLayout(fragment.getContext());
                fragment.setupRecyclerView();
                fragment.binding.flContainer.addView(fragment.recyclerLayout);
                fragment.recyclerLayout.autoRefresh();
            }
        }
        // Cleared on every dismissal, whether or not a region was chosen.
        fragment.regionDialog = null;
    }
}
