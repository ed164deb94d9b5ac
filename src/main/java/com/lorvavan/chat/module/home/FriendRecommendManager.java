/*
 * Drives a friend-recommendation flow as a state machine held in state. State 1 may show a
 * permission dialog, 3 is the profile-import check made by refreshRecommend, 16 is reached before
 * the recommend list is requested, and 256 runs a one-second timer that restarts on resume.
 * advanceState moves one step and reports the new state to listener. refreshRecommend and
 * requestRecommendations start network calls whose error handlers call back into the manager.
 * Public fields are the state shared with helper consumers. One-shot requests live in disposables
 * and the timer in pendingDisposables. The constructor registers with LifecycleRegistry so pause
 * and resume reach the instance.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents;
import app.ixvenix.InputCallbackAdapter;
import lifecycle.LifecycleRegistry;
import permission.ui.PermissionDialog;
import app.prefs.ConfigPreferences;
import recommend.RecommendRecord;
import app.session.SessionManager;

import com.google.gson.Gson;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.module.like.RecommendFriendRepository;
import com.lorvavan.chat.module.profile.CompleteProfileActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.PermissionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FriendRecommendManager implements LifecycleRegistry.Listener {
    /**
     * Set when refreshRecommend enters the profile-import step, including while
     * CompleteProfileActivity is shown.
     */
    private static final int STATE_IMPORT_DATA = 3;
    private static final int STATE_PERSONAL_INFO_RESPONSE = 16;
    /**
     * advanceState treats this exactly like STATE_PERSONAL_INFO_RESPONSE: both lead to
     * STATE_PRE_REQUEST and the timer.
     */
    private static final int STATE_PERMISSION_RESPONSE = 8;
    /**
     * This is the resting state, and the only one in which onResume restarts the timer.
     */
    private static final int STATE_PRE_REQUEST = 256;
    public Context context;
    public FragmentManager fragmentManager;
    public StateListener listener;
    /**
     * Starts at 1; advanceState also uses the literal states 2 and 4.
     */
    public int state = 1;
    /**
     * Holds the one-shot requests. onPause leaves these running, and finishRequest clears them.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the interval timer. It is cleared on pause and before each reschedule, so at most
     * one timer runs.
     */
    public final CompositeDisposable pendingDisposables = new CompositeDisposable();
    /**
     * Read only in state 4. Null, or a null second element, ends the flow at STATE_PRE_REQUEST
     * without starting the timer.
     */
    public Pair<VCProto.RecommendFriendListResponse, Object> recommendResult = null;
    public VCProto.GetManualPersonalInfoV2Response personalInfo = null;
    /**
     * Stays -1 until the first scheduling copies rule.intervalTime. Once positive,
     * scheduleRecommendation does not refresh it, so later rule changes do not alter it.
     */
    public int cachedIntervalTime = -1;

    public FriendRecommendManager() {
        HashSet listeners = LifecycleRegistry.listeners;
        // The static set keeps this instance registered; the check avoids adding it twice.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    @Override
    public final void onResume() {
        if (!(this.state != STATE_PRE_REQUEST)) {
            scheduleRecommendation();
        }
    }

    @Override
    public final void onPause() {
        // Stops only the timer; requests in disposables keep running.
        this.pendingDisposables.clear();
    }

    /**
     * Each call moves one step and then reports the resulting state. When the dialog is skipped
     * the method recurses, so one call from state 1 runs through 2 to 3 and starts
     * refreshRecommend. The inner call reports first, and the outer call reports again with
     * whatever state refreshRecommend left.
     */
    public final void advanceState() {
        int currentState = this.state;
        if (currentState == 1) {
            this.state = 2;
            Context context = this.context;
            // A missing context skips the permission step; otherwise the context must be an
            // Activity for the cast below.
            if (context == null) {
                advanceState();
            } else if (PermissionUtils.checkAllPermissions((Activity) context) || ConfigPreferences.getInstance().readBoolean("has_show_permission_dialog")) {
                advanceState();
            } else {
                // The flag is saved before showing, so if show throws, the dialog is not offered
                // again and the flow moves on from state 2.
                ConfigPreferences.getInstance().prefs.edit().putBoolean("has_show_permission_dialog", true).apply();
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.context;
                ActivityDismissListener activityDismissListener = new ActivityDismissListener(this);
                PermissionDialog permissionDialog = new PermissionDialog();
                try {
                    permissionDialog.show(appCompatActivity.getSupportFragmentManager(), PermissionDialog.class.getName());
                    // Dismissal is handed to ActivityDismissListener, which is set only after show
                    // returns; a failed show advances at once.
                    permissionDialog.onDismissListener = activityDismissListener;
                } catch (Exception unused) {
                    advanceState();
                }
            }
        } else if (currentState == 2) {
            this.state = STATE_IMPORT_DATA;
            refreshRecommend(true);
        } else if (currentState != 4) {
            if (currentState == STATE_PERSONAL_INFO_RESPONSE || currentState == STATE_PERMISSION_RESPONSE) {
                this.state = STATE_PRE_REQUEST;
                scheduleRecommendation();
            }
        } else {
            Pair<VCProto.RecommendFriendListResponse, Object> pair = this.recommendResult;
            // With no list in the stored result, the flow ends at STATE_PRE_REQUEST and reports
            // once, skipping the timer; the early return prevents a second report.
            if (pair == null || pair.second == null) {
                this.state = STATE_PRE_REQUEST;
                StateListener stateListener = this.listener;
                if (stateListener != null) {
                    stateListener.onStateChanged(this.state);
                }
                return;
            }
            this.state = STATE_PRE_REQUEST;
            scheduleRecommendation();
        }
        StateListener stateListener2 = this.listener;
        if (stateListener2 != null) {
            stateListener2.onStateChanged(this.state);
        }
    }

    /**
     * With startFlow true, an unfinished user-info check goes straight to the list request. A
     * cached personal-info response with status 1 decides without a network call: if import is
     * needed it launches CompleteProfileActivity and stays at STATE_IMPORT_DATA, otherwise it
     * requests the list. With no usable cache, or with startFlow false and the check complete, the
     * user info is fetched.
     */
    public final void refreshRecommend(boolean startFlow) {
        if (startFlow) {
            if (!SessionManager.getInstance().completeUserInfoCheck) {
                this.state = STATE_PERSONAL_INFO_RESPONSE;
                requestRecommendations();
                return;
            }
            Objects.toString(this.personalInfo);
            VCProto.GetManualPersonalInfoV2Response getManualPersonalInfoV2Response = this.personalInfo;
            if (getManualPersonalInfoV2Response != null && getManualPersonalInfoV2Response.status == 1) {
                if (SessionManager.getInstance().needsPersonalInfo(this.personalInfo)) {
                    this.state = STATE_IMPORT_DATA;
                    int requestCode = CompleteProfileActivity.NO_REQUEST_CODE;
                    CompleteProfileActivity.CompleteProfileLauncher.start(this.context, this.personalInfo, "import_data");
                } else {
                    this.state = STATE_PERSONAL_INFO_RESPONSE;
                    requestRecommendations();
                }
                return;
            }
        } else if (!SessionManager.getInstance().completeUserInfoCheck) {
            return;
        }
        Observable userInfoV2 = ApiProvider.getUserInfoV2();
        // The kind-0 fallback turns a failed fetch into a status -1 response, so network failures
        // reach PersonalInfoConsumer as a value rather than reaching the error handler below.
        CallbackDispatcher fallback = new CallbackDispatcher(this, 0);
        Observable mapped = userInfoV2.onErrorReturn(fallback);
        // One map is shared by the success consumer and the error handler, which fills it with the
        // result and reason for the analytics event.
        HashMap params = new HashMap<>();
        Disposable subscribe = mapped.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PersonalInfoConsumer(this, params, startFlow), new Consumer() {
            @Override
            public final void accept(Object error) throws Exception {
                Throwable th = (Throwable) error;
                // Only the starting flow continues after an error, by moving to
                // STATE_PERSONAL_INFO_RESPONSE and requesting the list; otherwise the error is
                // only logged.
                if (startFlow) {
                    FriendRecommendManager.this.state = STATE_PERSONAL_INFO_RESPONSE;
                    FriendRecommendManager.this.requestRecommendations();
                }
                params.put("result", "Failure");
                params.put("reason", th.getMessage());
                AnalyticsEvents.logImproveProfileInterfaceResult(params);
            }
        });
        this.disposables.add(subscribe);
    }

    /**
     * Clears any running timer first, then starts a new one only while the rule allows another
     * dialog. A main-info rule must exist, and the stored record must parse, be non-null, have a
     * status other than -3 and a dialogShowCount below rule.count. For example, count 3 with 3
     * dialogs already shown returns without a timer.
     */
    public final void scheduleRecommendation() {
        CompositeDisposable pending = this.pendingDisposables;
        pending.clear();
        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().mainInfoCache;
        if (mainInfoResponse != null && mainInfoResponse.rule != null) {
            try {
                String readString = ConfigPreferences.getInstance().readString("friend_recommend_info");
                Gson gson = new Gson();
                RecommendRecord recommendRecord = gson.fromJson(readString, RecommendRecord.class);
                if (recommendRecord == null || recommendRecord.status == -3 || recommendRecord.dialogShowCount >= mainInfoResponse.rule.count) {
                    return;
                }
            } catch (Exception unused) {
                return;
            }
        } else {
            return;
        }
        // The interval is copied once; an intervalTime of 0 or less means no timer.
        if (this.cachedIntervalTime <= 0) {
            this.cachedIntervalTime = mainInfoResponse.rule.intervalTime;
        }
        if (this.cachedIntervalTime <= 0) {
            return;
        }
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        // Emits 0 at once and then every second on the computation scheduler, delivered on the
        // main thread to RetryCounterConsumer; errors are dropped.
        Observable interval = Observable.interval(0L, 1L, unit, scheduler);
        pending.add(interval.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new RetryCounterConsumer(this, 0), new ErrorIgnoringConsumer()));
    }

    /**
     * Fetches the list only when the rule exists, the record's status is not -3, its
     * dialogShowCount is below rule.count, and more than intervalTime seconds have passed since
     * lastRequestTime. Math.abs also lets a clock set backwards count. For example, intervalTime
     * 60 with the last request 30 seconds ago gives no fetch, as does a parse failure or a missing
     * rule.
     */
    public final void requestRecommendations() {
        RecommendFriendRepository recommendFriendRepository = LikeStateManager.getInstance().recommendRepository;
        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().mainInfoCache;
        boolean shouldFetch;
        if (mainInfoResponse != null && mainInfoResponse.rule != null) {
            try {
                String readString = ConfigPreferences.getInstance().readString("friend_recommend_info");
                Gson gson = new Gson();
                RecommendRecord recommendRecord = gson.fromJson(readString, RecommendRecord.class);
                if (recommendRecord == null) {
                    // the first recommendation of this install: a new record, which the request and the dialog update
                    recommendRecord = new RecommendRecord();
                    ConfigPreferences.getInstance().saveString("friend_recommend_info", gson.toJson(recommendRecord));
                }
                shouldFetch = recommendRecord != null && recommendRecord.status != -3
                        && recommendRecord.dialogShowCount < mainInfoResponse.rule.count
                        && Math.abs(System.currentTimeMillis() - recommendRecord.lastRequestTime) > TimeUnit.SECONDS.toMillis(mainInfoResponse.rule.intervalTime);
            } catch (Exception unused) {
                shouldFetch = false;
            }
        } else {
            shouldFetch = false;
        }
        Observable recommendSource;
        if (shouldFetch) {
            Observable fetched = recommendFriendRepository.fetchRecommendFriends();
            // RecommendFriendMapper kind 1 turns fetch errors into a value, so the chain still
            // emits a result.
            recommendSource = fetched.onErrorReturn(new RecommendFriendMapper(this, 1));
        } else {
            VCProto.RecommendFriendListResponse response = new VCProto.RecommendFriendListResponse();
            response.status = -1;
            // Without a fetch, a placeholder with status -1 travels the same path, so the mapper
            // sees a response either way.
            recommendSource = Observable.just(response);
        }
        // Pairs the single response with 0 and emits one Pair. RecommendFriendMapper kind 0 maps
        // it before it reaches InputCallbackAdapter kind 25 on the main thread.
        Observable zipped = Observable.zip(recommendSource, Observable.just(0), (BiFunction<Object, Integer, Pair>) Pair::new);
        Observable mapped = zipped.map(new RecommendFriendMapper(this, 0));
        Disposable subscribe = mapped.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InputCallbackAdapter(this, 25), new Consumer() {
            @Override
            public final void accept(Object error) throws Exception {
                Throwable th = (Throwable) error;
                // Any error in the chain advances the state, so the flow does not stall in its
                // current step.
                FriendRecommendManager.this.advanceState();
            }
        });
        this.disposables.add(subscribe);
    }

    public interface StateListener {
        /**
         * advanceState calls this with the state reached after each step.
         */
        void onStateChanged(int state);
    }

    /**
     * Ends a recommend request that brought no list: its finished subscriptions are dropped.
     */
    public final void finishRequest() {
        // clear disposes every request still in flight but, unlike dispose, leaves the container
        // usable for later adds.
        this.disposables.clear();
    }
}
