/*
 * Shows the detail page of one user, named by a jid from the fragment arguments: the header,
 * report button, profile fields, online status, ID label, video chat price, sent gifts and tycoon
 * value. loadData drives it by binding a profile from the arguments or fetching one from the
 * server, while also querying the account service. Both paths add to loadCount, and the loading
 * overlay hides only once loadCount passes one, so both results must arrive. bindUserInfo and the
 * avatar and country helpers read userProfile and need it set. A successful activity result runs
 * the same path again as a reload.
 */
package com.lorvavan.chat.module.mine;

import app.codec.ConversationService;
import app.config3.AppConstants;
import app.databinding.LiveRoomBinding2;
import app.session.SessionManager;
import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.dialog.CallDialogChecker;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import io.reactivex.Observable;
import ui.base.BaseBindingFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import co.weldania.core.dao.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.display.DisplayPictureActivity;
import com.lorvavan.chat.module.live.CloudAnchorDialogManager;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.messages.converstions.RxActionHandler;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.BackgroundTarget;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.LinkedList;

public class UserDetailAnchorFragment2 extends BaseBindingFragment<LiveRoomBinding2> {
    public static final int ZERO = 0;
    public String jid;
    /**
     * Counts finished loads in the current loadData pass. One is the profile, counted at once when
     * it comes from the arguments, and the other is the account query; each pass resets it to
     * zero.
     */
    public int loadCount = 0;
    public boolean fromCard;
    public String source = "";
    /**
     * Null until it is taken from the arguments or a successful user request.
     */
    public UserProfile userProfile;

