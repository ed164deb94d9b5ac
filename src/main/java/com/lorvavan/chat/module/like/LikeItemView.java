/*
 * Grid cell for one anchor profile in the like lists. The constructor inflates the item layout,
 * sets a video-call click handler, and reads the review flag and server time from the cached main
 * info. bindData fills the user binding, avatar, age and country from the profile's User, or hides
 * them when it has none. It also sets an avatar click that opens the profile when
 * isAnchorAvailable holds, offers a VIP dialog otherwise, and then logs a click event. isMyLiked
 * picks the i_like or like_me source and unlocks profiles without VIP.
 */
package com.lorvavan.chat.module.like;

import app.session.AccountUtils;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;

import billing2.LanveBexFragment;

import co.weldania.core.dao.User;

import com.bumptech.glide.Glide;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.RequestBuilder;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.TimeFormatter;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.databinding.UserItemBinding;

import listeners.OnUserClickListener;

import app.model.anchor.AnchorProfile;

import app.session.SessionManager;

import app.codec.ConversationService;

public class LikeItemView extends FrameLayout implements View.OnClickListener {

    private boolean isMyLiked = false;
    private AnchorProfile mAnchorInfo;
    private OnUserClickListener mOnUserClickListener;
    /**
     * Copied from the cached main info's sight field when present.
     */
    private boolean forReview = true;
    private String source = "";

    /**
     * Used as the current time when working out age; stays 0 when no main info is cached.
     */
    private long serverTime;

    private UserItemBinding mBinding;

    public LikeItemView(Context context) {
        super(context);
        init();
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().mainInfoCache;
        if (mainInfo != null) {
            forReview = mainInfo.sight;
            serverTime = mainInfo.serverTime;
        }
    }

    private boolean onLongPress(View v) {
        mBinding.nameText.setVisibility(VISIBLE);
        return true;
    }

    private void loadIcon(User user) {
        // Prefers the first album photo and falls back to the avatar URL; url stays null when
        // neither exists.
        String url = null;
        if (user.getAlbums() == null || user.getAlbums().isEmpty()) {
            if (user.getAvatarURL() != null) {
                url = user.getAvatarURL();
            }
        } else {
            url = user.getAlbums().get(0);
        }
        // Unlocked profiles load as they are; locked ones get a rounded-corner transform with
        // radius 60 and margin 0.
        if (isAnchorAvailable()) {
            if (mBinding.avatarView != null) {
                Glide.with(mBinding.avatarView.getContext())
                        .load(url)
                        .apply(GlideUtils.getGrayPlaceholderOptions())
                        .into(mBinding.avatarView);
            }
        } else {
            if (mBinding.avatarView != null) {
                Glide.with(mBinding.avatarView.getContext())
                        .load(url)
                        .apply(GlideUtils.getGrayPlaceholderOptions())
                        .transform(new RoundedCornersTransformation(60, 0))
                        .into(mBinding.avatarView);
            }
        }

    }

    private void setAge(User user) {
        // The age goes into infoText and the country into ageText. Age shows only when the
        // birthday parses and gives a positive age against serverTime; a parse error leaves age at
        // 0, which hides the text.
        String personalBirthday = user.getDateOfBirth();
        if (!TextUtils.isEmpty(personalBirthday)) {
            int age = 0;
            try {
                UserProfile.Birthday birthday = UserProfile.Birthday.parseFormatedString(personalBirthday);
                age = TimeFormatter.getAge(serverTime, birthday);
            } catch (Exception ignored) {
            }
            if (age > 0) {
                mBinding.infoText.setText(String.valueOf(age));
                mBinding.infoText.setVisibility(VISIBLE);
            } else {
                mBinding.infoText.setVisibility(GONE);
            }
        } else {
            mBinding.infoText.setVisibility(GONE);
        }
    }

    private void setCountry(User user) {
        String countryCode = user.getCountryCode();
        mBinding.ageText.setText(ConversationService.getCountryName(countryCode));
    }

