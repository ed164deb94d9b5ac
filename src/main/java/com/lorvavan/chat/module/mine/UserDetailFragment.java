/*
 * Shows another user's detail page: avatar, country, online status, user id, sent gifts, a badge
 * and, for anchors, a call view. loadData reads the jid and an optional parcelled profile from the
 * fragment arguments and then runs two loads. One gets the profile, taken from the arguments on a
 * first load and fetched otherwise; the other is an account-service request for price, id, gifts
 * and tycoon value. Each load increments loadCount whether it succeeds or fails, and
 * checkLoadFinished hides the progress view once the count passes one. A RESULT_OK from a started
 * activity reruns loadData as a retry, which refetches the profile and skips the page-show event.
 */
package com.lorvavan.chat.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.session.SessionManager;

import app.analytics.AnalyticsEvents;

import base.BaseFragment;

import callbacks.RxCallbacks;

import co.weldania.core.dao.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.module.billing.ui.intent.IndexedClickListener;
import com.lorvavan.chat.module.display.DisplayPictureActivity;
import com.lorvavan.chat.module.live.CloudAnchorManager;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.BackgroundDrawableTarget;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import country.CountryUtils;

import databinding.FragmentUserDetailBinding;

import display.ScreenUtils;

import app.entry.CompositeClickListener;

import java.util.Map;

import reactive.RxHelper;

import app.config3.AppConstants;

import upload.CallbackDispatcher;

public class UserDetailFragment extends BaseFragment<FragmentUserDetailBinding> {

    public static final int DEFAULT_INT = 0;
    /**
     * Target user's jid, read from the arguments in loadData; showUserId parses it in the form
     * prefix_id@host.
     */
    public String jid;
    /**
     * Where the page was opened from; loadData overwrites this default with the argument value,
     * which is null when the key is absent.
     */
    public String source = "";
    public UserProfile profile;
    public boolean fromCard;
    /**
     * Number of the two loads that have completed in the current loadData run; reset to 0 at its
     * start.
     */
    public int loadCount = 0;

    public static void showUserId(UserDetailFragment fragment) {
        // Takes the text between the first underscore and the first @ as the user id, e.g.
        // "u_42@x" gives start 2, end 4 and "42". With no underscore start is 0, so everything
        // before the @ is used; when the @ is missing or not after start, the text is left
        // unchanged.
        int start = fragment.jid.indexOf("_") + 1;
        int end = fragment.jid.indexOf("@");
        if (start >= 0 && end > start) {
            String userId = fragment.jid.substring(start, end);
            fragment.binding.userIdText.setText(fragment.getString(R.string.user_id, userId));
        }
    }

