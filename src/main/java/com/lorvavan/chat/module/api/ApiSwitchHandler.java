/*
 * Acts as an RxJava Function, Consumer, Predicate and ObservableOnSubscribe at once, with an int
 * kind chosen at construction selecting the branch for apply and accept. Most of the work is in
 * apply, which can push the current user, store login settings in the session and preferences,
 * filter online anchors, fill conversation items, request online status, look up peer profiles, or
 * fill gift properties. test and subscribe ignore kind. accept only casts the error or string it
 * receives.
 */
package com.lorvavan.chat.module.api;

import android.text.TextUtils;

import account.delete.AccountDeletionHelper;

import co.weldania.xmpp.XMPPManager;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.module.messages.converstions.MessageListFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.DetailGiftsView;
import com.lorvavan.chat.utility.ResponseCache;
import com.lorvavan.chat.utility.WordFilterLoader;

import app.db.ChatMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs.ConfigPreferences;
import presence.OnlineUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import app.connection.ChatRequestContext;
import app.session.SessionManager;
import app.chat.thread.ConversationItem;

public final class ApiSwitchHandler implements Function, ObservableOnSubscribe, Consumer, Predicate {

    public final int kind;

    public ApiSwitchHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch casts its argument and returns. Kinds 1 to 5 and 7 expect a Throwable, and any
     * other kind expects a String, so an argument of the wrong type throws ClassCastException.
     */
    @Override
    public void accept(Object t) {
        switch (kind) {
            case 1: {
                Throwable e = (Throwable) t;
                break;
            }
            case 2: {
                Throwable e = (Throwable) t;
                int i = ConversationListFragment.DEFAULT_VALUE;
                break;
            }
            case 3: {
                Throwable e = (Throwable) t;
                int i = MessageListFragment.DEFAULT_TYPE;
                break;
            }
            case 4: {
                Throwable e = (Throwable) t;
                break;
            }
            case 5: {
                Throwable e = (Throwable) t;
                break;
            }
            case 7: {
                Throwable e = (Throwable) t;
                break;
            }
            default: {
                String filterString = (String) t;
                // The shared flag is only read here, and the filter string is not kept.
                AtomicBoolean updating = WordFilterLoader.updating;
            }
        }
    }

    @Override
    public boolean test(Object requestContext) {
        ChatRequestContext context = (ChatRequestContext) requestContext;
        return context.message != null && context.message.getSender() != null
                && !context.message.getSender().isMe();
    }

    @Override
    public Object apply(Object t) throws Exception {

        switch (kind) {
            case 0: {
                // Kind 0 hands the input straight to ApiHelper.pushCurrentUser and returns its
                // result.
                return ApiHelper.pushCurrentUser(t);
            }
            // Kind 3 applies a login response to local state and then returns the same response
            // object, so the chain downstream still receives it. A null response skips all writes
            // and passes through unchanged.
            case 3: {
                VCProto.LoginResponse response = (VCProto.LoginResponse) t;
                if (response != null) {
                    SessionManager sessionManager = SessionManager.getInstance();
                    boolean enableSameCity = response.enableSameCity;
                    VCProto.MainInfoResponse mainInfo = sessionManager.mainInfoCache;
                    // The cached main info is updated in memory and then serialized back into
                    // ResponseCache, so both copies carry the new enableSameCity flag. When no
                    // main info is cached, neither copy is touched.
                    if (mainInfo != null) {
                        mainInfo.enableSameCity = enableSameCity;
                        ResponseCache responseCache = ResponseCache.getInstance();
                        VCProto.MainInfoResponse currentInfo = sessionManager.mainInfoCache;
                        responseCache.put("main_info_cache", currentInfo == null ? new byte[0] : MessageNano.toByteArray(currentInfo));
                    }
                    ConfigPreferences.getInstance().saveString("guide_load_url", response.guideUrl);
                    ConfigPreferences.getInstance().saveBoolean("is_sight", response.sight);
                    ConfigPreferences.getInstance().saveBoolean("is_show_vip_recommend", response.isShowVipRecommend);
                    ConfigPreferences preferences = ConfigPreferences.getInstance();
                    // The server sends the interval in minutes, and it is stored in milliseconds;
                    // for example, 30 becomes 1,800,000.
                    long intervalMillis = TimeUnit.MINUTES.toMillis(response.showVipIntervalTime);
                    preferences.prefs.edit().putLong("vip_recommend_internal_time", intervalMillis).apply();
                    ConfigPreferences.getInstance().saveBoolean("is_vip_internal_time_enable", response.isVipIntervalTimeEnable);
                    ConfigPreferences.getInstance().saveBoolean("is_test_mode_new", response.jilyTab);
                    ConfigPreferences.getInstance().saveBoolean("can_show_language_page", response.enableUpdateUserLanguage);
                    ConfigPreferences.getInstance().saveBoolean("is_show_tab_enabled", response.enableShowTab);
                    // This flag is held on the session instance in memory, not written to
                    // preferences like the values above.
                    SessionManager.getInstance().completeUserInfoCheck = response.completeUserInfoCheck;
                    AccountDeletionHelper.saveDeleteStatus(response.userStatus);
                }
                return response;
            }
            case 4: {
                // Uses the same filter as kind 4 of AnchorListFunction. It keeps, in order, the
                // OnlineUser entries whose jid is non-empty, is an anchor jid, and is neither the
                // pay-help service nor the current user.
                List<OnlineUser> users = (List<OnlineUser>) t;
                int i = ConversationListFragment.DEFAULT_VALUE;
                List<OnlineUser> output = new ArrayList<>();
                for (Object obj : users) {
                    if (obj instanceof OnlineUser) {
                        OnlineUser anchor = (OnlineUser) obj;
                        String jid = anchor.getJid();
                        if (TextUtils.isEmpty(jid)) {
                        } else if (!SessionManager.isAnchorJid(jid)) {
                        } else if (TextUtils.equals(jid, XMPPManager.shared().getPayHelpServiceName())) {
                        } else if (TextUtils.equals(jid, SessionManager.getCurrentJid())) {
                        } else {
                            output.add(anchor);
                        }
                    }
                }
                return output;
            }
            case 5: {
                // Builds a fresh ConversationItem from the context's thread on each call.
                return ChatMessageHelper.fillConversation(((ChatRequestContext) t).thread, new ConversationItem());
            }
            case 6: {
                String peerId = (String) t;
                // Wraps the single peer id in a one-element array and passes null as the first
                // argument.
                return ApiProvider.requestMultiOnlineStatus(null, new String[]{peerId});
            }
            case 7: {
                ChatRequestContext context = (ChatRequestContext) t;
                // A failed profile lookup is swallowed, leaving profile as it was. The context is
                // still returned, so the chain continues.
                try {
                    context.profile = ChatMessageHelper.findPeerProfile(context.thread);
                } catch (Exception e) {
                }
                return context;
            }
            default: {
                // Kinds 1, 2 and any kind above 7 treat the input as a list and return
                // fillGiftProps applied to it.
                return DetailGiftsView.fillGiftProps((List) t);
            }
        }
    }

    /**
     * Ignores kind. Emits one placeholder object.
     */
    @Override
    public void subscribe(ObservableEmitter t) {
        t.onNext(new Object());
    }
}
