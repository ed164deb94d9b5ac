/*
 * Header bar for a chat screen that shows the peer's avatar, nickname and online status and routes
 * taps on them. targetJid is set from outside and read both by the click handler and by the
 * OnlineUser methods. setOnlineStatus stores the status and posts applyOnlineStatus to the UI
 * thread, which picks a color and a label from the numeric state. A tap on the avatar closes the
 * activity. A tap on the root opens the peer's profile, except for the current, manager or pay
 * help jids. The report branch opens a report dialog, and showReport registers the badge as a
 * click source.
 */
package com.lorvavan.chat.module.chat.header;

import app.databinding.ProfileHeaderBinding2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.session.SessionManager;

import co.weldania.xmpp.XMPPManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.concurrent.TimeUnit;


import presence.OnlineStatus;
import presence.OnlineUser;

/**
 * Implements OnlineUser by exposing targetJid as its jid and holding the latest OnlineStatus.
 */
public class MessageChatHeader extends FrameLayout implements View.OnClickListener,
        OnlineUser {

    public ProfileHeaderBinding2 mChatHeaderBinding;

    /**
     * Last source passed to setIcon.
     */
    private String url = "";
    public String targetJid;
    private OnlineStatus onlineStatus = new OnlineStatus();
    /**
     * Set by the caller; the value details makes a root tap close the activity instead of opening
     * another profile.
     */
    private String source = "";

    public MessageChatHeader(Context context) {
        super(context);
        init();
    }

    public MessageChatHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageChatHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mChatHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_chat_header, this, true);
        mChatHeaderBinding.avatar.setOnClickListener(this);
        // The avatar and the whole header both send clicks to onClick, which tells them apart by
        // view id.
        mChatHeaderBinding.root.setOnClickListener(this);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void hideAvatar() {
        // Hides the avatar image; setIcon shows it again.
        mChatHeaderBinding.background.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mChatHeaderBinding.avatar.getId()) {
            ((VideoChatActivity) getContext()).finish();
        } else if (v.getId() == mChatHeaderBinding.root.getId()) {
            // No profile opens without a context or a jid, or when the jid is the current session
            // jid, the manager jid or the pay help service name, so the header does nothing on tap
            // in those chats.
            if (getContext() == null || TextUtils.isEmpty(targetJid)
                    || TextUtils.equals(targetJid, SessionManager.getCurrentJid())
                    || TextUtils.equals(targetJid, SessionManager.getInstance().getManagerJid())
                    || TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName())) {
                return;
            }
            // When the source is details, a root tap closes this activity instead of starting
            // another UserDetailActivity.
            if (TextUtils.equals(source, "details")) {
                ((VideoChatActivity) getContext()).finish();
            } else {
                UserDetailActivity.startWithJid(getContext(), targetJid,
                        "chat_page", UIHelper.getRoot(getContext()), -1);
            }
        } else if (v.getId() == R.id.report) {
            // The report dialog needs a valid hosting activity that is a VideoChatActivity;
            // otherwise the tap does nothing.
            Activity activity = UIHelper.getActivityFromView(this);
            if (!UIHelper.isValidActivity(activity)) return;
            if (activity instanceof VideoChatActivity) {
                ReportDialog.newInstance(targetJid, "message").show(
                        ((VideoChatActivity) activity).getSupportFragmentManager(),
                        "ReportFragment");
            }
        }
    }

    public void setIcon(String src) {
        mChatHeaderBinding.background.setVisibility(VISIBLE);
        // Visibility is restored first because hideAvatar may have set the image to GONE.
        GlideUtils.loadRounded(mChatHeaderBinding.background, src);
        this.url = src;
    }

    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }

    public String getTargetJid() {
        return targetJid;
    }

    public void setTargetName(String name) {
        mChatHeaderBinding.setNickname(name);
    }

    public void setTitleTextStyle(int textSize, Typeface typeface) {
        // The size is applied in sp, so it follows the system font scale.
        mChatHeaderBinding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mChatHeaderBinding.name.setTypeface(typeface);
    }

    public String getSource() {
        return source;
    }

    @Override
    public String getJid() {
        return targetJid;
    }

    @Override
    public OnlineStatus getOnlineStatus() {
        return onlineStatus;
    }

    @Override
    public void setOnlineStatus(OnlineStatus state) {
        // The field updates at once, so getOnlineStatus returns the new value immediately, while
        // the view change is posted to the UI thread, which lets callers on other threads use this
        // method.
        onlineStatus = state;
        post(() -> applyOnlineStatus(state));
    }

    // state 1: online, 2: busy, 0: offline with last seen time
    private void applyOnlineStatus(OnlineStatus state) {
        // Each known state tints the cover and the level text with one color and shows infoLayout;
        // any other value hides infoLayout and leaves the previous cover and text.
        switch (state.state) {
            case 1: {
                int color = App.instance.getResources().getColor(R.color.green_03d95c);
                mChatHeaderBinding.cover.setImageDrawable(new ColorDrawable(color));
                mChatHeaderBinding.level.setTextColor(color);
                mChatHeaderBinding.level.setText(R.string.status_online);
                mChatHeaderBinding.infoLayout.setVisibility(VISIBLE);
            }
            break;
            case 2: {
                int color = App.instance.getResources().getColor(R.color.orange_ff7724);
                mChatHeaderBinding.cover.setImageDrawable(new ColorDrawable(color));
                mChatHeaderBinding.level.setTextColor(color);
                mChatHeaderBinding.level.setText(R.string.status_busy);
                mChatHeaderBinding.infoLayout.setVisibility(VISIBLE);
            }
            break;
            case 0: {
                int color = App.instance.getResources().getColor(R.color.grey_8d8d8d);
                mChatHeaderBinding.cover.setImageDrawable(new ColorDrawable(color));
                mChatHeaderBinding.level.setTextColor(color);
                String text = "";
                switch (state.state) {
                    case 1: {
                        text = App.instance.getResources().getString(R.string.status_online);
                    }
                    break;
                    case 2: {
                        text = App.instance.getResources().getString(R.string.status_busy);
                    }
                    break;
                    case 0: {
                        // A lastSeen of 0 or less, or one that is not earlier than now, shows the
                        // plain offline label instead of an age.
                        if (state.lastSeen > 0) {
                            long now = System.currentTimeMillis();
                            if (now > state.lastSeen) {
                                // Minutes are truncated; for example, 90 minutes gives the hours
                                // label with 1, and 4320 minutes gives the days label with 3.
                                long delta = TimeUnit.MILLISECONDS.toMinutes(now - state.lastSeen);
                                // Bands: up to 5 minutes is just now, up to 60 shows minutes, up
                                // to one day shows whole hours, up to seven days shows whole days,
                                // and anything older shows the long-time label.
                                if (delta <= 5) {
                                    text = App.instance.getResources().getString(R.string.offline_just_now);
                                } else if (delta <= 60) {
                                    text = App.instance.getResources().getString(R.string.offline_mins, delta);
                                } else if (delta <= TimeUnit.DAYS.toMinutes(1)) {
                                    long hours = TimeUnit.MINUTES.toHours(delta);
                                    text = App.instance.getResources().getString(R.string.offline_hours, hours);
                                } else if (delta <= TimeUnit.DAYS.toMinutes(7)) {
                                    long days = TimeUnit.MINUTES.toDays(delta);
                                    text = App.instance.getResources().getString(R.string.offline_days, days);
                                } else {
                                    text = App.instance.getResources().getString(R.string.offline_long_time);
                                }
                            } else {
                                text = App.instance.getResources().getString(R.string.status_offline);
                            }
                        } else {
                            text = App.instance.getResources().getString(R.string.status_offline);
                        }
                    }
                    break;
                }
                mChatHeaderBinding.level.setText(text);
                mChatHeaderBinding.infoLayout.setVisibility(VISIBLE);
            }
            break;
            default: {
                mChatHeaderBinding.infoLayout.setVisibility(GONE);
            }
            break;
        }
    }

    public void showReport() {
        // The listener is attached only here, so the badge becomes clickable only after
        // showReport.
        mChatHeaderBinding.badge.setOnClickListener(this);
        mChatHeaderBinding.badge.setVisibility(VISIBLE);
    }

    public void setTitleMaxWidth(int width) {
        // setMaxWidth takes pixels, so callers pass a pixel width for the nickname.
        mChatHeaderBinding.name.setMaxWidth(width);
    }
}
