/*
 * Drives a four-card grid in which each card plays an anchor's preview video or, in sight mode,
 * shows only a cover image. Cards come from a ShowCard array and flow through playOne. Finish,
 * error and the TimerHandler's per-slot seconds limit all lead to onPlayFinish. That method stops
 * the slot, logs a state event through stopVideo and, for VIP accounts, requests a replacement
 * anchor. Per-slot arrays indexed 0 to 3 hold the shared state. A playAll that arrives while
 * refresh's animation runs is deferred until the animation ends.
 */
package com.lorvavan.chat.module.show.view;

import app.databinding.FourItemBinding;
import app.databinding.ShowVideoBinding;
import app.databinding.WindowsBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.like.ShipActionHandler;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.TimeFormatter;
import com.parau.pro.videochat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import app.show.AnchorLoader;
import app.show.ErrorLogConsumer;
import app.show.OneAnchorConsumer;
import app.show.ShowFragment;
import app.show.WindowsCallback;

import com.lorvavan.chat.module.show.player.PlayListener;
import com.lorvavan.chat.module.show.player.ShowPlayer;


import app.model.ShowCard;

import app.analytics.AnalyticsEvents;
import ui.base.BaseBindingFragment;
import app.codec.ConversationService;
import app.session.AccountUtils;
import app.session.SessionManager;
import app.analytics.params.EventParams;
import app.analytics.params.EventParamsBuilder;

public class WindowsView extends FrameLayout {

    /**
     * Sent as the "type" value in both the play event and the state event.
     */
    private static final String TYPE_VIDEO = "video";
    private static final int COUNT = 4;
    private final FourItemBinding binding;
    public final ShowVideoBinding[] items;
    public final View[] videos;
    private final View[] buttons;
    private final ConstraintLayout[] contents;
    private final ShowPlayer[] players;
    public WindowsListener listener;

    /**
     * Per slot, true only after the player reports onFinish. stopVideo reports it as "success" or
     * "failed".
     */
    public final boolean[] results;
    /**
     * Per slot, loading time in whole seconds. Zero means not yet recorded, and stopVideo then
     * derives it from loadStarts.
     */
    public final int[] loadDurations;
    /**
     * Per slot, play start time in milliseconds. Zero means no active play, and stopVideo uses
     * that to skip stops that were already handled.
     */
    public final long[] loadStarts;
    /**
     * Per slot, the video URL currently loaded. isLoad uses it to keep one URL from playing in two
     * slots. Cleared when a slot finishes or all slots stop.
     */
    private final String[] loadUrls;
    /**
     * Indexed by slot. It may be replaced wholesale by updateAll, and playOne writes null back
     * into it when a slot cannot be shown.
     */
    private ShowCard[] fruits;
    /**
     * Counts playing seconds per slot by re-posting a message every second. Message what equals
     * the slot index.
     */
    public final TimerHandler timerHandler;

    private ValueAnimator valueAnimator;
    /**
     * Set when playAll is called during the refresh animation. stopAnimator consumes it, and
     * stopAll clears it.
     */
    private boolean pendingPlayAll = false;
    /**
     * Minimum gap in milliseconds between two handled card taps, shared by all cards and both tap
     * kinds.
     */
    private final int clickInterval = 1 * 1000;
    private long lastActionTime = 0;

    public WindowsView(Context context) {
        this(context, null);
    }

    public WindowsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflates the grid layout attached to this view. The four item bindings below all come
        // from it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_windows, this, true);

        items = new ShowVideoBinding[COUNT];
        items[0] = binding.item1;
        items[1] = binding.item2;
        items[2] = binding.item3;
        items[3] = binding.item4;
        videos = new View[COUNT];

        // Thumbnails start a call, while the card roots open the anchor's detail page. The two
        // arrays are indexed by slot like items.
        buttons = new View[]{
                binding.item1.thumbnail,
                binding.item2.thumbnail,
                binding.item3.thumbnail,
                binding.item4.thumbnail,
        };

