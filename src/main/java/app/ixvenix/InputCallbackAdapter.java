/*
 * Bundles many small callbacks for RxJava streams and views into one class. The constructor stores
 * an object and an integer, and each interface method casts target and its argument to the types
 * that integer stands for. apply turns stream values into new ones: remote config, stored SKUs, a
 * microphone level, friend-recommend and online-status requests, and gift lists. accept reacts to
 * results and errors by updating screens, view models and analytics, while subscribe and run each
 * serve one fixed target type. performCommitContent takes content committed through
 * ContentInputConnection and hands it to the target view, and a kind that does not match its
 * target's type ends in a ClassCastException.
 */
package app.ixvenix;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import com.google.gson.Gson;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.protocol.ProtoUtils;
import com.lorvavan.chat.module.billing.ui.intent.BrowserPaymentActivity;
import com.lorvavan.chat.module.billing.ui.intent.IntentPaymentActivity;
import com.lorvavan.chat.module.billing.ui.webview.WebViewChannelActivity;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.chat.content.user.AnimationEndDelayListener;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.home.FriendRecommendManager;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.module.like.RecommendFriendRepository;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.live.view.VideoChatInputView;
import com.lorvavan.chat.protocol.nano.BackUp;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.DetailGiftsView;
import com.lorvavan.chat.utility.ResultCallback;
import com.lorvavan.chat.utility.UIHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import app.analytics.AnalyticsEvents;
import app.config2.AppConfig;
import audio.AudioRecorder;
import app.databinding.VoiceMessageItemBinding;
import app.codec.ConversationService;
import callback.dispatch.CallbackDispatcher;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.binding.BindingViewHolder;
import app.language.preference.LanguagePreferenceViewModel;
import app.maintenance.MaintenanceDialog;
import app.chat.message.ThreadReadTask;
import app.analytics.params.EventParams;
import payment.SkuCache;
import app.prefs.ConfigPreferences;
import presence.OnlineUser;
import io.reactivex.ObservableOnSubscribe;
import recommend.RecommendDialog;
import recommend.RecommendRecord;
import app.session.SessionManager;
import threaddb.ThreadConstants;
import translate.TranslatableMessage;
import userinfo.FillUserInfoViewModel;
import app.chat.message2.TranslateState;

/**
 * Shared callback implementation: {@code kind} selects the behaviour and
 * {@code target} holds the object it works on.
 */