    /** Falls back to the numeric part of the jid when no account id is available. */
    public static void showUserId(UserDetailAnchorFragment2 userDetailAnchorFragment2) {
        // For a jid such as "u_123@host", idStart is 2 and idEnd is 5, giving "123". Without an
        // underscore idStart is 0 and all text before '@' is used. Without '@' idEnd is -1, so the
        // label is left unchanged.
        int idStart = userDetailAnchorFragment2.jid.indexOf("_") + 1;
        int idEnd = userDetailAnchorFragment2.jid.indexOf("@");
        if (idStart >= 0 && idEnd > idStart) {
            userDetailAnchorFragment2.binding.label2.setText(userDetailAnchorFragment2.getString(R.string.user_id, userDetailAnchorFragment2.jid.substring(idStart, idEnd)));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    public final void dismissLoading() {
        if (this.binding != null) {
            this.binding.overlayFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showLoadingIndicator() {
        if (this.binding != null) {
            this.binding.overlayFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // The header height is 52dp plus the status bar inset; at 3x density that is 156px plus,
        // say, a 72px inset, giving 228px.
        int statusBarHeight = UIHelper.getInsetStatusBarHeight(App.instance);
        ViewGroup.LayoutParams layoutParams = this.binding.rootFrame.getLayoutParams();
        layoutParams.height = DeviceUtils.dpToPx(52) + statusBarHeight;
        this.binding.rootFrame.setLayoutParams(layoutParams);
        UIHelper.fixStatusBar(this.binding.linearContent);
        this.binding.filterButton.setOnClickListener(
                v -> getActivity().finish());
        this.binding.giftsView.setTitleRes(R.string.sent_gifts);
        loadData(false);
        this.binding.countDownView.setRoot(getPageName());
        UIHelper.setOnClickListener(this.binding.filterButton2, v -> {
            // The report dialog opens only when CallDialogChecker.showIfBlocked returns false for
            // this jid.
            if (!CallDialogChecker.showIfBlocked(this.jid)) {
                ReportDialog.newInstance(this.jid, "details").show(getChildFragmentManager(), "ReportFragment");
            }
        });
        View reportView = this.binding.filterButton2;
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // The report button is hidden only when the shown jid is the signed-in user's own; with no
        // session user info it stays visible.
        reportView.setVisibility((!(userInfo == null ? false : TextUtils.equals(this.jid, userInfo.jid))) ? View.VISIBLE : View.GONE);
    }

    /**
     * On a reload it skips the page-show event and fetches the profile from the server
     * even when one came in the arguments.
     */
    public final void loadData(boolean reload) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null for a missing key, so source is then null rather than
            // the empty default.
            this.source = arguments.getString("source");
            this.fromCard = arguments.getBoolean("fromCard");
            this.jid = arguments.getString("jid");
            arguments.getInt("price", -1);
            this.binding.chatBar.setTargetJid(this.jid);
            // With an empty or missing jid nothing is requested and the overlay keeps its current
            // state.
            if (!TextUtils.isEmpty(this.jid)) {
                if (!reload) {
                    AnalyticsEvents.logEventWithParam("source", this.source, "event_details_page_show");
                }
                // Attribution is uploaded only for anchor jids and never in sight mode.
                if (SessionManager.isAnchorJid(this.jid) && !SessionManager.isSight()) {
                    LiveHelper.uploadAttribution(this.jid, UIHelper.getRoot(getContext()), this.source);
                }
                this.userProfile = (UserProfile) arguments.getParcelable("user");
                // loadCount restarts before the overlay shows, so a reload again needs both fresh
                // results before the overlay hides.
                this.loadCount = 0;
                showLoadingIndicator();
                // A reload always refetches, even when the arguments carried a profile. Otherwise
                // the passed profile is bound at once and counts as the first of the two loads;
                // the account callback then brings the count to 2.
                if (this.userProfile == null || reload) {
                    // An rxlifecycle LifecycleTransformer ties the request to this fragment's
                    // lifecycle.
                    LifecycleTransformer destroyObservable = destroyObservable();
                    final String requestJid = this.jid;
                    ApiCallback userCallback = new ApiCallback() {
                        @Override
                        public final void onSuccess(Object user) {
                            // The server User is converted to a UserProfile, replacing any profile
                            // that came from the arguments, before it is bound.
                            UserDetailAnchorFragment2.this.userProfile = UserProfile.convert((User) user);
                            UserDetailAnchorFragment2.this.binding.setUser(UserDetailAnchorFragment2.this.userProfile);
                            UserDetailAnchorFragment2.this.bindUserInfo();
                            UserDetailAnchorFragment2.this.loadCount = UserDetailAnchorFragment2.this.loadCount + 1;
                            if (UserDetailAnchorFragment2.this.loadCount > 1) {
                                UserDetailAnchorFragment2.this.dismissLoading();
                            }
                        }

                        @Override
                        public final void onFail(String message) {
                            // A failed profile request still counts, so the overlay can hide.
                            // userProfile keeps its earlier value and nothing is rebound.
                            UserDetailAnchorFragment2.this.loadCount = UserDetailAnchorFragment2.this.loadCount + 1;
                            if (UserDetailAnchorFragment2.this.loadCount > 1) {
                                UserDetailAnchorFragment2.this.dismissLoading();
                            }
                        }
                    };
                    addCallback(userCallback);
                    ApiHelper.requestUser(destroyObservable, requestJid, userCallback);
                } else {
                    this.binding.setUser(this.userProfile);
                    bindUserInfo();
                    this.loadCount++;
                }
                // The account query is sent on every pass, whichever path the profile took, with
                // the jid wrapped in a one-element array.
                RequestParams params = RequestParams.create().put("targetJid", new String[]{this.jid}).put("action", AppConstants.ACCOUNT_QUERY_ACTION);
                LifecycleTransformer destroyObservable2 = destroyObservable();
                ApiCallback accountCallback = new ApiCallback() {
                    @Override
                    public final void onSuccess(Object response) {
                        VCProto.AccountInfo[] accountInfoArr = ((VCProto.AccountServiceResponse) response).accountInfo;
                        // A null or empty accountInfo array falls back to the ID taken from the
                        // jid.
                        if (accountInfoArr == null || accountInfoArr.length <= 0) {
                            UserDetailAnchorFragment2.showUserId(UserDetailAnchorFragment2.this);
                        } else {
                            // Only the first entry is used; a null first entry leaves price, ID,
                            // gifts and tycoon labels unchanged.
                            VCProto.AccountInfo accountInfo = accountInfoArr[0];
                            if (accountInfo != null) {
                                if (accountInfo.anchorAccount != null) {
                                    // The chat bar price is set only when the account has anchor
                                    // data.
                                    UserDetailAnchorFragment2.this.binding.chatBar.setVideoChatPrice(accountInfo.anchorAccount.videoChatPrice);
                                }
                                UserDetailAnchorFragment2.this.binding.label2.setText(UserDetailAnchorFragment2.this.getString(R.string.user_id, accountInfo.id));
                                UserDetailAnchorFragment2.this.showSentGifts(accountInfo);
                                UserDetailAnchorFragment2.this.showTycoonValue(accountInfo);
                            }
                        }
                        UserDetailAnchorFragment2.this.loadCount = UserDetailAnchorFragment2.this.loadCount + 1;
                        if (UserDetailAnchorFragment2.this.loadCount > 1) {
                            UserDetailAnchorFragment2.this.dismissLoading();
                        }
                    }

                    @Override
                    public final void onFail(String message) {
                        // On failure the ID label also falls back to the jid-derived value, and
                        // the call still counts toward loadCount.
                        UserDetailAnchorFragment2.showUserId(UserDetailAnchorFragment2.this);
                        UserDetailAnchorFragment2.this.loadCount = UserDetailAnchorFragment2.this.loadCount + 1;
                        if (UserDetailAnchorFragment2.this.loadCount > 1) {
                            UserDetailAnchorFragment2.this.dismissLoading();
                        }
                    }
                };
                addCallback(accountCallback);
                ApiProvider.requestAccountService(destroyObservable2, params, accountCallback);
            }
        }
    }

    public void showTycoonValue(VCProto.AccountInfo accountInfo) {
        // Without user account data label3 keeps whatever text and background it had.
        if (accountInfo.userAccount != null) {
            setTycoonText(R.drawable.bg_corner9_gradient_yellow, 2131232641, String.valueOf(accountInfo.userAccount.tycoonValue));
        }
    }

    public Observable<VCProto.GetMultiOnlineStatusResponse> requestOnlineStatus(String[] strArr) {
        return ApiProvider.requestMultiOnlineStatus(strArr, null);
    }

    public void bindUserInfo() {
        showAvatar();
        // The chat bar is initialised only for anchor jids.
        if (SessionManager.isAnchorJid(this.jid)) {
            this.binding.chatBar.init(this.source, getChildFragmentManager(), this.fromCard, this.binding.animationView);
        }
        String countryCode = this.userProfile.getCountryCode();
        // The device's country code is used when the profile has none.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceUtils.getCountryCode();
        }
        this.binding.label5.setText(ConversationService.getCountryName(countryCode));
        String[] strArr = {this.jid};
        // In sight mode a fixed green online status is shown and no status request is made.
        if (SessionManager.isSight()) {
            this.binding.topBar.setVisibility(View.VISIBLE);
            this.binding.iconView.setImageResource(R.drawable.dot_green);
            this.binding.label1.setText(R.string.status_online);
            this.binding.label1.setTextColor(App.instance.getResources().getColor(R.color.green_03d95c));
            return;
        }
        // In other modes the online status request for this one jid is subscribed through
        // ConversationService with the same lifecycle transformer, and results go to
        // ChatCallbackDispatcher with this fragment.
        ConversationService.subscribe(requestOnlineStatus(strArr), destroyObservable(), new ChatCallbackDispatcher(this, 5), new RxActionHandler(2));
    }

    public void showSentGifts(VCProto.AccountInfo accountInfo) {
        VCProto.SentGift[] sentGiftArr = null;
        // giftsView receives null when the account has no user account data.
        if (accountInfo.userAccount != null) {
            sentGiftArr = accountInfo.userAccount.sentGifts;
        }
        this.binding.giftsView.setGifts(sentGiftArr);
    }

    public void showAvatar() {
        String avatarUrl = this.userProfile.getAvatarUrl();
        // With an empty URL neither the background load nor the click listener is set, so a
        // listener from an earlier bind is not removed.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ConstraintLayout constraintLayout = this.binding.constraintRoot;
            if (constraintLayout != null && !TextUtils.isEmpty(avatarUrl)) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(constraintLayout.getContext()).load(avatarUrl);
                // Glide loads the avatar and draws it as the background of constraintRoot through
                // BackgroundTarget.
                requestBuilder.into(new BackgroundTarget(constraintLayout));
            }
            this.binding.constraintRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the full picture, passing the root view and the same URL to
                    // DisplayPictureActivity.
                    DisplayPictureActivity.launch(UserDetailAnchorFragment2.this.getActivity(), UserDetailAnchorFragment2.this.binding.constraintRoot, avatarUrl);
                }
            });
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result forces a reload.
        if (resultCode == Activity.RESULT_OK) {
            loadData(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.binding != null) {
            // Guarded because the binding may already be gone when the fragment is destroyed.
            this.binding.countDownView.removeRegister();
        }
        CloudAnchorDialogManager instance = CloudAnchorDialogManager.getInstance();
        FragmentManager childFragmentManager = getChildFragmentManager();
        LinkedList<FragmentManager> list = instance.fragmentManagers;
        if (childFragmentManager != null) {
            // The manager list belongs to the CloudAnchorDialogManager singleton, so this
            // fragment's child FragmentManager is removed from that shared list.
            list.remove(childFragmentManager);
        }
        list.size();
    }

    public final void setTycoonText(int backgroundRes, int iconRes, String text) {
        this.binding.label3.setText(text);
        this.binding.label3.setBackgroundResource(backgroundRes);
        Drawable drawable = getResources().getDrawable(iconRes);
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so they
        // are set to a 10dp square first or the icon would not show.
        int iconSize = DensityUtils.dpToPx(10.0f);
        drawable.setBounds(0, 0, iconSize, iconSize);
        this.binding.label3.setCompoundDrawables(drawable, null, null, null);
    }
}
