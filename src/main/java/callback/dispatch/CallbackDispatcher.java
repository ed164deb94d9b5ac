package callback.dispatch;

import io.reactivex.CompletableEmitter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import app.analytics.AnalyticsEvents;
import billing.PaymentTokenViewModel;
import app.chat.thread.ConversationItem;
import app.language.preference.LanguagePreferenceViewModel;
import app.maintenance.MaintenanceStatusChecker;
import payment.PaymentChannelManager;
import app.prefs.ConfigPreferences;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;

import com.facebook.login.LoginClient;
import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.m0_2;
import com.google.android.exoplayer2.o0_2;
import com.google.android.exoplayer2.u_2;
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
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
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

import e7.j_2;

import h5.i_2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.dispatch2.s_2;

import net.garrimex.ui.listener.OnGarriMexInitializedCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.functions.Consumer;

import y3.g_2;

/**
 * One class serves many unrelated callback interfaces. The kind given at construction picks the
 * branch, and each branch casts target to its own type, so a kind paired with the wrong target
 * fails with ClassCastException.
 */
public final class CallbackDispatcher implements g_2.a_2, LoginClient.c_2, j5.b_2.a_2, j_2.a_2.a_3, i9.a_2.a_3, Continuation, Consumer, OnGarriMexInitializedCallback, BaseDialogFragment.LiveRoomCallback, ObservableOnSubscribe, SingleOnSubscribe {
    // Selects which callback body this instance runs.
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    
    public void b(Object obj) {
        // Kinds 3, 4 and 5 have their own bodies; every other kind falls through to the default.
        switch (this.kind) {
            case 3:
                ((o0_2.b_2) obj).k(((m0_2) this.target).m);
                return;
            case 4:
                ((o0_2.b_2) obj).y((d0_2) this.target);
                return;
            case 5:
                ((o0_2.b_2) obj).y(((u_2) this.target).C);
                return;
            default:
                ((s_2) obj).c0();
                return;
        }
    }

    @Override
    public Object a() {
        ((i_2) this.target).i.a();
        return null;
    }

