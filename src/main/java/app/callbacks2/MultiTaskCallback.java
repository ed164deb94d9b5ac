/*
 * Runs many unrelated callbacks through one class: the integer kind fixed at construction picks
 * the branch, and target is the object that branch casts and acts on. accept handles results or
 * errors for chat history pages, maintenance checks, payment-history tokens and region lists. The
 * subscribe overloads act as RxJava sources: the Completable one persists a message, the
 * Observable one emits an advertising or sender ID or releases a video renderer, and the Single
 * one loads a message or a user. then copies a Play Services Task outcome into a
 * TaskCompletionSource. The kind and target type must match the branch reached, since every branch
 * casts target without checking.
 */
package app.callbacks2;

import app.codec.ConversationService;
import app.databinding.VoiceReplayBinding;

import chat.message.binder.ChatMessageAdapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import app.connection.ChatRequestContext;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.User;
import co.weldania.core.dao.UserDao;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.chat.content.user.DelayedHideListener;
import com.lorvavan.chat.module.home.ActivityConfigLoader;
import com.lorvavan.chat.module.home.MainEntryLoader;
import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.module.live.fragment.BaseLiveCallFragment;
import com.lorvavan.chat.module.maintanance.MaintenanceDialogActivity;
import com.lorvavan.chat.module.maintanance.MaintenancePrepareDialogActivity;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.module.paymenthistory.PaymentHistoryActivity;
import com.lorvavan.chat.module.samecity.RegionSelection;
import com.lorvavan.chat.module.samecity.RegionViewModel;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;


import db.BaseCardPresenter;
import app.analytics2.AdvertisingIdProvider;
import app.analytics2.ThinkingDataTracker;
import app.chat.model.BaseMessage;
import app.chat.message.MessageUtils;
import app.prefs.ConfigPreferences;
import app.chat.message2.FileMessage;
import app.chat.message2.VoiceMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.webrtc.SurfaceViewRenderer;

import io.reactivex.functions.Consumer;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.maintenance.MaintenanceStatusChecker;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} is the object the callback acts on.
 */