    @Override
    public void initView() {
        // The toolbar height is a fixed 52dp plus the status bar inset height.
        int height = UIHelper.getInsetStatusBarHeight(App.instance);
        ViewGroup.LayoutParams lp = binding.toolbarLayout.getLayoutParams();
        lp.height = DensityUtils.dp2px(52) + height;
        binding.toolbarLayout.setLayoutParams(lp);
        UIHelper.fixStatusBar(binding.statusBarView);
        binding.actionView.setOnClickListener(new CompositeClickListener(this, 9));
        binding.sentGiftsView.setTitleRes(R.string.sent_gifts);

        // First load, so the page-show event is logged and any parcelled profile is used.
        loadData(false);
        binding.registerView.setRoot(getPageRoot());
        UIHelper.setOnClickListener(binding.moreView, new IndexedClickListener(this, 9));
        // The more button is hidden when the shown jid is the signed-in user's own jid; with no
        // session user info it stays visible.
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        binding.moreView.setVisibility(
                (userInfo != null && TextUtils.equals(jid, userInfo.jid))
                        ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Guarded because this is reached from asynchronous request callbacks.
        if (binding != null) {
            binding.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (binding != null) {
            binding.progressView.setVisibility(View.VISIBLE);
        }
    }

    public void loadData(boolean isRetry) {
        Bundle arguments = getArguments();
        // Without arguments nothing is loaded and the progress view is left as it is.
        if (arguments == null) {
            return;
        }

        source = arguments.getString("source");
        fromCard = arguments.getBoolean("fromCard");
        jid = arguments.getString("jid");
        arguments.getInt("price", -1);
        binding.callView.setTargetJid(jid);

        // An empty or missing jid stops here, after the call view has received it but before any
        // request or progress display.
        if (TextUtils.isEmpty(jid)) {
            return;
        }

        // Retries skip the analytics event, so a reload after an activity result is not logged as
        // a new page show.
        if (!isRetry) {
            String strSource = source;
            Map<String, Object> params = AnalyticsEvents.createBaseParams();
            params.put("source", strSource);
            AnalyticsEvents.logEvent("event_details_page_show", params);
        }

        // Attribution is uploaded on every load, retries included, but only for anchor jids while
        // sight mode is off.
        if (SessionManager.isAnchor(jid) && !SessionManager.isSightEnabled()) {
            String root = UIHelper.getRoot(getContext());
            LiveHelper.uploadAttribution(jid, root, source);
        }

        // A parcelled profile, when given, lets the first load show the page without a profile
        // request.
        profile = arguments.getParcelable("user");
        loadCount = 0;
        if (binding != null) {
            binding.progressView.setVisibility(View.VISIBLE);
        }
        // On a retry the parcelled profile is ignored and the user is fetched again. On this
        // branch loadCount becomes 1 with no checkLoadFinished call; the account callback brings
        // it to 2 and hides the progress.
        if (profile != null && !isRetry) {
            binding.setUserProfile(profile);
            showProfile();
            loadCount++;
        } else {
            gh.b_2 lifecycleTransformer = bindUntilDestroy();
            ApiCallback profileCallback = new ApiCallback<User>() {
                @Override
                public final void onFail(String message) {
                    // A failed profile request still counts toward completion, so the progress
                    // view is not left showing.
                    loadCount++;
                    checkLoadFinished(UserDetailFragment.this);
                }

                @Override
                public final void onSuccess(User user) {
                    // The server user is converted to the UserProfile model before binding,
                    // replacing any parcelled profile.
                    profile = UserProfile.convert(user);
                    binding.setUserProfile(profile);
                    showProfile();
                    loadCount++;
                    checkLoadFinished(UserDetailFragment.this);
                }
            };
            addCallback(profileCallback);
            ApiHelper.requestUser(lifecycleTransformer, jid, profileCallback);
        }

        // Account info is requested on every load, for a one-element jid array, whichever profile
        // path was taken.
        RequestParams params = RequestParams.create()
                .put("targetJid", new String[]{jid})
                .put("action", AppConstants.STATE_TWO);
        gh.b_2 lifecycleTransformer = bindUntilDestroy();

        ApiCallback accountServiceCallback = new ApiCallback<VCProto.AccountServiceResponse>() {
            @Override
            public final void onFail(String message) {
                // On failure the id is parsed from the jid instead.
                showUserId(UserDetailFragment.this);
                loadCount++;
                checkLoadFinished(UserDetailFragment.this);
            }

            @Override
            public final void onSuccess(VCProto.AccountServiceResponse accountServiceResponse) {
                VCProto.AccountInfo[] accountInfos = accountServiceResponse.accountInfo;
                // Only the first account entry is used; a null or empty array falls back to the id
                // parsed from the jid.
                if (accountInfos != null && accountInfos.length > 0) {
                    VCProto.AccountInfo accountInfo = accountInfos[0];
                    if (accountInfo != null) {
                        if (accountInfo.anchorAccount != null) {
                            // The price is set only for accounts that carry anchor data.
                            binding.callView.setVideoChatPrice(accountInfo.anchorAccount.videoChatPrice);
                        }
                        // The server-supplied id is shown instead of one parsed from the jid.
                        binding.userIdText.setText(getString(R.string.user_id, accountInfo.id));
                        showSentGifts(accountInfo);
                        showTycoonValue(accountInfo);
                    }
                } else {
                    showUserId(UserDetailFragment.this);
                }
                loadCount++;
                checkLoadFinished(UserDetailFragment.this);
            }
        };
        addCallback(accountServiceCallback);
        ApiProvider.requestAccountService(lifecycleTransformer, params, accountServiceCallback);
    }

    public void showTycoonValue(VCProto.AccountInfo accountInfo) {
        VCProto.UserAccount userAccount = accountInfo.userAccount;
        // Nothing is shown when the account has no user data.
        if (userAccount != null) {
            String tycoonValue = String.valueOf(userAccount.tycoonValue);
            showBadge(tycoonValue, R.drawable.bg_corner9_gradient_yellow, R.drawable.star_white);
        }
    }

    public void showProfile() {
        loadAvatar();
        // The call view is initialised only when the jid belongs to an anchor.
        if (!!SessionManager.isAnchor(jid)) {
            binding.callView.init(source, getChildFragmentManager(), fromCard, binding.containerView);
        }


        // Falls back to a default country code when the profile has none, so a country name is
        // always looked up.
        String countryCode = profile.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DensityUtils.getDefaultCountryCode();
        }
        String countryName = CountryUtils.getCountryName(countryCode);
        binding.countryText.setText(countryName);

        String[] targetJids;
        targetJids = new String[] { jid };

        // With sight mode on, the user is shown as online without asking the server. Otherwise the
        // online status of this single jid is requested, the result goes to the dispatcher, and
        // errors go to the shared error handler.
        if (SessionManager.isSightEnabled()) {

            binding.onlineStatusLayout.setVisibility(View.VISIBLE);
            binding.onlineDotImage.setImageResource(R.drawable.dot_green);

            binding.onlineStatusText.setText(R.string.status_online);
            binding.onlineStatusText.setTextColor(App.instance.getResources().getColor(R.color.green_03d95c));

        } else {
            RxHelper.subscribe(
                    requestOnlineStatus(targetJids),
                    bindUntilDestroy(),
                    new CallbackDispatcher(this, 23),
                    RxCallbacks.ON_ERROR);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.registerView.removeRegister();
        }
        // The child fragment manager is removed from the shared CloudAnchorManager list, so that
        // list holds no manager of a destroyed fragment.
        CloudAnchorManager cloudAnchorManager = CloudAnchorManager.getInstance();
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            cloudAnchorManager.fragmentManagers.remove(fragmentManager);
        }
        cloudAnchorManager.fragmentManagers.size();
    }