    @Override
    public void c(i9.b_2 provider) {
        final m8.a_2 proxy = (m8.a_2) this.target;
        Log.isLoggable("FirebaseCrashlytics", 3);
        final h8.a_2 connector = (h8.a_2) provider.get();
        final z0.c_2 eventLogger = new z0.c_2(connector);
        m8.b_2 listener = new m8.b_2();
        // Registration is tried under "clx" first and under "crash" only if that returns null. A
        // hit on the second name logs the upgrade warning.
        h8.b_2 handle = connector.d("clx", listener);
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            handle = connector.d("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            o8.d_2 receiver = new o8.d_2();
            o8.c_2 blockingLogger = new o8.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Buffered events in proxy.c are replayed into the new receiver under the proxy lock
            // before the receiver and logger are swapped in. Events recorded earlier are therefore
            // delivered in order, and none can arrive between the replay and the swap.
            synchronized (proxy) {
                for (p8.a_2 event : (ArrayList<p8.a_2>) proxy.c) {
                    receiver.c(event);
                }
                listener.b = receiver;
                listener.a = blockingLogger;
                proxy.b = receiver;
                proxy.a = blockingLogger;
            }
            return;
        }
        // Reached only when both registrations returned null.
        Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public void d(File file) {
        z3.b_2 model;
        final List<z3.c_2.b_2> slaves = (List) this.target;
        gj.h_2.f(slaves, "$slaves");
        gj.h_2.f(file, "file");
        HashMap mapping = z3.b_2.m;
        HashMap<String, z3.a_2> tensors = null;
        // File layout: 4-byte little-endian JSON length, JSON of name -> shape, then float data per name in sorted order.
        try {
            FileInputStream input = new FileInputStream(file);
            // available() is taken as the file length, and the whole file is read into memory at
            // once.
            int available = input.available();
            DataInputStream dataInput = new DataInputStream(input);
            byte[] bytes = new byte[available];
            dataInput.readFully(bytes);
            dataInput.close();
            // A file shorter than 4 bytes, or one whose JSON length runs past the end, leaves
            // tensors null and nothing is built.
            if (available >= 4) {
                ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                header.order(ByteOrder.LITTLE_ENDIAN);
                int jsonLength = header.getInt();
                int offset = jsonLength + 4;
                if (available >= offset) {
                    JSONObject json = new JSONObject(new String(bytes, 4, jsonLength, nj.a_2.a));
                    JSONArray names = json.names();
                    String[] keys = new String[names.length()];
                    for (int i = 0; i < keys.length; i++) {
                        keys[i] = names.getString(i);
                    }
                    if (keys.length > 1) {
                        // Keys are sorted so that the float blocks are read in the same order as
                        // the names.
                        Arrays.sort(keys);
                    }
                    HashMap<String, z3.a_2> parsed = new HashMap<>();
                    int index = 0;
                    while (true) {
                        if (index >= keys.length) {
                            tensors = parsed;
                            break;
                        }
                        String key = keys[index];
                        index++;
                        if (key != null) {
                            JSONArray shapeJson = json.getJSONArray(key);
                            int[] shape = new int[shapeJson.length()];
                            // The float count is the product of the shape. For example, shape [2,
                            // 3] gives 6 floats, which is 24 bytes. An empty shape gives size 1.
                            int size = 1;
                            for (int i = 0; i < shape.length; i++) {
                                shape[i] = shapeJson.getInt(i);
                                size *= shape[i];
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            // A block that runs past the end stops parsing with tensors still
                            // null, so a truncated file is rejected as a whole rather than partly
                            // loaded.
                            if (end > available) {
                                break;
                            }
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            z3.a_2 tensor = new z3.a_2(shape);
                            data.asFloatBuffer().get(tensor.c, 0, size);
                            parsed.put(key, tensor);
                            offset = end;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (tensors != null) {
            // Names found in the mapping are replaced and the others are kept. A mapped name whose
            // value is null discards the whole result.
            HashMap<String, z3.a_2> renamed = new HashMap<>();
            HashMap<String, String> keyMapping = z3.b_2.m;
            for (Map.Entry<String, z3.a_2> entry : tensors.entrySet()) {
                String key = entry.getKey();
                if (keyMapping.containsKey(entry.getKey())) {
                    key = keyMapping.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
            tensors = renamed;
        }
        if (tensors != null) {
            try {
                // If the constructor throws, no slave is notified.
                model = new z3.b_2(tensors);
            } catch (Exception ignored) {
                model = null;
            }
            if (model != null) {
                for (final z3.c_2.b_2 slave : slaves) {
                    // Each slave is keyed as a, underscore, d, then "_rule". For example, a = "x"
                    // and d = "y" give "x_y_rule".
                    final String ruleKey = new StringBuilder().append(slave.a).append('_').append(slave.d).append("_rule").toString();
                    z3.c_2.b_2.a_2.b(slave.c, ruleKey, new t3.b_2(1, slave, model));
                }
            }
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 10:
                ApiHelper.deliverPhoneBindingSuccess((ApiCallback) this.target, (VCProto.PhoneBindingResponse) obj);
                return;
            case 11: {
                PaymentChannelManager paymentChannelManager = (PaymentChannelManager) this.target;
                VCProto.InstalledAppInfo[] installedApps = (VCProto.InstalledAppInfo[]) obj;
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
                Throwable error = (Throwable) obj;
                browserPaymentActivity.eventParams.putString("from", "paymentVerify");
                // A null error is logged with an empty message.
                AnalyticsEvents.logOtherPaymentPurchaseVerify("failed", "paytm verify failed", browserPaymentActivity.eventParams, error != null ? error.getMessage() : "");
                browserPaymentActivity.finishWithResult("failed", "exception");
                return;
            }
            case 13: {
                IntentPaymentActivity intentPaymentActivity = (IntentPaymentActivity) this.target;
                Throwable error = (Throwable) obj;
                intentPaymentActivity.eventParams.putString("from", "paymentVerify");
                AnalyticsEvents.logOtherPaymentPurchaseVerify("failed", "paytm verify failed", intentPaymentActivity.eventParams, error != null ? error.getMessage() : "");
                intentPaymentActivity.finishWithResult("failed", "exception", null);
                return;
            }
            case 15: {
                PaymentTokenViewModel tokenViewModel = (PaymentTokenViewModel) this.target;
                Throwable error = (Throwable) obj;
                // The error must not be null here. On failure an empty token is posted.
                String message = error.toString();
                AnalyticsEvents.logPaymentUserInfoTokenPullResult(tokenViewModel.source, message, false);
                tokenViewModel.tokenResult.k("");
                return;
            }
            case 16: {
                AbsMessageFragment absMessageFragment = (AbsMessageFragment) this.target;
                int timeout = AbsMessageFragment.MAX_TIMEOUT;
                absMessageFragment.setLoading(false);
                return;
            }
            case 17: {
                MessageUserFragment messageUserFragment = (MessageUserFragment) this.target;
                Boolean enabled = (Boolean) obj;
                int state = MessageUserFragment.DEFAULT_STATE;
                messageUserFragment.translationStatisticsMessage = enabled;
                return;
            }
            case 18: {
                AnimationEndDelayListener animationEndDelayListener = (AnimationEndDelayListener) this.target;
                int value = AnimationEndDelayListener.DEFAULT_VALUE;
                int state = MessageUserFragment.DEFAULT_STATE;
                animationEndDelayListener.fragment.hideTranslateTip();
                return;
            }
            case 21: {
                CompletableEmitter emitter = (CompletableEmitter) this.target;
                emitter.onError(new IllegalArgumentException("callUser user null"));
                return;
            }
            case 22: {
                LanguagePreferenceViewModel languagePreferenceViewModel = (LanguagePreferenceViewModel) this.target;
                languagePreferenceViewModel.languageResult.setValue(null);
                return;
            }
            case 24: {
                ResultCallback resultCallback = (ResultCallback) this.target;
                VCProto.FirstCallResponse firstCallResponse = (VCProto.FirstCallResponse) obj;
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
                VideoChatInputView.TranslationTipListener tipListener = (VideoChatInputView.TranslationTipListener) this.target;
                tipListener.owner.hideTranslationTip();
                return;
            }
            case 27: {
                MaintenanceStatusChecker maintenanceStatusChecker = (MaintenanceStatusChecker) this.target;
                VCProto.MaintananceStatusResponse maintananceStatusResponse = (VCProto.MaintananceStatusResponse) obj;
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
                gj.r_2.j((co.weldania.core.dao.Thread) obj, conversationItem);
                String string = conversationItem.userProfile != null ? App.instance.getResources().getString(R.string.match_success_desc, conversationItem.userProfile.getName()) : "";
                co.weldania.core.dao.Thread thread = conversationItem.getThread();
                User currentUser = aa.d_2.q();
                String name = conversationItem.userProfile.getName();
                Message message = new Message();
                DaoCore.createEntity(message);
                message.setSender(currentUser);
                message.setStatus(2);
                message.setDelivered(0);
                message.setDate(new xk.b_2(System.currentTimeMillis()));
                message.setEntityID(UUID.randomUUID().toString());
                message.setIsRead(Boolean.TRUE);
                message.setType(301);
                message.setValueForKey(name, "username");
                message.setTextString(string);
                message.setCategoryID(100);
                // The message is added to the thread before the two events are published: first
                // the message event, then the thread event.
                thread.addMessage(message);
                q1.f_2 messageEvent = q1.f_2.a(thread, message);
                aa.d_2.v().source().onNext(messageEvent);
                aa.d_2.v().source().onNext(q1.f_2.c(thread));
                return;
            }
            default: {
                ConversationListFragment conversationListFragment = (ConversationListFragment) this.target;
                Integer count = (Integer) obj;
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
        ExecutorService executorService = q8.o0_2.a;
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
        ((fi.a_2.a_3) emitter).d(new Object());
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

    public void e(Display display) {
        j_2 releaseHelper = (j_2) this.target;
        if (display != null) {
            // This is the frame period in nanoseconds, and k is 80% of it. At 60 Hz, j =
            // 16,666,666 and k = 13,333,332.
            long j = (long) (1.0E9d / display.getRefreshRate());
            releaseHelper.j = j;
            releaseHelper.k = (j * 80) / 100;
            return;
        }
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Without a display, both fields get Long.MIN_VALUE + 1 instead of a period.
        releaseHelper.j = -9223372036854775807L;
        releaseHelper.k = -9223372036854775807L;
    }

    @Override
    public void onGarriMexInitialized() {
        HomeActivity homeActivity = (HomeActivity) this.target;
        // The flag is set before the refresh so that the refresh reads the new state.
        homeActivity.helpInitialized = true;
        homeActivity.refreshHelpEntry();
    }
}