public final class MultiTaskCallback implements Continuation, ObservableOnSubscribe, Consumer, CompletableOnSubscribe,
        SingleOnSubscribe, ActivityConfigLoader.ActivityHost, MainEntryLoader.EntryHost {
    /**
     * Selects the branch in accept and in the Observable and Single subscribe methods; the
     * Completable subscribe and then ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a wrong pairing with kind fails with
     * ClassCastException when the callback runs.
     */
    public final Object target;

    /**
     * Takes target first and kind second, the reverse of the field order.
     */
    public MultiTaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Unlisted kinds do nothing.
     */
    @Override
    public void accept(Object o) {
        // The argument o means something different per kind: an error for 9, a message list for
        // 11, a response object for 23, 25 and 27, and nothing used for 15 and 24.
        switch (kind) {
            case 9: {
                BaseCardPresenter.CardCallback callback = (BaseCardPresenter.CardCallback) target;
                Throwable error = (Throwable) o;
                // Only the callback may be null here; the error is passed on even when it is null.
                if (callback != null) {
                    callback.onError(error);
                }
                return;
            }
            case 11: {
                AbsMessageFragment fragment = (AbsMessageFragment) target;
                List list = (List) o;
                // If the activity is gone, nothing changes, and that includes the loading flag.
                if (UIHelper.isValidActivity(fragment.getActivity())) {
                    fragment.scrollListener.isLoading = false;
                    // a full page of 30 means more history may follow
                    fragment.scrollListener.hasMore = list.size() >= 30;
                    // A short page ends the history. For example 12 items set hasMore false and
                    // add the profile header, while exactly 30 items do neither.
                    if (list.size() < 30) {
                        fragment.addProfileHeader(list);
                    }
                    // The adapter items are replaced wholesale rather than merged, so the divided
                    // list built from this page becomes the whole visible history.
                    ChatMessageAdapter adapter = fragment.messageAdapter;
                    ArrayList items = fragment.addTimeDividers(list);
                    adapter.getItems().clear();
                    ((List) adapter.getItems()).addAll(items);
                    adapter.notifyDataSetChanged();
                    // Scrolls to the last item so the newest message is in view after a reload.
                    fragment.messageList.scrollToPosition(fragment.messageAdapter.getItems().size() - 1);
                }
                return;
            }
            case 15: {
                DelayedHideListener listener = (DelayedHideListener) target;
                MessageUserFragment.hideTipLayout(listener.fragment);
                return;
            }
            case 23: {
                MaintenanceStatusChecker checker = (MaintenanceStatusChecker) target;
                VCProto.MaintananceStatusResponse response = (VCProto.MaintananceStatusResponse) o;
                // The in-progress flag is cleared before the response is inspected, so a null or
                // failed response still lets the next check start.
                checker.inProgress.set(false);
                if (response != null && response.status == 1) {
                    response.toString();
                    if (response.maintananceStatus != 0 && !TextUtils.isEmpty(response.description)
                            && !TextUtils.isEmpty(response.title)) {
                        // Only maintenance status values 1 and 2 open a dialog; for example a
                        // status of 2 with a title and description launches the full maintenance
                        // dialog, while 3 does nothing.
                        int maintananceStatus = response.maintananceStatus;
                        if (1 == maintananceStatus) {
                            MaintenancePrepareDialogActivity.launch(response.title, response.description);
                        } else if (2 == maintananceStatus) {
                            MaintenanceDialogActivity.launch(response.title, response.description);
                        }
                    }
                }
                return;
            }
            case 24: {
                ConversationListFragment fragment = (ConversationListFragment) target;
                fragment.showLoadFailed();
                return;
            }
            case 25: {
                PaymentHistoryActivity activity = (PaymentHistoryActivity) target;
                VCProto.PaymentHistoryTokenResponse response = (VCProto.PaymentHistoryTokenResponse) o;
                Objects.toString(response);
                // Without a binding nothing is changed, not even the stored token.
                if (activity.binding != null) {
                    // The token is empty unless status is 1. It is assigned before the page URL
                    // is built.
                    activity.token = response != null && response.status == 1 ? response.token : "";
                    WebView webView = activity.binding.webView;
                    try {
                        // The token is added as an extra query parameter, so any query already in
                        // targetUrl is kept; a parse or load failure is only printed.
                        webView.loadUrl(Uri.parse(activity.targetUrl).buildUpon().appendQueryParameter("token", activity.token).build().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 27: {
                RegionViewModel viewModel = (RegionViewModel) target;
                VCProto.SameCityRegionListResponse response = (VCProto.SameCityRegionListResponse) o;
                // A fresh selection is posted on every response, so on a failed or empty response
                // observers receive one with no regions set.
                RegionSelection selection = new RegionSelection();
                Objects.toString(response);
                if (response != null && response.status == 1 && response.regions != null) {
                    selection.regions = response.regions;
                    for (int i = 0; i < response.regions.length; i++) {
                        VCProto.SameCityRegionInfo info = response.regions[i];
                        if (info.isSelected) {
                            selection.selectedIndex = i;
                            selection.selectedRegion = info;
                            // The break keeps the first region flagged as selected; with regions
                            // A, B and C where B and C are flagged, selectedIndex becomes 1 and
                            // selectedRegion is B.
                            break;
                        }
                    }
                }
                viewModel.regions.setValue(selection);
                return;
            }
        }
    }

    /**
     * Ignores kind: target is always treated as a BaseMessage whose stored row is written back
     * through the message DAO, and the emitter completes whether or not there was a row or the
     * update failed.
     */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        BaseMessage message = (BaseMessage) target;
        Message storedMessage = message.getMessage();
        if (storedMessage != null) {
            try {
                DaoCore.daoSession.getMessageDao().update(storedMessage);
            } catch (Exception e) {
                // a failed update is ignored
            }
        }
        emitter.onComplete();
    }

    /**
     * Mirrors the task into the completion source; the try variants do nothing if the source is
     * already set, and a failed task with no exception leaves the source untouched. The return
     * value is always null.
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource completion = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            completion.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            if (null != exception) {
                completion.trySetException(task.getException());
            }
        }
        return null;
    }

    /**
     * Kind 8 stores a new advertising ID, 19 emits the sender's entity ID, 21 releases a renderer,
     * and every other kind reads the device advertising ID.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 8:
                App app = (App) target;
                final String advertisingId = AdvertisingIdProvider.getAdvertisingId(app.getApplicationContext());
                // The stored "adid" preference is written only when the fetched ID is non-empty
                // and differs from it, which avoids needless writes; this branch emits nothing.
                if (!TextUtils.isEmpty(advertisingId) && !TextUtils.equals(advertisingId, ConfigPreferences.getInstance().getString("adid", ""))) {
                    ConfigPreferences.getInstance().saveString("adid", advertisingId);
                }
                return;
            case 19:
                String entityID = ((ChatRequestContext) target).message.getSender().getEntityID();
                emitter.onNext(entityID);
                emitter.onComplete();
                return;
            case 21:
                SurfaceViewRenderer surfaceView = (SurfaceViewRenderer) target;
                if (null != surfaceView) {
                    surfaceView.release();
                }
                return;

            default:
                ThinkingDataTracker deviceUtils = (ThinkingDataTracker) target;
                final String advertisingId2;
                // On Amazon devices the ID comes from the secure settings entry rather than from
                // the advertising ID provider.
                if ("Amazon".equals(Build.MANUFACTURER)) {
                    android.content.ContentResolver contentResolver = deviceUtils.context.getContentResolver();
                    advertisingId2 = Settings.Secure.getString(contentResolver, "advertising_id");
                } else {
                    advertisingId2 = AdvertisingIdProvider.getAdvertisingId(deviceUtils.context);
                }
                // An empty ID is not emitted, so subscribers then see completion with no items.
                if (!TextUtils.isEmpty(advertisingId2)) {
                    emitter.onNext(advertisingId2);
                }
                emitter.onComplete();
                return;
        }
    }

    /**
     * Kind 14 reloads a file message from the database; every other kind treats target as a JID
     * string and emits the matching user.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (kind) {
            case 14:
                // A row that is not found emits the given message unchanged, as a Single
                // cannot carry null.
                Message message = DaoCore.fetchEntityWithProperty(
                        Message.class,
                        MessageDao.Properties.Id,
                        ((FileMessage) target).message.getId());
                BaseMessage baseMessage = (FileMessage) target;
                if (message != null) {
                    // The stored row is converted to its concrete message type, and only voice
                    // messages get the reply flag set to true and saved before the result is
                    // emitted.
                    baseMessage = MessageUtils.convertMessage(message);
                    if (baseMessage instanceof VoiceMessage) {
                        message.setValueForKey(Boolean.TRUE, "message-reply");
                        DaoCore.updateEntity(message);
                    }
                }
                emitter.onSuccess(baseMessage);
                return;
            default:
                String jid = (String) target;
                User user = DaoCore.fetchEntityWithProperty(User.class, UserDao.Properties.EntityID, jid);
                if (user == null) {
                    // A user absent from the local table is loaded through the conversation
                    // service instead.
                    user = ConversationService.get().loadUserFromJid(jid);
                }
                emitter.onSuccess(user);
                return;

        }

    }

    // Rethrows checked exceptions unchanged through the unchecked signature of apply.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type parameters are erased at runtime, so the cast is unchecked and the
        // throwable is thrown as it is, even a checked exception, without the caller having to
        // declare it.
        throw (T) thrown;
    }
}
