/*
 * Profile screen for an anchor, built on top of UserDetailAnchorFragment2. initView adds
 * anchor-only views, registers a local receiver for video purchases and an account listener,
 * queries the relationship unless the screen was opened from a card, and keeps a spacer as tall as
 * the chat bar; onDestroyView unregisters both. The anchor's video list arrives through
 * VideoListConsumer, which stores it in videoInfos. The purchase receiver and
 * VideoItemClickListener both read that shared list, and the receiver swaps in updated entries.
 * When a profile video or album photos exist, the avatar area becomes a pager of them.
 */
package com.lorvavan.chat.module.mine;

import app.session.AccountUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.codec.ConversationService;
import app.session.AccountInfoListener;
import app.session.SessionManager;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.live.ImageFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

public class UserDetailAnchorFragment extends UserDetailAnchorFragment2
        implements AccountInfoListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Whether the current user is VIP, checked when the view is set up; onChange reloads the video
     * list when it turns true.
     */
    public boolean isVip;
    /**
     * Set by VideoListConsumer; null until the first list arrives, and purchase broadcasts are
     * ignored until then.
     */
    public List<AnchorVideoInfo> videoInfos;
    /**
     * Created once per fragment instance and reused if initView runs again.
     */
    public BroadcastReceiver videoPurchaseReceiver;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the chat action buttons each time the screen returns to the foreground.
        binding.chatBar.refreshActionsStatus();
    }

    @Override
    public final void initView() {
        super.initView();

        binding.divider.setVisibility(View.VISIBLE);
        binding.animationView.setVisibility(View.VISIBLE);
        binding.giftsView.setTitleRes(R.string.received_gifts);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_purchase_video_success");

        if (videoPurchaseReceiver == null) {
            // Replaces the purchased video in the shown list with its updated info
            videoPurchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    AnchorVideoInfo videoInfo = intent.getParcelableExtra("video_info");
                    if (videoInfo == null) {
                        return;
                    }
                    if (videoInfos != null) {
                        int index = -1;
                        // Matches by checkSum and replaces only the first match. For example,
                        // buying the video at index 2 swaps that entry and redraws the list; no
                        // match leaves the view untouched.
                        for (int i = 0; i < videoInfos.size(); i++) {
                            AnchorVideoInfo info = videoInfos.get(i);
                            if (TextUtils.equals(info.checkSum, videoInfo.checkSum)) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            videoInfos.set(index, videoInfo);
                            binding.videoView.setData(videoInfos);
                        }
                    }
                }
            };
        }
        // Without an attached activity the receiver is not registered, so no purchase updates
        // arrive.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(videoPurchaseReceiver, intentFilter);
        }

        isVip = AccountUtils.isVip();

        SessionManager.getInstance().addAccountListener(this);
        // In sight mode the bottom bar is hidden; bindUserInfo and onChange also skip loading
        // videos in that mode.
        if (SessionManager.isSight()) {
            binding.bottomBar.setVisibility(View.GONE);
        }
        // When opened from a card the relationship query is skipped, and the chat bar is refreshed
        // only by onResume.
        if (!fromCard) {
            ApiHelper.requestQueryAnchorRelationShip(destroyObservable(), jid,
                    new ApiCallback<VCProto.QueryAnchorRelationShipResponse>() {
                        @Override
                        public void onSuccess(
                                VCProto.QueryAnchorRelationShipResponse response) {
                            Objects.toString(response);
                            // Success and failure both refresh the chat bar, so it updates even
                            // when the query fails.
                            binding.chatBar.refreshActionsStatus();
                        }

                        @Override
                        public void onFail(String msg) {
                            binding.chatBar.refreshActionsStatus();
                        }
                    });
        }
        // Keeps the spacer as tall as the chat bar
        UIHelper.onViewPreDrawCallback(binding.chatBar, new Runnable() {
            @Override
            public void run() {
                int height = binding.chatBar.getHeight();
                ViewGroup.LayoutParams layoutParams = binding.spacer.getLayoutParams();
                layoutParams.height = height;
                binding.spacer.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public final Observable<VCProto.GetMultiOnlineStatusResponse> requestOnlineStatus(String[] jid) {
        return ApiProvider.requestMultiOnlineStatus(null, jid);
    }

    @Override
    public final void showTycoonValue(VCProto.AccountInfo accountInfo) {
        // Accounts without an anchor part leave the tycoon text and the video chat price
        // unchanged.
        if (accountInfo.anchorAccount != null) {
            setTycoonText(R.drawable.bg_green_corner12, R.drawable.ic_diamonds_yellow_small,
                    String.valueOf(accountInfo.anchorAccount.charms));

            binding.chatBar.setVideoChatPrice(accountInfo.anchorAccount.videoChatPrice);
        }
    }

    @Override
    public final void bindUserInfo() {
        super.bindUserInfo();

        if (SessionManager.isSight()) {
            return;
        }

        // The subscription is bound to destroyObservable; each emitted list goes to
        // VideoListConsumer, which shows or hides the video view.
        ConversationService.subscribe(ConversationService.getInstance().getAnchorVideo(jid), destroyObservable(),
                new VideoListConsumer(this));
    }

    @Override
    public final void showSentGifts(VCProto.AccountInfo accountInfo) {
        // A missing anchor account passes null gifts to the view.
        VCProto.ReceivedGift[] gifts = accountInfo.anchorAccount == null
                ? null
                : accountInfo.anchorAccount.receivedGifts;
        binding.giftsView.setGifts(gifts);
    }

    /**
     * Built by showAvatar and read by position in VideoPagerAdapter.
     */
    public ArrayList<Fragment> mediaFragments;

    @Override
    public final void showAvatar() {
        // Page order is the video thumbnail first, with a progress indicator, then each album
        // photo, all center-cropped. For example, one video and two photos give three pages.
        if (userProfile.getVideo() != null
                || (userProfile != null
                && userProfile.getAlbums() != null
                && userProfile.getAlbums().size() > 0)) {
            binding.pager.setVisibility(View.VISIBLE);
            mediaFragments = new ArrayList<>();
            AnchorVideoInfo videoInfo = userProfile.getVideo();
            if (videoInfo != null) {
                ImageFragment imageFragment = ImageFragment.newInstance(videoInfo.thumbnailUrl);
                imageFragment.showProgress = true;
                imageFragment.centerCrop = true;
                mediaFragments.add(imageFragment);
            }
            List<String> albums = userProfile.getAlbums();
            if (albums != null) {
                for (String photo : albums) {
                    ImageFragment imageFragment = ImageFragment.newInstance(photo);
                    imageFragment.centerCrop = true;
                    mediaFragments.add(imageFragment);
                }
            }
            binding.pager.setAdapter(new VideoPagerAdapter(this));
            binding.pageIndicator.setViewPager(binding.pager);
        } else {
            super.showAvatar();
        }
    }

    @Override
    public final void onDestroyView() {
        SessionManager.getInstance().removeAccountListener(this);
        // Mirrors the registration in initView; with no activity attached, nothing is
        // unregistered.
        if (videoPurchaseReceiver != null) {
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(videoPurchaseReceiver);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null && accountInfo.userAccount != null) {
            // isVip is set by the first VIP account change, so after a non-VIP start the list
            // reloads once.
            if (!isVip && accountInfo.userAccount.isVip) {
                isVip = true;
                if (!SessionManager.isSight()) {
                    ConversationService.subscribe(ConversationService.getInstance().getAnchorVideo(jid), destroyObservable(),
                            new VideoListConsumer(this));
                }
            }
        }
    }
    /**
     * Serves the pages from mediaFragments and gives each one a close listener that knows its
     * position.
     */
    public final class VideoPagerAdapter extends FragmentStateAdapter {
        public final UserDetailAnchorFragment fragment = UserDetailAnchorFragment.this;

        public VideoPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public final Fragment createFragment(int position) {
            ((ImageFragment) mediaFragments.get(position))
                    .closeListener = new AlbumClickListener(this, position);
            // Returns the instance already held in the list, with its listener set above.
            return mediaFragments.get(position);
        }

        @Override
        public final int getItemCount() {
            return mediaFragments.size();
        }
    }
}