    public void showSentGifts(VCProto.AccountInfo accountInfo) {
        // Stays null when the account has no user data, and that null is passed to the gifts view.
        VCProto.SentGift[] sentGifts = null;
        if (accountInfo.userAccount != null) {
            sentGifts = accountInfo.userAccount.sentGifts;
        }

        binding.sentGiftsView.setGifts(sentGifts);
    }

    public void loadAvatar() {
        // When the URL is empty no image is loaded and no click handler is set.
        String avatar = profile.getAvatarUrl();
        if (!TextUtils.isEmpty(avatar)) {
            View view = binding.avatarView;
            if (view != null && !TextUtils.isEmpty(avatar)) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(avatar);
                // Glide delivers the image into the view's background through
                // BackgroundDrawableTarget.
                requestBuilder.into(new BackgroundDrawableTarget(view));
            }

            binding.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full picture, passing the avatar view along with the same URL.
                    DisplayPictureActivity.start(getActivity(), binding.avatarView, avatar);
                }
            });
        }
    }

    public void showBadge(String text, int background, int textIconRes) {
        binding.badgeText.setText(text);
        binding.badgeText.setBackgroundResource(background);
        // The drawable needs bounds before setCompoundDrawables, which, unlike the
        // intrinsic-bounds variant, does not set them; here a 10dp square is used.
        Drawable include = getResources().getDrawable(textIconRes);
        int size = ScreenUtils.dpToPx(10.0F);
        include.setBounds(0, 0, size, size);
        binding.badgeText.setCompoundDrawables(include, null, null, null);
    }

    public zh.o_2<VCProto.GetMultiOnlineStatusResponse> requestOnlineStatus(String[] jid) {
        return ApiProvider.requestMultiOnlineStatus(jid, null);
    }

    // Hides the progress once both the profile and the account requests have finished.
    public static void checkLoadFinished(UserDetailFragment fragment) {
        // Failed requests count too, so the progress hides even when both loads fail.
        if (fragment.loadCount > 1) {
            fragment.hideProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads, and the request code is not checked, so any started activity
        // returning OK triggers a retry load.
        if (resultCode == Activity.RESULT_OK) {
            loadData(true);
        }
    }
}
