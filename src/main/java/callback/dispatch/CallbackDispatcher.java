package callback.dispatch;

import io.reactivex.CompletableEmitter;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.chat.thread.ConversationItem;
import app.codec.ConversationService;
import app.language.preference.LanguagePreferenceViewModel;
import app.maintenance.MaintenanceStatusChecker;
import payment.PaymentChannelManager;
import app.prefs.ConfigPreferences;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;

import app.connection.ChatRequestContext;

import org.joda.time.DateTime;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.DeviceInfoCache;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.billing.ui.intent.BrowserPaymentActivity;
import com.lorvavan.chat.module.billing.ui.intent.IntentPaymentActivity;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.chat.content.user.AnimationEndDelayListener;
import com.lorvavan.chat.module.home.FriendRecommendManager;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.module.live.view.VideoChatInputView;
import com.lorvavan.chat.module.maintanance.MaintenanceDialogActivity;
import com.lorvavan.chat.module.maintanance.MaintenancePrepareDialogActivity;
import com.lorvavan.chat.module.messages.MessagesFragment;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.LocaleSetter;
import com.lorvavan.chat.utility.ResultCallback;
import com.parau.pro.videochat.R;



import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;


import net.garrimex.ui.listener.OnGarriMexInitializedCallback;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.functions.Consumer;


/**
 * One class serves many unrelated callback interfaces. The kind given at construction picks the
 * branch, and each branch casts target to its own type, so a kind paired with the wrong target
 * fails with ClassCastException.
 */
