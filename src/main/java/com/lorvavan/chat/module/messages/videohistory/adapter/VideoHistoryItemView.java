/*
 * One row of the video call history. Construction makes sure the shared ItemSizeCache exists,
 * sizes the row to full width at the cached item height, and inflates the item layout into itself.
 * bindData fills in the avatar, the user's name and colour, the relative start time, and a status
 * line chosen by the call's video type, with a duration for connected calls. It also sets an
 * online dot and wires click and long click to the listener. clearRequestInner cancels the avatar
 * image request when the row is recycled.
 */
package com.lorvavan.chat.module.messages.videohistory.adapter;

import app.databinding.AvatarItemBinding2;
import app.history.HistoryItem;
import itemsize.ItemSizeCache;
import conversation.ConversationActionListener;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.TimeFormatter;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class VideoHistoryItemView extends FrameLayout {
    /**
     * May be null; both click handlers check it before calling.
     */
    private ConversationActionListener onMessageClickActionListener;

    protected AvatarItemBinding2 mDataBinding;

    public VideoHistoryItemView(Context context, ConversationActionListener listener) {
        super(context);
        init(listener);
    }

    private void init(ConversationActionListener messageClickActionListener) {
        this.onMessageClickActionListener = messageClickActionListener;
        // Double-checked creation of the shared instance: the second check inside the lock keeps
        // two threads from each creating one.
        if (ItemSizeCache.instance == null) {
            synchronized (ItemSizeCache.class) {
                if (ItemSizeCache.instance == null) {
                    ItemSizeCache.instance = new ItemSizeCache();
                }
            }
        }
        ItemSizeCache cache = ItemSizeCache.instance;
        // The item height is resolved lazily once and cached.
        if (cache.itemHeight == -1) {
            cache.itemHeight = App.instance.getResources().getDimensionPixelSize(R.dimen.message_item_height);
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, cache.itemHeight);
        setLayoutParams(lp);
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and the
        // binding's views live inside the row.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_video_history, this, true);
    }

    public void clearRequestInner() {
        // Any exception from clearing is ignored, so recycling never fails because of it.
        try {
            Glide.with(mDataBinding.avatarImage).clear(mDataBinding.avatarImage);
        } catch (Exception e) {

        }
    }

    public void bindData(HistoryItem item) {
        // Rows with no item or no user keep whatever they showed from their last bind.
        // item.videoInfo is not checked and must be non-null.
        if (item == null || item.user == null) return;
        int type = item.videoInfo.getVideoType();
        mDataBinding.badgeImage.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        GlideUtils.loadRounded(mDataBinding.avatarImage, item.user.getAvatarURL());
        // The width limit is the screen width minus 220 dp converted to pixels.
        mDataBinding.timeText.setMaxWidth(UIHelper.getScreenWidth(App.instance) - DensityUtils.toPx(220f));
        // The same selected flag drives both the badge visibility and this colour choice.
        mDataBinding.timeText.setTextColor(getContext().getResources().getColor(item.selected ? R.color.yellow_money : R.color.messageUserName));
        mDataBinding.timeText.setText(item.user.getName());
        mDataBinding.nameText.setText(TimeFormatter.formatRelative(item.videoInfo.getVideoStartTime(), TimeFormatter.dateFormatter));

        // Listeners are replaced on every bind so they capture the current item, not one from an
        // earlier binding.
        mDataBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageClickActionListener != null) {
                    onMessageClickActionListener.onItemClick(item.videoInfo);
                }
            }
        });
        mDataBinding.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onMessageClickActionListener != null) {
                    onMessageClickActionListener.showDeletePopup(mDataBinding.container, item);
                }
                // Returning false reports the long click as not consumed, so the view may still
                // deliver the normal click when the finger lifts.
                return false;
            }
        });
        // Padding and drawables are reset first because only the connected case sets them. Without
        // this reset, a recycled row would keep the call icon on other statuses.
        mDataBinding.statusText.setCompoundDrawablePadding(DeviceUtils.dpToPx(0));
        mDataBinding.statusText.setCompoundDrawables(null, null, null, null);
        // Types not listed here leave statusText with whatever text it had from the previous bind.
        switch (type) {
            case 1:
            case 2: {
                // abs makes the duration independent of which timestamp is larger; for example,
                // start 1000 and end 61000 give 60000 before formatting.
                long duration = Math.abs(item.videoInfo.getVideoStartTime() - item.videoInfo.getVideoEndTime());
                mDataBinding.statusText.setText(getContext().getResources().getString(R.string.connected)
                        + TimeFormatter.formatElapsed(duration));
                mDataBinding.statusText.setCompoundDrawablePadding(DeviceUtils.dpToPx(3));
                int size = DensityUtils.toPx(16f);
                Drawable drawable = ContextCompat.getDrawable(mDataBinding.statusText.getContext(), 2131232209);
                // setCompoundDrawables uses the drawable's own bounds, so they are set here to a
                // square of 16 dp in pixels on each side.
                drawable.setBounds(0, 0, size, size);
                mDataBinding.statusText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 3:
            case 9:
                mDataBinding.statusText.setText(R.string.no_answer);
                break;
            case 4:
            case 10:
                mDataBinding.statusText.setText(R.string.canceled);
                break;
            case 5:
                mDataBinding.statusText.setText(R.string.missed_calls);
                break;
            case 6:
            case 7:
                mDataBinding.statusText.setText(R.string.call_rejected);
                break;
            case 8:
                mDataBinding.statusText.setText(R.string.call_status_busy);
                break;
            case 11:
                mDataBinding.statusText.setText(R.string.call_connect_failed);
                break;
        }
        // Every branch sets the icon's visibility, so a recycled row never keeps the dot from its
        // previous item.
        if (item.onlineStatus != null) {
            if (item.onlineStatus.state == 1) {
                mDataBinding.icon.setImageResource(R.drawable.dot_green);
                mDataBinding.icon.setVisibility(View.VISIBLE);
            } else if (item.onlineStatus.state == 2) {
                mDataBinding.icon.setImageResource(R.drawable.dot_orange);
                mDataBinding.icon.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.icon.setVisibility(View.GONE);
            }
        } else {
            mDataBinding.icon.setVisibility(View.GONE);
        }
    }
}
