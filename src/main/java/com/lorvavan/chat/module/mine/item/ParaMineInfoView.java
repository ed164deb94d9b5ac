/*
 * Profile card view that shows either a sign-in entry or an edit-profile entry, depending on
 * whether the session user is a visitor. It also shows the avatar, cover, nickname and VIP row
 * taken from a V2 personal-info response. init inflates the layout, adds an account listener,
 * binds the card and subscribes to the RxBus. bindData starts a fetch whenever no response is
 * cached. refreshData cancels any earlier request, stores the new response, logs the outcome to
 * analytics and redraws the card. Detaching disposes both subscriptions; attaching subscribes to
 * the bus again and fetches if nothing is cached and no request is running.
 */
package com.lorvavan.chat.module.mine.item;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;

import bus.RxBus;


import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.profile.CompleteProfileActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.databinding.ProfileCardBinding;

import java.util.HashMap;
import java.util.Map;


import app.codec.ConversationService;

import app.session.AccountInfoListener;
import app.session.AccountUtils;
import app.session.SessionManager;

public class ParaMineInfoView extends FrameLayout implements AccountInfoListener {
    private ProfileCardBinding mDataBinding;
    /**
     * Handle of the current profile request; each refreshData disposes it and replaces it.
     */
    private Disposable disposable;
    private Disposable busDisposable;

    /**
     * Last fetched response; it gates the edit click and the fetch in bindData, and a null server
     * reply resets it to null.
     */
    private VCProto.GetManualPersonalInfoV2Response _response;

    public ParaMineInfoView(Context context) {
        super(context);
        init();
    }

    public ParaMineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParaMineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.mine_info_layout, this, true);
        SessionManager.getInstance().addAccountListener(this);
        bindData();

        // Any event on this bus triggers a profile refetch, except while the card is detached.
        busDisposable = RxBus.subscribe(event -> refreshData());
    }

    private boolean isVisitor() {
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // A missing user or role 3 counts as a visitor.
        return userInfo == null || userInfo.role == 3;
    }

    public void onSignInClick(View view) {
        LoginActivity.startLogin(getContext(), "me_signin", true);
    }

    private void onEditProfileClick(View view) {
        // Until a response has arrived, the edit click does nothing.
        if (_response != null) {
            CompleteProfileActivity.CompleteProfileLauncher.start(getContext(), _response, "edit_data");
        }
    }

    /**
     * Status 1 logs "Success"; status 2 logs "Failure" with reason "2". Even a non-1 response is
     * stored and drawn, while a null one is stored as null, so updateUserInfo returns early and
     * the old views stay.
     */
    private void applyRefreshResult(Map params, VCProto.GetManualPersonalInfoV2Response response) throws Exception {
        _response = response;
        if (response != null) {
            if (response.status == 1) {
                params.put("result", "Success");
            } else {
                params.put("reason", String.valueOf(response.status));
                params.put("result", "Failure");
            }
        } else {
            params.put("result", "Failure");
            params.put("reason", "data is null");
        }
        AnalyticsEvents.logImproveProfileInterfaceResult(params);
        updateUserInfo();
    }

    /**
     * Only logs the failure; _response and the views are left as they were, and a null error
     * message goes in as a null reason.
     */
    private static void applyRefreshError(Map params, Throwable error) throws Exception {
        params.put("result", "Failure");
        params.put("reason", error.getMessage());
        AnalyticsEvents.logImproveProfileInterfaceResult(params);
    }

    /**
     * synchronized on the view, so that disposing and replacing disposable cannot interleave
     * between two callers.
     */
    private synchronized void refreshData() {
        // Cancels any in-flight request, so only the latest response writes _response.
        UIHelper.dispose(disposable);

        // Each request gets its own map, so the analytics parameters of two requests never mix.
        final Map<String, String> params = new HashMap<>();
        disposable = ConversationService.subscribe(ApiProvider.getUserInfoV2(),
                response -> applyRefreshResult(params, response),
                error -> applyRefreshError(params, error));
    }

    private void updateUserInfo() {
        try {
            if (_response == null) {
                return;
            }
            // The cover image is shown only when avatarUrlStatus is 3.
            if (_response.avatarUrlStatus == 3) {
                mDataBinding.coverImage.setVisibility(VISIBLE);
            } else {
                mDataBinding.coverImage.setVisibility(GONE);
            }
            GlideUtils.loadRoundedWithOptions(mDataBinding.avatarImage, _response.avatarUrl,
                    new RequestOptions().disallowHardwareConfig());
            mDataBinding.statusText.setText(_response.nickName);
            mDataBinding.infoRow.setVisibility(AccountUtils.getInstance().isVip() ? VISIBLE : GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindData() {
        mDataBinding.nameText.setOnClickListener(this::onSignInClick);
        mDataBinding.badgeImage.setOnClickListener(this::onEditProfileClick);

        // The sign-in and edit entries always have opposite visibility.
        mDataBinding.nameText.setVisibility(isVisitor() ? VISIBLE : GONE);
        mDataBinding.badgeImage.setVisibility(isVisitor() ? GONE : VISIBLE);

        // Account changes re-run bindData, but they refetch only while no response is cached.
        if (_response == null) {
            refreshData();
        }
    }

    /**
     * Only removes the account listener; the subscriptions are released in onDetachedFromWindow.
     */
    public void destroy() {
        SessionManager.getInstance().removeAccountListener(this);
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        bindData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach disposes the bus subscription, so it is created again here.
        if (busDisposable.isDisposed()) busDisposable = RxBus.subscribe(event -> refreshData());
        // Refetches only when nothing is cached and no request is in flight, to avoid duplicating
        // one started by bindData.
        if (_response == null && (disposable == null || disposable.isDisposed())) {
            refreshData();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        SessionManager.getInstance().removeAccountListener(this);
        UIHelper.dispose(disposable);
        UIHelper.dispose(busDisposable);
        // Cleanup runs before the superclass detach.
        super.onDetachedFromWindow();
    }
}