        contents = new ConstraintLayout[] {
            binding.item1.constraintRoot,
            binding.item2.constraintRoot,
            binding.item3.constraintRoot,
            binding.item4.constraintRoot,
        };

        // pos is copied per iteration so each lambda keeps its own slot index. Every card starts
        // in the showWho state with its click targets disabled.
        for (int i = 0; i < buttons.length; i++) {
            final int pos = i;
            buttons[i].setOnClickListener(view -> onCallClick(pos, view));
            contents[i].setOnClickListener(view -> onCardClick(pos, view));
            showWho(items[i]);
        }

        // Entries stay null until playVideo first runs in that slot. stopVideo and snapshot check
        // for null.
        players = new ShowPlayer[items.length];

        timerHandler = new TimerHandler(this);
        results = new boolean[COUNT];
        loadStarts = new long[COUNT];
        loadDurations = new int[COUNT];
        loadUrls = new String[COUNT];
        fruits = new ShowCard[COUNT];
    }

    private void onCardClick(int position, View view) {
        clickAt(position, false);
    }

    private void onCallClick(int position, View view) {
        clickAt(position, true);
    }

    /**
     * Finds, in slot order, the first card whose bottom edge lies below call.position. It then
     * shrinks the whole grid and may shift the bottom cards. Marking call.active means later
     * cards, and later calls with the same callback, do nothing.
     */
    private void computeRects(RectCallback consumer) {
        for (ShowVideoBinding item : items) {
            final View target = item.getRoot();
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            Rect targetRect = new Rect();
            targetRect.left = location[0];
            targetRect.top = location[1];
            targetRect.right = targetRect.left + target.getMeasuredWidth();
            targetRect.bottom = targetRect.top + target.getMeasuredHeight();

            WindowsCallback call = (WindowsCallback) consumer;

            if (!call.active && targetRect.bottom > call.position) {
                call.active = true;

                // 获取可视范围的缩小比率
                float visibleParent = targetRect.bottom - call.position;
                // Scale equals the share of the card's bottom that sits above call.position.
                // Example: a card bottom of 1000 px and a position of 800 px give visibleParent
                // 200 and ratio 0.8.
                float ratio = 1.0f - visibleParent * 1.0f / targetRect.bottom;

                BaseBindingFragment fragment = call.fragment;
                ((WindowsBinding) fragment.binding).windowsView
                        .animate()
                        .scaleY(ratio)
                        .scaleX(ratio)
                        .setDuration(200)
                        .start();

                // 调整底部展示的位置
                int[] windowsLoc = new int[2];
                ((WindowsBinding) fragment.binding).windowsView.getLocationOnScreen(windowsLoc);
                // Screen y of the grid's bottom edge, from its top location plus measured height.
                int windowsBottom = windowsLoc[1] + ((WindowsBinding) fragment.binding).windowsView.getMeasuredHeight();
                // 与目标区域的底部有重叠
                if (windowsBottom < (targetRect.bottom)) {
                    // offset equals windowsBottom. Example: a grid bottom of 900 and a card bottom
                    // of 1000 shift item3 and item4 by -100 px.
                    int offset = windowsLoc[1] + ((WindowsBinding) fragment.binding).windowsView.getMeasuredHeight();
                    ((WindowsBinding) fragment.binding).windowsView.translateBottomItems(-(targetRect.bottom - offset));
                }
            }
        }
    }

    public interface RectCallback {
    }

    private void loadNext(int position, String trigger) {
        // Hides the previous player view so the slot does not show the finished video while the
        // next anchor loads.
        if (videos[position] != null) {
            videos[position].setVisibility(View.GONE);
        }
        // 请求下一个主播
        ShowFragment fragment = ((ShowFragment.WindowsListenerImpl) listener).fragment;
        // Asks for one anchor with the given trigger. The subscription joins the fragment's
        // disposables. The listener must already be a ShowFragment.WindowsListenerImpl, or the
        // cast fails.
        fragment.disposables.add(AnchorLoader.fetchAnchors(fragment.getContext(), 1, trigger,
                new OneAnchorConsumer(position, fragment, trigger), new ErrorLogConsumer(trigger)));
    }

    /**
     * Shared end path for finish, error and timeout. stopVideo runs first, while fruits and
     * loadUrls still hold the values the state event reports.
     */
    public final void onPlayFinish(int position, String reason) {
        // 停止视频
        stopVideo(position, reason);

        showLeft(items[position]);

        disableView(buttons[position]);
        disableView(contents[position]);
        // Frees the URL so the isLoad duplicate check no longer blocks it in any slot.
        loadUrls[position] = null;

        if (AccountUtils.isVip()) {
            loadNext(position, "next");
        }
    }

    /**
     * Keeps the caller's array by reference, so playOne's null writes change it. It needs at least
     * four entries because playAll indexes slots 0 to 3.
     */
    public void updateAll(ShowCard[] list) {
        fruits = list;
    }

    /**
     * Replaces one slot and plays it at once, without going through the animation deferral in
     * playAll.
     */
    public void updateOne(ShowCard fruit, int position, String type) {
        fruits[position] = fruit;

        playOne(position, type);
    }

    /**
     * While refresh's animator is running, nothing plays yet. stopAnimator later plays all four
     * slots with type "click" instead of the given type.
     */
    public void playAll(String type) {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            pendingPlayAll = true;
        } else {
            for (int i = 0; i < COUNT; i++) {
                playOne(i, type);
            }
        }
    }

    /**
     * Picks one of three outcomes for a slot. Sight mode shows the cover image and info only.
     * Normal mode plays the video when the URL is non-empty and not loaded in any slot. Otherwise
     * the slot is cleared to the no-user state.
     */
    private void playOne(int position, String type) {
        final ShowCard fruit = fruits[position];
        if (fruit != null && fruit.anchor != null) {
            if (SessionManager.isSight()) {
                // 欣赏模式
                showLoading(items[position]);
                items[position].coverImage.setEnabled(true);
                AnchorLoader.loadAnchorImage(items[position].coverImage, type, fruit);

                setAnchorInfo(fruit.anchor.vcard, items[position]);
            } else {
                // 正常模式，播放视频
                final String url = fruit.anchor.qcVideoUrl;
                if (!TextUtils.isEmpty(url) && !isLoad(url)) {
                    // Recorded before pushShowInfo, which reads it back as the event's url.
                    loadUrls[position] = url;
                    items[position].coverImage.setEnabled(true);
                    AnchorLoader.loadAnchorImage(items[position].coverImage, type, fruit);
                    pushShowInfo("event_show_card_play", fruit.anchor.jid, fruit.anchor.liveId, TYPE_VIDEO, loadUrls[position]);

                    playVideo(position, fruit.anchor);
                    showLoading(items[position]);
                    setAnchorInfo(fruit.anchor.vcard, items[position]);
                } else {
                    // url为空或已在播放
                    fruits[position] = null;
                    showNoUser(items[position]);
                }
            }
        } else {
            // fruit或anchor为空
            fruits[position] = null;
            // Clearing the slot makes clickAt, snapshot and stopVideo treat it as empty.
            showNoUser(items[position]);
        }
    }

    /**
     * Unlike refresh, this returns every card to its initial state with scale and alpha reset and
     * no animation.
     */
    public void resetAll() {
        // 停止播放
        stopAll();

        // Listeners are removed before cancel so the cancel callback cannot run stopAnimator and
        // replay the slots.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }

        // 显示初始: 定位卡片
        for (int i = 0; i < 4; i++) {
            // Called per card so any pending cover image load cannot fill a card that was just
            // reset.
            cancelGlideRequests(items[i]);
            showWho(items[i]);
            disableAllClick();
        }
    }

    private void disableAllClick() {
        for (int i = 0; i < buttons.length; i++) {
            disableView(buttons[i]);
            disableView(contents[i]);
        }
    }

    private void disableView(View view) {
        view.setEnabled(false);
    }

    /**
     * computeRects is posted to the view's queue, so it runs later on the UI thread instead of
     * inside this call.
     */
    public void retrieveActiveWindowRect(RectCallback consumer) {
        post(() -> WindowsView.this.computeRects(consumer));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listener removal before cancel keeps stopAnimator from playing slots on a view that has
        // left the window.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }

    /**
     * Glide exceptions are swallowed so a reset or refresh continues with the remaining cards.
     */
    private void cancelGlideRequests(ShowVideoBinding item) {
        try {
            Glide.with(item.coverImage).clear(item.coverImage);
        } catch (Exception e) {
        }
    }

    /**
     * TextUtils.equals accepts nulls. Callers pass only non-empty URLs, so empty slots never
     * match.
     */
    private boolean isLoad(String url) {
        for (String loadUrl : loadUrls) {
            if (TextUtils.equals(loadUrl, url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the progress bar, subtitle and user info only in sight mode. All four card state
     * methods call it last.
     */
    private void hideAllForReview(ShowVideoBinding item) {
        if (SessionManager.isSight()) {
            item.progressBar.setVisibility(View.GONE);
            item.subtitleView.setVisibility(View.GONE);

            setGroupUserInfo(item, false);
        }
    }


    /**
     * Initial card state. It undoes the scale and alpha left by the refresh animation, shows the
     * group view and disables every click target.
     */
    private void showWho(ShowVideoBinding item) {
        item.getRoot().setScaleY(1.0f);
        item.getRoot().setScaleX(1.0f);
        item.getRoot().setAlpha(1f);

        item.thumbnail.setVisibility(View.INVISIBLE);
        item.placeholderView.setVisibility(View.INVISIBLE);
        item.thumbnail.setEnabled(false);
        item.constraintRoot.setEnabled(false);
        item.contentLayout.setEnabled(false);
        item.shimmerLayout.stopShimmerAnimation();
        item.group.setVisibility(View.VISIBLE);
        setGroupUserInfo(item, false);
        item.videoPlayer.setVisibility(View.GONE);
        item.coverImage.setEnabled(false);
        item.contentLayout.setBackgroundResource(0);

        hideAllForReview(item);
    }

    /**
     * Loading state: progress and loading text visible, cover cleared, clicks disabled until
     * setAnchorInfo enables them.
     */
    private void showLoading(ShowVideoBinding item) {
        item.contentLayout.setEnabled(true);
        item.progressBar.setVisibility(View.VISIBLE);
        item.thumbnail.setEnabled(false);
        item.thumbnail.setVisibility(View.INVISIBLE);
        item.placeholderView.setVisibility(View.INVISIBLE);
        item.constraintRoot.setEnabled(false);
        item.shimmerLayout.stopShimmerAnimation();
        item.subtitleView.setText(R.string.show_loading);
        item.group.setVisibility(View.GONE);
        setGroupUserInfo(item, false);
        item.videoPlayer.setVisibility(View.GONE);
        item.coverImage.setImageDrawable(null);
        item.contentLayout.setBackgroundResource(0);

        hideAllForReview(item);
    }

    /**
     * Empty slot state with the no-user text and no progress bar. It does not clear the cover
     * image.
     */
    private void showNoUser(ShowVideoBinding item) {
        item.contentLayout.setEnabled(true);
        item.thumbnail.setEnabled(false);
        item.thumbnail.setVisibility(View.INVISIBLE);
        item.placeholderView.setVisibility(View.INVISIBLE);
        item.constraintRoot.setEnabled(false);

        item.shimmerLayout.stopShimmerAnimation();
        item.progressBar.setVisibility(View.GONE);
        item.subtitleView.setText(R.string.show_no_user);
        item.group.setVisibility(View.GONE);
        setGroupUserInfo(item, false);
        item.videoPlayer.setVisibility(View.GONE);
        item.contentLayout.setBackgroundResource(0);

        hideAllForReview(item);
    }

    /**
     * State after a slot finishes. VIP accounts keep a progress bar and shimmer with the switching
     * text while loadNext runs, and others see the left text.
     */
    private void showLeft(ShowVideoBinding item) {
        item.contentLayout.setEnabled(true);

        // 边播边切
        if (AccountUtils.getInstance().isVip()) {
            item.progressBar.setVisibility(View.VISIBLE);
            item.subtitleView.setText(R.string.show_switching);
            item.shimmerLayout.startShimmerAnimation();
        } else {
            item.progressBar.setVisibility(View.GONE);
            item.subtitleView.setText(R.string.show_left);
            item.shimmerLayout.stopShimmerAnimation();
        }

        item.thumbnail.setEnabled(false);
        item.thumbnail.setVisibility(View.INVISIBLE);
        item.placeholderView.setVisibility(View.INVISIBLE);
        item.constraintRoot.setEnabled(false);
        item.group.setVisibility(View.GONE);
        setGroupUserInfo(item, false);
        item.videoPlayer.setVisibility(View.GONE);
        item.coverImage.setImageDrawable(null);
        item.contentLayout.setBackgroundResource(0);

        hideAllForReview(item);
    }

    /**
     * With a vcard, this fills name, age and country and enables the thumbnail and card root, the
     * only click targets. Without one, it hides the info and leaves both disabled.
     */
    private void setAnchorInfo(VCProto.VCard vCard, ShowVideoBinding item) {
        if (vCard != null) {
            setGroupUserInfo(item, true);

            item.durationView.setText(vCard.nickName);

            // 按服务器时间计算年龄，失败时为0
            SessionManager sessionManager = SessionManager.getInstance();
            int age;
            try {
                UserProfile.Birthday birthday = UserProfile.Birthday.parseFormatedString(vCard.dateOfBirth);
                long now = System.currentTimeMillis();
                VCProto.MainInfoResponse mainInfo = sessionManager.mainInfoCache;
                // Uses the cached server time when mainInfoCache is present, otherwise the device
                // clock. A birthday that fails to parse lands in the catch with age 0.
                age = TimeFormatter.getAge(mainInfo != null ? mainInfo.serverTime : now, birthday);
            } catch (Exception e) {
                e.printStackTrace();
                age = 0;
            }
            // An age of zero or less leaves the title empty, because setGroupUserInfo cleared it,
            // and disabled.
            if (age > 0) {
                item.titleView.setEnabled(true);
                item.titleView.setText(String.valueOf(age));
            } else {
                item.titleView.setEnabled(false);
            }

            String replace = ConversationService.getCountryName(vCard.countryCode);
            item.countView.setText(replace);

            item.thumbnail.setEnabled(true);
            item.constraintRoot.setEnabled(true);

            item.shimmerLayout.startShimmerAnimation();
            item.contentLayout.setBackgroundResource(R.drawable.bg_corner16_show_shadow);
            item.thumbnail.setVisibility(View.VISIBLE);
            item.placeholderView.setVisibility(View.VISIBLE);
        } else {
            item.contentLayout.setBackgroundResource(0);
            setGroupUserInfo(item, false);

            item.thumbnail.setEnabled(false);
            item.constraintRoot.setEnabled(false);
            item.thumbnail.setVisibility(View.INVISIBLE);
            item.placeholderView.setVisibility(View.INVISIBLE);

            item.shimmerLayout.stopShimmerAnimation();
        }
    }

    /**
     * Always empties the three text views before toggling them. Callers that pass true must set
     * the texts afterwards.
     */
    private void setGroupUserInfo(ShowVideoBinding item, boolean visible) {
        item.countView.setEnabled(visible);
        item.countView.setText("");

        TextView durationView = item.durationView;
        durationView.setEnabled(visible);
        durationView.setText("");

        TextView titleView = item.titleView;
        titleView.setEnabled(visible);
        titleView.setText("");
        if (visible) {
            titleView.setBackgroundResource(R.drawable.shape_4_1a000000);
        } else {
            titleView.setBackgroundResource(0);
        }
    }

    /**
     * The anonymous listener captures position, so each slot's callbacks update only that slot's
     * results and finish path.
     */
    private void playVideo(int position, VCProto.MatchAnchorItem anchorItem) {
        String url = anchorItem.qcVideoUrl;
        PlayListener listener = new WindowPlayListener(this, position) {
            @Override
            public void onInfo(int what, int extra) {
            }

            @Override
            public void onFinish() {
                // Set before onPlayFinish so the state event records this play as "success".
                results[position] = true;
                onPlayFinish(position, "finish");
            }

            @Override
            public void onError(String what, String extra) {
                onPlayFinish(position, "error");
            }
        };
        // Resets this slot's timing and result before play starts, so stopVideo measures this play
        // and not a previous one.
        loadStarts[position] = System.currentTimeMillis();
        loadDurations[position] = 0;
        results[position] = false;

        // The slot's videoPlayer serves both as the view hidden on reload and as the player that
        // plays, snapshots and finishes.
        videos[position] = items[position].videoPlayer;
        players[position] = items[position].videoPlayer;
        players[position].play(url, listener);
    }

    /**
     * Moves item3 and item4 vertically by yOffset pixels. Negative values move them up.
     */
    public void translateBottomItems(int yOffset) {
        binding.item3.getRoot().setTranslationY(yOffset);
        binding.item4.getRoot().setTranslationY(yOffset);
    }

    public void setListener(WindowsListener listener) {
        this.listener = listener;
    }

    public interface WindowsListener {
    }

    /**
     * 快拍截图
     */
    public void snapshot(SnapshotCallback callback) {
        // The counter starts at four, one per slot. Each slot subtracts one either now or inside
        // its SnapshotBitmapCallback, and whoever reaches zero opens the report dialog.
        final int counter[] = new int[1];
        counter[0] = 4;
        final ArrayList<String> jids = new ArrayList<>();
        final ArrayList<Object> images = new ArrayList<>();

        // Sight mode has no running video, so each card's extra value is sent as its image right
        // away, without the counter.
        if (SessionManager.isSight()) {
            for (final ShowCard fruit : fruits) {
                if (fruit != null && fruit.anchor != null) {
                    final String jid = fruit.anchor.jid;
                    jids.add(jid);
                    images.add(fruit.extra);
                }
            }
            ((ShipActionHandler) callback).showReportDialog(jids, images);
            return;
        }

        for (int i = 0; i < COUNT; i++) {
            // Only slots with a started player and a card request a bitmap. The continue skips the
            // immediate decrement below, leaving it to the callback.
            if (players[i] != null && players[i].isStart()) {
                final ShowCard fruit = fruits[i];
                if (fruit != null) {
                    final String jid = fruits[i].anchor.jid;
                    players[i].getSnapshot(new SnapshotBitmapCallback(
                            jid, jids, images, counter, callback));
                    continue;
                }
            }

            // Slots with nothing to capture count down immediately. If no slot is playing, the
            // fourth decrement opens the dialog with empty lists.
            counter[0]--;
            if (counter[0] == 0) {
                ((ShipActionHandler) callback).showReportDialog(jids, images);
            }
        }
    }

    /**
     * Static, and refers to the view weakly, so queued messages do not keep a detached view in
     * memory.
     */
    public static final class TimerHandler extends Handler {
        public final WeakReference<WindowsView> viewRef;
        /**
         * Seconds played per slot. stopVideo reads it as the duration and then zeroes it.
         */
        public final int[] elapsedSeconds;

        public TimerHandler(WindowsView view) {
            viewRef = new WeakReference<>(view);
            elapsedSeconds = new int[COUNT];
        }

        @Override
        public void handleMessage(Message msg) {
            final int position = msg.what;
            // 不大于0表示不限制播放时长
            int timeout = AnchorLoader.pageSize;
            // AnchorLoader.pageSize serves as the limit in seconds. Example: a value of 30 ends
            // the slot on the thirtieth message with reason "timeout".
            if (timeout > 0) {
                // 当前位置的累加器自增
                elapsedSeconds[position]++;

                // Returning here skips the re-post, so this slot's counting stops after the
                // timeout.
                if (elapsedSeconds[position] >= timeout){
                    if (viewRef.get() != null) {
                        viewRef.get().onPlayFinish(position, "timeout");
                    }
                    return;
                }
            }

            // Re-posts the same slot one second later, so counting continues until a timeout or a
            // removeMessages call.
            sendEmptyMessageDelayed(position, 1000);
        }
    }

    /**
     * Clearing pendingPlayAll first keeps an animator ending later from restarting slots that were
     * just stopped.
     */
    private void stopAll() {
        pendingPlayAll = false;
        for (int pos = 0; pos < 4; pos++) {
            stopVideo(pos, "manual_finish");
        }
        // Done after the loop because stopVideo reads loadUrls for the event's url.
        Arrays.fill(loadUrls, null);
    }

    /**
     * 停止当前视频
     */
    private void stopVideo(int position, String reason) {
        // loadStarts is zeroed below once a stop is logged. A second stop for the same play, such
        // as a timeout after finish, returns here, so each play logs one state event.
        if (loadStarts[position] <= 0 || fruits[position] == null) {
            return;
        }

        // A recorded loading time is kept. Otherwise elapsed milliseconds are truncated to
        // seconds, so a start 12,500 ms ago gives 12.
        if (loadDurations[position] == 0) {
            loadDurations[position] = (int)((System.currentTimeMillis() - loadStarts[position]) / 1000L);
        }
        loadStarts[position] = 0;

        VCProto.MatchAnchorItem anchorItem = fruits[position].anchor;
        final String jid = anchorItem.jid;
        // The seconds counted by TimerHandler for this slot.
        long duration = timerHandler.elapsedSeconds[position];
        long loadDuration = loadDurations[position];
        boolean status = results[position];
        String liveId = anchorItem.liveId;
        String mediaUrl = loadUrls[position];

        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("star_jid", jid);
        params.put("duration", duration);
        params.put("loading_duration", loadDuration);
        params.put("result", status ? "success" : "failed");
        params.put("failed_reason", reason);
        params.put("live_id", liveId);
        params.put("type", TYPE_VIDEO);
        params.put("url", mediaUrl);
        AnalyticsEvents.logEvent(
                "event_show_card_state", params);

        // Zeroes the seconds and drops pending timer messages for this slot, so the next play
        // counts from zero.
        timerHandler.elapsedSeconds[position] = 0;
        timerHandler.removeMessages(position);

        // 停止
        if (players[position] != null) {
            players[position].finish();
        }
    }

    /**
     * 资源回收
     */
    public void release() {
        if (items != null) {
            for (ShowVideoBinding item : items) {
                item.videoPlayer.release();
            }
        }
    }

    /**
     * 快拍截图结果回调
     */
    public interface SnapshotCallback {
    }

    /**
     * Stops and blanks all slots, then runs a 700 ms shrink-and-fade that switches every card to
     * loading at its midpoint. playAll calls made meanwhile wait for the animation to end.
     */
    public void refresh() {
        stopAll();

        disableAllClick();
        for (int i = 0; i < 4; i++) {
            cancelGlideRequests(items[i]);

            // Hides the old video views so no stale frame shows during the animation.
            if (videos[i] != null) {
                videos[i].setVisibility(View.GONE);
            }
        }

        // 取消上一次的动画
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }

        // 更新动画
        valueAnimator = ValueAnimator.ofFloat(1f, .9f, 1f);
        // The scale goes 1 to 0.9 and back to 1. Old listeners were removed before cancel, so only
        // the new animator's end or cancel reaches stopAnimator.
        valueAnimator.setDuration(700)
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    // A field of this listener instance, so the loading switch happens at most
                    // once per refresh.
                    boolean started = false;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float value = (float) animation.getAnimatedValue();
                        final long playtime = animation.getCurrentPlayTime();
                        // Maps the 0.9 to 1 scale range onto alpha 0 to 1. For example, a value of
                        // 0.95 gives alpha 0.5, and 0.9 gives fully transparent cards.
                        final float alpha = 1 - (10 * (1 - value));

                        for (int i = 0; i < 4; i++) {
                            items[i].getRoot().setScaleX(value);
                            items[i].getRoot().setScaleY(value);
                            items[i].getRoot().setAlpha(alpha);
                        }

                        // At 350 ms the scale is near 0.9 and the cards are nearly transparent, so
                        // the swap to loading happens while they are hidden.
                        if (!started && playtime >= 350) {
                            started = true;
                            for (int i = 0; i < 4; i++) {
                                showLoading(items[i]);
                            }
                        }
                    }
                })
            ;

        // Both end and cancel lead to stopAnimator, so a deferred playAll also runs when the
        // animation is cut short.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                WindowsView.this.stopAnimator();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                WindowsView.this.stopAnimator();
            }
        });

        valueAnimator.start();
    }

    /**
     * pendingPlayAll is cleared before playing, so a second call from the other animator callback
     * does not play the slots again.
     */
    private void stopAnimator() {
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.removeAllListeners();

        if (pendingPlayAll) {
            pendingPlayAll = false;
            for (int pos = 0; pos < 4; pos++) {
                playOne(pos, "click");
            }
        }
    }

    /**
     * Logs eventId with the anchor jid, live id, media type and URL.
     */
    private void pushShowInfo(String eventId, String jid, String liveId, String type, String url) {
        EventParams params = EventParamsBuilder.create("star_jid", jid, "live_id", liveId);
        params.put("type", type);
        params.put("url", url);
        AnalyticsEvents.logEvent(eventId, params);
    }

    /**
     * Ignores any tap within one second of the last handled tap. Example: taps at 0 ms and 600 ms
     * handle only the first. Math.abs also blocks taps if the clock moves backwards by less than a
     * second.
     */
    private void clickAt(int position, boolean isCall) {
        // 节流限制
        if (Math.abs(System.currentTimeMillis() - lastActionTime) < clickInterval) {
            return;
        }
        // Recorded even when the slot is empty, so a tap on an empty card still starts the
        // one-second wait.
        lastActionTime = System.currentTimeMillis();

        // A null slot does nothing. Otherwise a thumbnail tap starts a call and a card tap opens
        // the detail page, each logging its own click event.
        ShowCard fruit = fruits[position];
        if (fruit != null) {
            VCProto.MatchAnchorItem anchor = fruit.anchor;
            if (isCall) {
                LiveActivity.startCall(this.getContext(), anchor.jid,
                        "show", null, "show", false, anchor.videoChatPrice);
                AnalyticsEvents.logEventWithParam("star_jid", anchor.jid, "event_show_call_click");
            } else {
                UserDetailActivity.startWithJid(this.getContext(), anchor.jid, "show", "show", anchor.videoChatPrice);
                AnalyticsEvents.logEventWithParam("star_jid", anchor.jid, "event_show_card_click");
            }
        }
    }


}