public final class CallbackDispatcher implements Continuation, Consumer, OnGarriMexInitializedCallback, BaseDialogFragment.LiveRoomCallback, ObservableOnSubscribe, SingleOnSubscribe {
    // Selects which callback body this instance runs.
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 10:
                ApiHelper.deliverPhoneBindingSuccess((ApiCallback) this.target, (VCProto.PhoneBindingResponse) value);
                return;
            case 11: {
                PaymentChannelManager paymentChannelManager = (PaymentChannelManager) this.target;
                VCProto.InstalledAppInfo[] installedApps = (VCProto.InstalledAppInfo[]) value;
                boolean changed = false;
                try {
                    VCProto.InstalledAppInfo[] current = paymentChannelManager.installedApps;
                    // Both null counts as unchanged. Exactly one null or differing lengths counts
                    // as changed; otherwise the arrays are compared element by element.
                    if (current != null || installedApps != null) {
                        changed = true;
                        if (current != null && installedApps != null && current.length == installedApps.length) {
                            changed = false;
                            for (int i = 0; i < installedApps.length; i++) {
                                if (!MessageNano.messageNanoEquals(paymentChannelManager.installedApps[i], installedApps[i])) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // A failure during comparison is treated as unchanged, so no reload happens.
                    changed = false;
                }
                if (changed) {
                    // Only a real change stores the new list, resets lastRequestTime to 0 and
                    // reloads channels with the stored currency.
                    paymentChannelManager.installedApps = installedApps;
                    paymentChannelManager.lastUpdateTime = 0L;
                    paymentChannelManager.requestChannels(null, ConfigPreferences.getInstance().readString("gp_currency"));
                }
                return;
            }
            case 12: {
                BrowserPaymentActivity browserPaymentActivity = (BrowserPaymentActivity) this.target;
                Throwable error = (Throwable) value;
                browserPaymentActivity.extras.putString("from", "paymentVerify");
                // A null error is logged with an empty message.
                AnalyticsEvents.logOtherPaymentPurchaseVerify("failed", "paytm verify failed", browserPaymentActivity.extras, error != null ? error.getMessage() : "");
                browserPaymentActivity.finishWithResult("failed", "exception");
                return;
            }
            case 13: {
                IntentPaymentActivity intentPaymentActivity = (IntentPaymentActivity) this.target;
                Throwable error = (Throwable) value;
                intentPaymentActivity.orderExtras.putString("from", "paymentVerify");
                AnalyticsEvents.logOtherPaymentPurchaseVerify("failed", "paytm verify failed", intentPaymentActivity.orderExtras, error != null ? error.getMessage() : "");
                intentPaymentActivity.showResult("failed", "exception", null);
                return;
            }
            case 16: {
                ((AbsMessageFragment) this.target).hideLoadingIndicator();
                return;
            }
            case 18: {
                ((AnimationEndDelayListener) this.target).fragment.hideTranslateTip();
                return;
            }
            case 21: {
                ((CompletableEmitter) this.target).onError(new IllegalArgumentException("callUser user null"));
                return;
            }
            case 22: {
                ((LanguagePreferenceViewModel) this.target).languageResult.setValue(null);
                return;
            }
            case 24: {
                ResultCallback resultCallback = (ResultCallback) this.target;
                VCProto.FirstCallResponse firstCallResponse = (VCProto.FirstCallResponse) value;
                Objects.toString(firstCallResponse);
                // A null response or any status other than 1 is reported as a failure, and the
                // callback gets a fresh empty response rather than null. Nothing happens if the
                // callback itself is null.
                if (firstCallResponse == null || firstCallResponse.status != 1) {
                    if (resultCallback != null) {
                        AnalyticsEvents.logFirstCallDataResult("response is null", null, false);
                        resultCallback.onResult(new VCProto.FirstCallResponse());
                    }
                } else if (resultCallback != null) {
                    ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                    concurrentHashMap.put("first_call_total_times", firstCallResponse.freeFirstCallTotalTimes);
                    concurrentHashMap.put("first_call_remaining_times", firstCallResponse.freeFirstCallRemainingTimes);
                    concurrentHashMap.put("free_duration", firstCallResponse.freeFirstCallDuration);
                    concurrentHashMap.put("first_call_price", firstCallResponse.userFirstCallPrice);
                    concurrentHashMap.put("match_to_flash_time", firstCallResponse.matchToFlashTime);
                    concurrentHashMap.put("converted_call_price", firstCallResponse.convertedCallPrice);
                    concurrentHashMap.put("is_first_call", firstCallResponse.isFirstCall);
                    AnalyticsEvents.logFirstCallDataResult("", concurrentHashMap, true);
                    resultCallback.onResult(firstCallResponse);
                }
                return;
            }
            case 25: {
                ((VideoChatInputView) this.target).hideTranslationTip();
                return;
            }
            case 27: {
                MaintenanceStatusChecker maintenanceStatusChecker = (MaintenanceStatusChecker) this.target;
                VCProto.MaintananceStatusResponse maintananceStatusResponse = (VCProto.MaintananceStatusResponse) value;
                // The in-progress flag is cleared before the response is inspected, so it is reset
                // on every outcome.
                maintenanceStatusChecker.inProgress.set(false);
                if (maintananceStatusResponse != null && maintananceStatusResponse.status == 1) {
                    maintananceStatusResponse.toString();
                    // A dialog is shown only when status is 1, the maintenance status is non-zero,
                    // and both title and description are non-empty. Status 1 opens the prepare
                    // dialog, 2 opens the maintenance dialog, and other values do nothing.
                    if (maintananceStatusResponse.maintananceStatus != 0 && !TextUtils.isEmpty(maintananceStatusResponse.description) && !TextUtils.isEmpty(maintananceStatusResponse.title)) {
                        int maintananceStatus = maintananceStatusResponse.maintananceStatus;
                        if (1 == maintananceStatus) {
                            MaintenancePrepareDialogActivity.launch(maintananceStatusResponse.title, maintananceStatusResponse.description);
                        } else if (2 == maintananceStatus) {
                            MaintenanceDialogActivity.launch(maintananceStatusResponse.title, maintananceStatusResponse.description);
                        }
                    }
                }
                return;
            }
            case 28: {
                ConversationItem conversationItem = (ConversationItem) this.target;
                app.db.ChatMessageHelper.fillConversation((co.weldania.core.dao.Thread) value, conversationItem); // the thread with its peer, whose profile names the match
                String matchDescription = conversationItem.userProfile != null ? App.instance.getResources().getString(R.string.match_success_desc, conversationItem.userProfile.getName()) : "";
                co.weldania.core.dao.Thread thread = conversationItem.getThread();
                User currentUser = ConversationService.currentUser();
                String name = conversationItem.userProfile.getName();
                Message message = new Message();
                DaoCore.createEntity(message);
                message.setSender(currentUser);
                message.setStatus(2);
                message.setDelivered(0);
                message.setDate(new DateTime(System.currentTimeMillis()));
                message.setEntityID(UUID.randomUUID().toString());
                message.setIsRead(Boolean.TRUE);
                message.setType(301);
                message.setValueForKey(name, "username");
                message.setTextString(matchDescription);
                message.setCategoryID(100);
                // The message is added to the thread before the two events are published: first
                // the message event, then the thread event.
                thread.addMessage(message);
                ChatRequestContext messageEvent = ChatRequestContext.messageAdded(thread, message);
                ConversationService.bus().source().onNext(messageEvent);
                ConversationService.bus().source().onNext(ChatRequestContext.threadUpdated(thread));
                return;
            }
            default: {
                ConversationListFragment conversationListFragment = (ConversationListFragment) this.target;
                Integer count = (Integer) value;
                MessagesFragment.UnreadMessageCountListener unreadMessageCountListener = conversationListFragment.unreadCountListener;
                // The unread count is forwarded only while a listener is attached.
                if (unreadMessageCountListener != null) {
                    unreadMessageCountListener.onUnreadMessageCountUpdate(count, HomeViewPager.INDEX_MESSAGE);
                }
                return;
            }
        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        // trySet is used so that a source completed elsewhere is left as it is rather than
        // throwing.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        } else if (task.getException() == null) {
            return null;
        } else {
            taskCompletionSource.trySetException(task.getException());
            return null;
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        ((User) this.target).setLang(LocaleSetter.getInstance().getLocale().toString());
        if (TextUtils.isEmpty(((User) this.target).getCountryCode())) {
            ((User) this.target).setCountryCode(DeviceInfoCache.get().getDeviceCountry());
        }
        emitter.onSuccess(new Object());
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // The whole array is emitted as one item, and then the stream completes.
        emitter.onNext((VCProto.AnchorInfo[]) this.target);
        emitter.onComplete();
    }

    @Override
    public void onDismiss() {
        ((FriendRecommendManager) this.target).advanceState();
    }

    @Override
    public void onGarriMexInitialized() {
        HomeActivity homeActivity = (HomeActivity) this.target;
        // The flag is set before the refresh so that the refresh reads the new state.
        homeActivity.helpInitialized = true;
        homeActivity.refreshHelpEntry();
    }
}