    public void bindData(AnchorProfile anchorInfo) {
        // Stored before the null check, so onAttachedToWindow and the call click see the latest
        // value. A null profile then returns without touching any view or setting the avatar
        // click.
        this.mAnchorInfo = anchorInfo;

        if (anchorInfo == null) {
            return;
        }
        User user = anchorInfo.user;
        if (user == null) {
            mBinding.statusText.setVisibility(GONE);
            mBinding.infoText.setVisibility(GONE);
            mBinding.ageText.setVisibility(GONE);
            if (mBinding.avatarView != null) {
                RequestBuilder<Drawable> builder = Glide.with(mBinding.avatarView.getContext())
                        .load((String) null);
                // The shared placeholder options are created once and reused, with the same
                // resource for placeholder and error.
                if (GlideUtils.avatarPlaceholderOptions == null) {
                    GlideUtils.avatarPlaceholderOptions = new RequestOptions().placeholder(2131231961).error(2131231961);
                }
                builder.apply(GlideUtils.avatarPlaceholderOptions)
                        .into(mBinding.avatarView);
            }
        } else {
            mBinding.statusText.setVisibility(VISIBLE);
            mBinding.infoText.setVisibility(VISIBLE);
            mBinding.ageText.setVisibility(VISIBLE);
            mBinding.setUser(user);
            loadIcon(user);
            setAge(user);
            setCountry(user);
        }
        // Replaced on every bind, so the click always uses the anchorInfo from the latest bind.
        mBinding.avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String jid = anchorInfo.entityId;
                // An empty jid opens nothing and logs nothing.
                if (TextUtils.isEmpty(jid)) {
                    return;
                }

                String source = isMyLiked ? "i_like" : "like_me";
                if (isAnchorAvailable()) {
                    User user = anchorInfo.user;
                    if (user == null) {
                        UserDetailActivity.startWithJid(v.getContext(), jid,
                                source,
                                source, anchorInfo.videoChatPrice);
                    } else {
                        UserDetailActivity.startWithProfile(v.getContext(), UserProfile.convert(user),
                                source, source, anchorInfo.videoChatPrice);
                    }
                } else {
                    // The cast requires the view to sit in an Activity context.
                    showVIPDialog((Activity) v.getContext(), source);
                }

                // 埋点
                if (SessionManager.isAnchorJid(jid)) {
                    // Anchor jids log the star-list click with this view's source; any other jid
                    // logs the followed-user click with only the jid.
                    String discoverySource = LikeItemView.this.source;
                    EventParams params = AnalyticsEvents.createBaseParams();
                    params.put("discovery_source", discoverySource);
                    params.put("star_jid", jid);
                    AnalyticsEvents.logEvent("event_discover_star_list_click", params);
                } else {
                    AnalyticsEvents.logEventWithParam("star_jid", jid
                            ,  "event_discover_followed_user_list_click");

                }
            }
        });
    }

    public void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_like, this, true);
        mBinding.setClickListener((v) -> {
            String source = isMyLiked ? "i_like" : "like_me";
            // Reads mAnchorInfo at click time, so bindData must have stored a non-null profile
            // before a click.
            String jid = mAnchorInfo.entityId;

            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("star_jid", jid);
            params.put("source", source);
            AnalyticsEvents.logEvent("event_details_click_video_chat", params);

            // The FragmentActivity's fragment manager is passed when there is one; otherwise null
            // is passed.
            if (getContext() instanceof FragmentActivity) {
                LiveActivity.startCall(getContext(),
                        mAnchorInfo.entityId,source,
                        ((FragmentActivity) getContext()).getSupportFragmentManager(),
                        source,true, mAnchorInfo.videoChatPrice);
            } else {
                LiveActivity.startCall(getContext(),
                        mAnchorInfo.entityId,source,
                        null,source
                        ,true, mAnchorInfo.videoChatPrice);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds when the view is attached again, so it shows its profile again.
        if (mAnchorInfo != null) {
            bindData(mAnchorInfo);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean isAnchorAvailable() {
        // Profiles the user liked are always open; others need VIP.
        return isMyLiked || AccountUtils.isVip();
    }

    public void showVIPDialog(Activity context, String source) {
        // Does nothing for an activity that is not alive or is not an AppCompatActivity; otherwise
        // shows the VIP fragment, tagged with its class name.
        if (!UIHelper.isActivityAlive(context)) {
            return;
        }

        if (context instanceof AppCompatActivity) {
            BaseDialogFragment fragment = LanveBexFragment.newInstance("like_me_user_click",
                    source, null, null);
            fragment.show(((AppCompatActivity) context).getSupportFragmentManager(),
                    fragment.getClass().getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        // mOnUserClickListener is never assigned, so a click always fails here.
        throw null;
    }

    public void registerClickListener(OnUserClickListener onUserClickListener) {
        setOnClickListener(this);
    }

    public void setMyLiked(boolean myLiked) {
        isMyLiked = myLiked;
    }

    public boolean isMyLiked() {
        return isMyLiked;
    }

    public void setSource(String source) {
        // Sent as discovery_source in the avatar click event.
        this.source = source;
    }
}