public final class InputCallbackAdapter implements
        Consumer,
        ObservableOnSubscribe,
        Action,
        Function {

    /**
     * Selects the branch in apply and accept. A value with no matching case falls to the default
     * branch, so an unknown kind means gift conversion in apply and a maintenance check in accept.
     */
    public final int kind;
    /**
     * The object the chosen branch works on, cast to a fixed type for each kind. apply's kinds 0,
     * 2 and 3 do not use it.
     */
    public final Object target;

    public InputCallbackAdapter(Object instance, int kind) {
        this.kind = kind;
        this.target = instance;
    }

    /**
     * Maps one stream value to another. The kind decides both the argument type expected and what
     * is returned, and every branch returns directly.
     */
    @Override
    public Object apply(Object variable) {
        switch (kind) {
            case 2: {
                // Reads the whole body, decrypts and unzips it with the fixed numeric argument,
                // then parses the bytes as the remote config message.
                ResponseBody responseBody = (ResponseBody) variable;
                AppConfig result = null;
                BackUp.RemoteConfig config = null;
                try {
                    // Any decode or parse failure is rethrown so the stream reports the real
                    // cause.
                    config = BackUp.RemoteConfig.parseFrom(ProtoUtils.decryptAndUnzip(responseBody.bytes(), 8.976251685E6d));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (config != null) {
                    EventParams domainMap = new EventParams<>();
                    EventParams portMap = new EventParams<>();
                    if (config.xmppDomain != null) {
                        // Each mapping adds an old-to-new domain entry, and a port is recorded
                        // only when it is positive. Example: oldDomain a, newDomain b and port 0
                        // give domainMap {a=b} and an empty portMap.
                        for (BackUp.XmppMap map : config.xmppDomain) {
                            domainMap.put(map.oldDomain, map.newDomain);
                            if (map.port > 0) {
                                portMap.put(map.oldDomain, map.port);
                            }
                        }
                    }
                    // A null xmppDomain array yields two empty maps. The last two arguments are
                    // the same for every config built here.
                    result = new AppConfig(config.ccUrl, config.biUrl, domainMap, portMap, false, "S3");
                }
                return result;
            }
            case 0: {
                // Ignores its argument and returns whatever SkuCache holds.
                return SkuCache.loadSkuCache();
            }
            case 1: {
                AudioRecorder recorder = (AudioRecorder) target;
                // With no recorder in use the level is 0.0.
                if (recorder.mediaRecorder == null) return 0.0;
                // getMaxAmplitude returns the peak since its previous call, so each call starts a
                // new window. The peak is divided by 100 and turned into decibels. Example: a peak
                // of 1000 gives 10, and 20 × log10(10) = 20.0. A peak of 100 or less gives a ratio
                // of at most 1 and returns 0.0, so the result is never negative.
                double amplitude = recorder.mediaRecorder.getMaxAmplitude() / 100.0;
                if (amplitude > 1.0) return 20.0 * Math.log10(amplitude);
                return 0.0;
            }
            case 3: {
                VCProto.RecommendFriendListResponse response =
                        (VCProto.RecommendFriendListResponse) variable;
                // Status -3 is written into the stored recommend record so later reads see it. If
                // nothing is stored, Gson yields null and the assignment throws. That exception,
                // like any read, parse or write failure, is absorbed by the catch, and the
                // response still passes through unchanged.
                if (response.status == -3) {
                    try {
                        String recommendInfoJson = ConfigPreferences.getInstance().getString("friend_recommend_info");
                        RecommendRecord record = new Gson().fromJson(recommendInfoJson, RecommendRecord.class);
                        record.status = -3;
                        ConfigPreferences.getInstance().putString(
                                "friend_recommend_info", new Gson().toJson(record));
                    } catch (Exception e) {
                    }
                }
                return response;
            }
            case 4: {
                // Both lists are built from the target's online users; the argument list is not
                // used for them.
                List onlineUsers = (List) target;
                List chatPartners = (List) variable;
                // Jids are sorted by substring: one containing "user" goes to the first array and
                // one containing "anchor" to the second. A jid containing both lands in both
                // arrays, and null or empty jids are dropped.
                ArrayList userJids = new ArrayList();
                Iterator it = onlineUsers.iterator();
                while (it.hasNext()) {
                    OnlineUser user = (OnlineUser) it.next();
                    if (!TextUtils.isEmpty(user.getJid()) && user.getJid().contains("user")) {
                        userJids.add(user.getJid());
                    }
                }
                String[] userJidArray = (String[]) userJids.toArray(new String[userJids.size()]);
                ArrayList anchorJids = new ArrayList();
                Iterator it2 = onlineUsers.iterator();
                while (it2.hasNext()) {
                    OnlineUser user = (OnlineUser) it2.next();
                    if (!TextUtils.isEmpty(user.getJid()) && user.getJid().contains("anchor")) {
                        anchorJids.add(user.getJid());
                    }
                }
                String[] anchorJidArray = (String[]) anchorJids.toArray(new String[anchorJids.size()]);
                // Either array may be empty when the request is built.
                return ApiProvider.requestMultiOnlineStatus(userJidArray, anchorJidArray);
            }
            default: {
                // Any other kind treats the target as a gift view and converts the sent-gift array
                // through it.
                DetailGiftsView giftsView = (DetailGiftsView) target;
                return giftsView.convert((VCProto.SentGift[]) variable);
            }
        }
    }

    /**
     * Hands content committed by an input method to the target view's content receivers and
     * returns true when all of it was consumed. On API 25 and up with the read-permission flag
     * set, it first requests access to the content URI. It then puts the platform info object into
     * a copy of the extras under the androidx key, where a receiver can reach it.
     */
    public boolean performCommitContent(InputContentInfoCompat inputContentInfo,
            int flags, Bundle bundle) {
        View view = (View) target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // If the request throws, the content is refused with a warning instead of being
                // delivered without read access. A false result lets ContentInputConnection pass
                // the content to the wrapped connection.
                inputContentInfo.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.impl.unwrapForeground();
            // The caller's bundle is copied before the extra is added, so it is never changed. A
            // null bundle is replaced with a new one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        InputContentInfoCompat.InputContentInfoImpl impl = inputContentInfo.impl;
        // The description and content URI become a one-item ClipData, the form ContentInfoCompat
        // takes.
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        // Source 2 is an input method; the builder picks the platform or compat payload by release.
        ContentInfoCompat.Builder dragStartHelper = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        dragStartHelper.setLinkUri(impl.getLinkUri());
        dragStartHelper.setExtras(bundle);
        // performReceiveContent returns whatever no receiver consumed. Null therefore means
        // everything was taken and the method returns true, while any remainder gives false.
        return ViewCompat.performReceiveContent(view, dragStartHelper.build()) == null;
    }

    /**
     * Emits one boolean that tells whether the current user has any stored messages with the
     * fragment's target jid, then completes. A null or empty cursor, a count of zero or less, or
     * any query failure all yield false. The cursor is closed in every case, and a failure while
     * closing is ignored.
     */
    @Override
    public void subscribe(ObservableEmitter threadLoadCallback) {
        MessageUserFragment fragment = (MessageUserFragment) target;
        boolean hasMessage = false;
        Cursor cursor = null;
        try {
            cursor = ThreadConstants.queryMessageCount(ConversationService.currentUser().getId(), fragment.targetJid);
            if (cursor != null && cursor.moveToFirst()) {
                int allCount = cursor.getInt(cursor.getColumnIndex("ALLCOUNT"));
                if (allCount > 0) {
                    hasMessage = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        // Emission comes after the finally block, so the cursor is already closed when downstream
        // code runs.
        threadLoadCallback.onNext(hasMessage);
        threadLoadCallback.onComplete();
    }

    /**
     * Runs while a call is being set up. Unless the call is already connected, it may show the
     * recharge prompt, records the connect start time and switches the layout to its connecting
     * state.
     */
    @Override
    public void run() {
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) target;
        // Once connected, nothing below runs, so the start time and the connecting UI are not
        // reset.
        if (fragment.callConnected) {
            return;
        }
        // The recharge prompt is shown only when the user is neither VIP nor has enough balance,
        // the price is known (not -1), and no first-call offer applies.
        if (!LiveHelper.isVipOrHasBalance(fragment.price)
                && fragment.price != -1
                && !fragment.firstCallManager.shouldShowFirstCall()) {
            fragment.showRechargeDialog();
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // durations measured from this stamp stay correct.
        fragment.connectStartTime = SystemClock.elapsedRealtime();
        // Show the connecting UI, hide the send and input buttons.
        fragment.binding.rippleView.setVisibility(View.VISIBLE);
        fragment.binding.includedBar.getRoot().setVisibility(View.VISIBLE);
        fragment.binding.iconSend.setVisibility(View.GONE);
        fragment.binding.inputView.setVisibility(View.GONE);
    }

    /**
     * Reacts to a stream result or error. The kind picks the target and argument types, and every
     * branch ends in return, so no case falls through to the next.
     */
    @Override
    public void accept(Object variable) {
        switch (kind) {
            case 14:
                // With a null callback the response is dropped. Otherwise it is passed on even
                // when it is null itself.
                ResultCallback resultCallback = (ResultCallback) target;
                VCProto.IABVerifyResponse response = (VCProto.IABVerifyResponse) variable;
                if (resultCallback != null) {
                    resultCallback.onResult(response);
                }
                return;
            case 15: {
                BrowserPaymentActivity activity = (BrowserPaymentActivity) target;
                VCProto.PaymentVerifyResponse response2 = (VCProto.PaymentVerifyResponse) variable;
                Objects.toString(response2);
                // Success needs a non-null response with status 1 and pay status TXN_SUCCESS. Only
                // then is the account info refreshed, before the activity finishes, and anything
                // else, including null, closes the activity as failed.
                String state = "failed";
                if (response2 != null && response2.status == 1 && TextUtils.equals(response2.payStatus, "TXN_SUCCESS")) {
                    SessionManager.getInstance().updateAccountInfo(response2.accountInfo);
                    activity.finishWithResult("success", "success");
                    state = "success";
                } else {
                    activity.finishWithResult("failed", "exception");
                }
                // Analytics are logged after the result in both outcomes, with the activity's
                // extras tagged as coming from payment verification.
                activity.extras.putString("from", "paymentVerify");
                AnalyticsEvents.logOtherPaymentPurchaseVerify(state, null, activity.extras, null);
                return;
            }
            case 16: {
                IntentPaymentActivity activity2 = (IntentPaymentActivity) target;
                VCProto.PaymentVerifyResponse response2 = (VCProto.PaymentVerifyResponse) variable;
                String state = "failed";
                // Here status 1 alone refreshes the account info, and the pay status then picks
                // success, pending or failed. A null response still shows a failed result, with no
                // order detail. Example: status 1 with PENDING refreshes the account, shows
                // pending and logs "pending".
                if (response2 == null || response2.status != 1) {
                    if (response2 != null) {
                        activity2.showResult("failed", "exception", response2.orderDetail);
                    } else {
                        activity2.showResult("failed", "exception", null);
                    }
                } else {
                    SessionManager.getInstance().updateAccountInfo(response2.accountInfo);
                    if (TextUtils.equals(response2.payStatus, "TXN_SUCCESS")) {
                        activity2.showResult("success", "success", response2.orderDetail);
                        state = "success";
                    } else if (TextUtils.equals(response2.payStatus, "PENDING")) {
                        activity2.showResult("pending", "pending", response2.orderDetail);
                        state = "pending";
                    } else {
                        activity2.showResult("failed", "exception", response2.orderDetail);
                    }
                }
                activity2.orderExtras.putString("from", "paymentVerify");
                AnalyticsEvents.logOtherPaymentPurchaseVerify(state, null, activity2.orderExtras, null);
                return;
            }
            case 17: {
                FillUserInfoViewModel paymentHistory = (FillUserInfoViewModel) target;
                VCProto.PaymentHistoryTokenResponse response3 = (VCProto.PaymentHistoryTokenResponse) variable;
                // The token pull is logged as done before the response is checked. A null or
                // failed response posts an empty string rather than null, and postValue lets this
                // run off the main thread.
                AnalyticsEvents.logPaymentUserInfoTokenPullResult(paymentHistory.bundle, null, true);
                Objects.toString(response3);
                paymentHistory.tokenSource.postValue(response3 != null && response3.status == 1 ? response3.token : "");
                return;
            }
            case 18: {
                WebViewChannelActivity activity3 = (WebViewChannelActivity) target;
                // This kind receives an error, not a response. Both analytics events carry its
                // text, and the toast appears only while the activity is still valid.
                java.lang.Throwable throwable = (java.lang.Throwable) variable;
                AnalyticsEvents.logPaymentCreateOrderResult("failed", "create order failed", activity3.extras, throwable.toString());
                AnalyticsEvents.logPaymentChannelShowFailed("create order failed", throwable.toString());
                if (UIHelper.isValidActivity(activity3)) {
                    UIHelper.showToast(activity3.getResources().getString(com.parau.pro.videochat.R.string.payment_unavailable));
                }
                return;
            }
            case 19:
                Drawable drawable = (Drawable) variable;
                ImageView imageView = (ImageView) target;
                imageView.setImageDrawable(drawable);
                return;
            case 20:
                AbsMessageFragment absMessageFragment = (AbsMessageFragment) target;
                co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) variable;
                // History is requested first. Then a read task built from the thread is handed to
                // ConversationService to run as a background stream.
                absMessageFragment.requestHistory(true);
                ThreadReadTask threadReadTask = new ThreadReadTask(thread);
                ConversationService.runInBackground(Observable.create(threadReadTask));
                return;
            case 21:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) target;
                VoiceMessageItemBinding binding = (VoiceMessageItemBinding) bindingViewHolder.binding;
                // When the holder has no binding nothing is reset. Otherwise the voice item's
                // progress returns to zero.
                if (binding != null) {
                    binding.progressLayout.setProgress(0);
                }
                return;
            case 23:
                AnimationEndDelayListener animationEndDelayListener = (AnimationEndDelayListener) target;
                animationEndDelayListener.fragment.hideTranslateTip();
                return;
            case 24:
                TranslatableMessage translatableMessage = (TranslatableMessage) target;
                // The argument is ignored. Whatever arrives, the message's state becomes
                // TranslateFailed.
                translatableMessage.setTranslateState(TranslateState.TranslateFailed);
                return;
            case 25:
                FriendRecommendManager friendRecommendManager = (FriendRecommendManager) target;
                Pair responsePair = (Pair) variable;
                VCProto.RecommendFriendListResponse recommendResponse = (VCProto.RecommendFriendListResponse) responsePair.first;
                // The state is set to 4 before the response is checked, so it holds in both
                // outcomes.
                friendRecommendManager.state = 4;
                if (recommendResponse != null && recommendResponse.status == 1) {
                    VCProto.AnchorInfo[] anchorInfoArr = recommendResponse.anchorInfo;
                    // With status 1 and at least one anchor, success is logged and the dialog is
                    // shown only if the context is still a valid activity. The branch returns
                    // either way, so finishRequest and advanceState are skipped even when no
                    // dialog appears.
                    if (anchorInfoArr != null && anchorInfoArr.length > 0) {
                        AnalyticsEvents.logAskForRecommendFriends(null, true);
                        if (UIHelper.isValidActivity(friendRecommendManager.context)) {
                            RecommendDialog recommendDialog = new RecommendDialog();
                            Bundle arguments = new Bundle();
                            arguments.putParcelable("Resp", recommendResponse);
                            recommendDialog.setArguments(arguments);
                            recommendDialog.show(friendRecommendManager.fragmentManager, RecommendDialog.class.getSimpleName());
                            // The callback is attached after show and routes the dialog's result
                            // back to the manager through a dispatcher with kind 20.
                            recommendDialog.callback = new CallbackDispatcher(friendRecommendManager, 20);
                        }
                        return;
                    }
                }
                LikeStateManager.getInstance().recommendRepository.getClass();
                // Reached for a null response, a status other than 1, or an empty or missing
                // anchor list. The reason is logged before the manager finishes the request and
                // moves its state on.
                AnalyticsEvents.logAskForRecommendFriends(RecommendFriendRepository.describeRecommendError(recommendResponse), false);
                friendRecommendManager.finishRequest();
                friendRecommendManager.advanceState();
                return;
            case 26:
                LanguagePreferenceViewModel languagePreferenceViewModel = (LanguagePreferenceViewModel) target;
                VCProto.UserLanguageResponse userInfo = (VCProto.UserLanguageResponse) variable;
                androidx.lifecycle.MutableLiveData<VCProto.UserLanguageResponse> languageResult = languagePreferenceViewModel.languageResult;
                // A null response or a status other than 1 publishes null instead of the response.
                // setValue must be called on the main thread, so this branch has to run there.
                if (userInfo != null && userInfo.status == 1) {
                    languageResult.setValue(userInfo);
                } else {
                    languageResult.setValue(null);
                }
                return;
            case 28:
                VideoChatInputView inputView = (VideoChatInputView) target;
                // Ignores the argument and hides the input view's translation tip.
                inputView.hideTranslationTip();
                return;
            default:
                // Any other kind is a maintenance status check. Only a successful response
                // reporting status 0 closes the dialog's host activity, and only while that
                // activity exists and is neither finishing nor destroyed. Example: status 1 with
                // maintenance status 2 leaves the activity open.
                MaintenanceDialog dialog = (MaintenanceDialog) target;
                VCProto.MaintananceStatusResponse statusResponse = (VCProto.MaintananceStatusResponse) variable;
                if (statusResponse != null && statusResponse.status == 1) {
                    int maintananceStatus = statusResponse.maintananceStatus;
                    if (2 != maintananceStatus && 0 == maintananceStatus && dialog.getActivity() != null
                            && !dialog.getActivity().isFinishing()
                            && !dialog.getActivity().isDestroyed()) {
                        dialog.getActivity().finish();
                    }
                }
                return;
        }
    }
}
