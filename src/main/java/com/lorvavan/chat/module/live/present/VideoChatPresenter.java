/*
 * Drives a live video chat screen. It routes chat messages of the current thread into the view,
 * queues gift props and emoji stickers and animates them, runs a once-per-second call timer on a
 * main-looper Handler, applies beauty presets and logs send results to analytics. Incoming
 * messages enter handleIncomingMessage through onMessageReceived or MessageSubscriber.onNext,
 * while status changes go through onMessageUpdated or processGiftResult; both of those replace the
 * matching adapter item and refresh its row. Nearly every method casts the view to
 * AbstractVideoChatFragment, so the view must be one. In giftQueue and emojiQueue, playback reads
 * the head without removing it, and a newly offered item is played at once only when its queue was
 * empty beforehand.
 */
package com.lorvavan.chat.module.live.present;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import app.codec.ConversationService;
import app.databinding.FrameImageBinding;
import app.chat.message.ChatManager;
import app.chat.message.MessageCallback;
import app.chat.send.MessageMapper;
import app.chat.message.MessageUtils;
import animation.PropAnimationLoader;
import catalog.Material;
import prop.PropUtils;
import app.chat.model.BaseMessage;
import app.chat.model.SendStatus;
import app.chat.message2.FileMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.RelationMessage;
import app.chat.message2.StickerMessage;
import app.chat.message2.TextBaseMessage;
import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import com.lorvavan.chat.utility.TimeFormatter;
import app.session.AccountInfoListener;
import app.session.AccountUtils;
import app.session.SessionManager;
import app.chat.thread.ConversationItem;
import resource.ResourceEvent;
import resource.ResourceListener;
import resource.ResourceManager;
import app.prefs.ConfigPreferences;
import app.config3.AppConstants;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.lorvavan.chat.App;
import com.lorvavan.chat.model.BeautyInfo;
import com.lorvavan.chat.model.MaterialType;
import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.fragment.AbstractVideoChatFragment;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.live.fragment.QueueAnimationEndListener;
import com.lorvavan.chat.module.live.fragment.ReadyStateListener;
import com.lorvavan.chat.module.live.view.InputEventListener;
import com.lorvavan.chat.module.live.view.VideoChatInputView;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BeautyView;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.FirstCallHelper;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Driver of the communications between user and core business. */
@SuppressWarnings("ResultOfMethodCallIgnored")
public abstract class VideoChatPresenter
        implements MessageCallback,
                VideoChatInputView.TextRequestSendListener,
                BeautyView.GraduatedChangedListener,
                Handler.Callback,
                AccountInfoListener {

    private static final int MAX_PENDING_ITEMS = 30;
    /**
     * Message code handled by handleMessage; updateTimer posts it again every second, which keeps
     * the timer running.
     */
    private static final int TIMER_MSG_CODE = 1;

    /**
     * Filled by BeautyListObserver; applyBeauty and onGraduatedChanged index it by slider position
     * and treat out-of-range positions as no preset.
     */
    public final ArrayList<BeautyInfo> beautyList;
    /**
     * Bound to the main looper with this presenter as its callback, so timer messages reach
     * handleMessage on the UI thread.
     */
    public final Handler handler;
    public final FirstCallHelper helper;
    /**
     * Holds this chat's thread; current-thread checks, sticker sends and gift sends all use it.
     */
    public final ConversationItem account = new ConversationItem();

    public final ItemClickListener emojiClickListener = new EmojiClickListener();
    public final ResourceListener resourceListener = new PropEventListener();
    /**
     * Gift props waiting to animate. playNextProp reads the head with element, so the prop being
     * shown stays at the front.
     */
    public final ConcurrentLinkedQueue<VCProto.VPBProp> giftQueue = new ConcurrentLinkedQueue<>();
    /**
     * Emoji stickers waiting to animate; as with gifts, the item being shown stays at the head.
     */
    public final ConcurrentLinkedQueue<Material> emojiQueue = new ConcurrentLinkedQueue<>();
    public final Context context;
    public final InputEventListener view;
    /**
     * Maps a prop's download URL to the prop while its resource preloads, so PropEventListener can
     * queue the prop when a download event with that key arrives.
     */
    public final HashMap<String, VCProto.VPBProp> propCache = new HashMap<>();
    public final LinkedHashSet subscribers = new LinkedHashSet<>();
    public int maxItems = MAX_PENDING_ITEMS;
    public int pageSize = 100;
    /**
     * Cleared by BeautyListObserver.onFailure.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public boolean enabled = true;

    /**
     * elapsedRealtime value at call start; a value of zero or less makes updateTimer show an
     * elapsed time of zero.
     */
    public long startTime;
    /**
     * Used as the receiving jid in every analytics event this class logs.
     */
    public String targetJid;

    public VideoChatPresenter(FragmentActivity activity, InputEventListener input) {
        this.view = input;
        // Using the main looper means timer ticks run on the UI thread whatever thread builds the
        // presenter.
        this.handler = new Handler(Looper.getMainLooper(), VideoChatPresenter.this);

        this.context = activity;
        this.beautyList = new ArrayList<>();

        // Shows the current gems balance in the gift and recharge panels. The flag is false here,
        // while onChange passes true after a balance change.
        long coins = AccountUtils.getInstance().getGemsBalance();
        // This cast throws ClassCastException unless the input is a LiveVideoChatFragment.
        AbstractVideoChatFragment fragment = (LiveVideoChatFragment) input;
        fragment.binding.giftsView.updateCoins(coins, false);
        fragment.binding.rechargeView.updateCoins(coins, false);
        ListenerHub.getInstance().setState(257);

        helper = new FirstCallHelper();
    }

    @Override
    public final void onMessageReceived(co.weldania.core.dao.Thread thread, BaseMessage message) {
        handleIncomingMessage(message);
    }

    @Override
    public final void onMessageUpdated(BaseMessage message) {
        if (message == null) return;
        if (!ChatManager.getInstance().isCurrentThread(account.getThread())) return;

        if (message instanceof FileMessage) {
            FileMessage filemsg = (FileMessage) message;
            // A successful gift send requests fresh account info so the balance can update.
            if (filemsg.sendStatus == SendStatus.SendSuccess) {
                SessionManager.getInstance().requestAccountInfo(null);
            }

            // The source label is star_ask_for_gifts when the sent file's name equals the gift the
            // fragment asked for, and gift_button otherwise.
            String from =
                    TextUtils.equals(
                                    filemsg.name,
                                    ((AbstractVideoChatFragment) view).requestedGiftId)
                            ? "star_ask_for_gifts"
                            : "gift_button";
            AnalyticsEvents.logSendGiftResult(filemsg, targetJid, from);
        } else if (message instanceof MediaMessage) {
            reportGiftResult((MediaMessage) message);
        }

        AbstractVideoChatFragment fragment = (AbstractVideoChatFragment) view;
        // indexOf relies on BaseMessage equality. Messages not in the adapter are skipped, and a
        // found one is replaced and only its row is refreshed.
        int index = fragment.messageAdapter.items.indexOf(message);
        if (index >= 0) {
            fragment.messageAdapter.items.set(index, message);
            fragment.messageAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Fills the message's path and size from the prop catalog (title and gems price) before
     * logging. If no prop matches, the message's existing values are logged.
     */
    public final void reportGiftResult(MediaMessage msg) {
        VCProto.VPBProp prop = LiveHelper.findProp(msg.name);
        if (prop != null) {
            msg.path = prop.title;
            msg.size = prop.gemsPrice;
        }

        String toJid = targetJid;
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("gift_id", msg.name);
        params.put("gift_name", msg.path);
        params.put("price", String.valueOf(msg.size));
        // sendStatus must be set, since name() is called on it.
        params.put("result", msg.sendStatus.name());
        params.put("from_jid", SessionManager.getCurrentJid());
        params.put("to_jid", toJid);
        AnalyticsEvents.logEvent("event_star_send_gift_message_result", params);
    }

    /**
     * Shows elapsed call time and reschedules itself. For example, 65,000 ms elapsed is shown as
     * mm:ss, giving 01:05, and 3,725,000 ms is past one hour and is shown as H:mm:ss, giving
     * 1:02:05.
     */
    public final void updateTimer() {
        // Math.max keeps the display at zero if startTime lies ahead of the clock.
        long millis =
                startTime > 0 ? Math.max(0, SystemClock.elapsedRealtime() - startTime) : 0;
        String timeText =
                millis < TimeUnit.HOURS.toMillis(1)
                        ? TimeFormatter.format(millis, "mm:ss")
                        : TimeFormatter.format(millis, "H:mm:ss");
        ((AbstractVideoChatFragment) view).binding.timerText.setText(timeText);

        long delay = TimeUnit.SECONDS.toMillis(1);
        // Removing any pending tick before posting keeps only one tick scheduled, so extra calls
        // do not make the timer run faster.
        handler.removeMessages(TIMER_MSG_CODE);
        handler.sendEmptyMessageDelayed(TIMER_MSG_CODE, delay);
    }

    /**
     * Animates the emoji at the head of emojiQueue and returns true only when an animation was
     * started. An empty queue, or available being false, leaves everything as it is.
     */
    public final boolean playNextEmoji(boolean available) {
        if (emojiQueue.isEmpty()) return false;

        boolean started = false;
        if (available) {
            Material item = emojiQueue.element();
            AbstractVideoChatFragment fragment = (AbstractVideoChatFragment) view;
            if (item != null) {
                // The animation view is inflated once into giftContainer and reused for later
                // emojis.
                if (fragment.emojiAnimBinding == null) {
                    fragment.emojiAnimBinding =
                            (FrameImageBinding)
                                    DataBindingUtil.inflate(
                                            fragment.getLayoutInflater(),
                                            R.layout.view_image_view,
                                            fragment.binding.giftContainer,
                                            true);
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams)
                                    fragment.emojiAnimBinding.frameLayout.getLayoutParams();
                    layoutParams.height =
                            fragment.getResources()
                                    .getDimensionPixelSize(R.dimen.video_emoji_animator_icon_size);
                    layoutParams.width =
                            fragment.getResources()
                                    .getDimensionPixelSize(R.dimen.video_emoji_animator_icon_size);
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    int height =
                            fragment.binding.emojisView.binding
                                    .rootLayout.getHeight();
                    // The bottom margin equals the emoji panel's height so the icon appears above
                    // the panel. 224dp is used when the panel has not been laid out yet and
                    // reports height 0.
                    layoutParams.bottomMargin =
                            height == 0 ? DeviceUtils.dpToPx(App.instance, 224) : height;
                    fragment.emojiAnimBinding.frameLayout.setLayoutParams(layoutParams);
                    // The tag marks this view so the check below can tell it is already the
                    // container's first child.
                    fragment.emojiAnimBinding.frameLayout.setTag(AppConstants.ONE);
                }

                Object tag;
                if (fragment.binding.giftContainer.getChildCount() > 0) {
                    tag = fragment.binding.giftContainer.getChildAt(0).getTag();
                } else {
                    tag = null;
                }
                // Attach the animation view only if it is not already shown
                if (!(tag instanceof Integer && tag == AppConstants.ONE)) {
                    // Any other view in the container is removed before the emoji view is
                    // attached.
                    fragment.binding.giftContainer.removeAllViews();
                    fragment.binding.giftContainer.addView(
                            fragment.emojiAnimBinding.getRoot());
                }
                fragment.binding.giftContainer.setVisibility(View.VISIBLE);
                UIHelper.loadUrlOrPathImage(
                        fragment.emojiAnimBinding.imageView,
                        item.material.thumbUrl,
                        item.localPath,
                        R.drawable.ic_emoji_default);

                View root = fragment.emojiAnimBinding.getRoot();
                QueueAnimationEndListener endListener = new QueueAnimationEndListener(fragment);
                AnimatorSet set = new AnimatorSet();
                // The icon starts a third of the screen height below its resting place, so a 1920
                // px screen gives an offset of 640 px.
                float offset = DeviceUtils.getScreenHeight() / 3;
                root.setTranslationY(offset);
                root.setScaleX(0.0F);
                root.setScaleY(0.0F);
                // Show phase: after 100 ms, the icon scales from 0 to 1, rises by the offset and
                // fades in over 480 ms with an overshoot.
                ObjectAnimator showAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(
                                root,
                                PropertyValuesHolder.ofKeyframe(
                                        View.SCALE_X,
                                        Keyframe.ofFloat(0.0F, 0.0F),
                                        Keyframe.ofFloat(1.0F, 1.0F)),
                                PropertyValuesHolder.ofKeyframe(
                                        View.SCALE_Y,
                                        Keyframe.ofFloat(0.0F, 0.0F),
                                        Keyframe.ofFloat(1.0F, 1.0F)),
                                PropertyValuesHolder.ofKeyframe(
                                        View.TRANSLATION_Y,
                                        Keyframe.ofFloat(0.0F, offset),
                                        Keyframe.ofFloat(1.0F, 0.0F)),
                                PropertyValuesHolder.ofKeyframe(
                                        View.ALPHA,
                                        Keyframe.ofFloat(0.0F, 0.0F),
                                        Keyframe.ofFloat(1.0F, 1.0F)));
                showAnimator.setDuration(480L);
                showAnimator.setInterpolator(new OvershootInterpolator());
                showAnimator.setStartDelay(100L);
                // Hide phase: after a 1000 ms pause, the icon shrinks, moves up by the offset and
                // fades out over 600 ms. Played in sequence, one emoji takes about 2180 ms.
                ObjectAnimator hideAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(
                                root,
                                PropertyValuesHolder.ofKeyframe(
                                        View.SCALE_X,
                                        Keyframe.ofFloat(0.0F, 1.0F),
                                        Keyframe.ofFloat(1.0F, 0.0F)),
                                PropertyValuesHolder.ofKeyframe(
                                        View.SCALE_Y,
                                        Keyframe.ofFloat(0.0F, 1.0F),
                                        Keyframe.ofFloat(1.0F, 0.0F)),
                                PropertyValuesHolder.ofKeyframe(
                                        View.TRANSLATION_Y,
                                        Keyframe.ofFloat(0.0F, 0.0F),
                                        Keyframe.ofFloat(1.0F, -offset)),
                                PropertyValuesHolder.ofKeyframe(
                                        View.ALPHA,
                                        Keyframe.ofFloat(0.0F, 1.0F),
                                        Keyframe.ofFloat(1.0F, 0.0F)));
                hideAnimator.setStartDelay(1000L);
                hideAnimator.setDuration(600L);
                hideAnimator.setInterpolator(new AnticipateOvershootInterpolator(3.0F));
                set.playSequentially(showAnimator, hideAnimator);
                // The fragment's QueueAnimationEndListener is notified only when the whole
                // sequence has ended.
                set.addListener(endListener);
                set.start();
                started = true;
            }
        }
        return started;
    }

    /**
     * Logs the emoji send and then sends the emoji as a sticker in this chat's thread.
     */
    private final class EmojiClickListener implements ItemClickListener {
        @Override
        public void onItemClick(Object item) {
            Material emoji = (Material) item;
            String toJid = targetJid;
            String emojiName = emoji.material.name;
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("target_jid", toJid);
            params.put("emoji_name", emojiName);
            AnalyticsEvents.logEvent("event_send_emoji", params);

            VCProto.Material material = emoji.material;
            Observable source =
                    ConversationService.threadHandler()
                            .sendMessageWithSticker(
                                    material.thumbUrl,
                                    material.id,
                                    material.name,
                                    account.getThread(),
                                    null,
                                    101);
            // No label is given, so the send status goes through onMessageUpdated.
            source.map(new MessageMapper()).subscribe(new MessageSubscriber());
        }
    }

    /**
     * Sends a gift in this chat's thread. Because cpSource is passed as the subscriber label, the
     * send result goes through processGiftResult with that source.
     */
    public final void sendProp(
            VCProto.VPBProp prop, String chatModel, String source, String cpSource) {
        ChatManager.getInstance()
                .getSourceFactory()
                .sendGiftMessage(account, prop, false, -1L, source, chatModel, 101)
                .subscribe(new MessageSubscriber(cpSource));
    }

    /**
     * Loads the animation of the prop at the head of giftQueue and returns true once loading has
     * started. It returns false when available is false or the queue is empty.
     */
    public final boolean playNextProp(boolean available) {
        boolean started = false;
        if (!available) return false;

        if (giftQueue.isEmpty()) return false;

        try {
            File resource = PropUtils.toAnimationResource(giftQueue.element());
            AbstractVideoChatFragment fragment = (AbstractVideoChatFragment) view;
            // If the activity is no longer alive, nothing is loaded, false is returned and the
            // prop stays queued.
            if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                FragmentActivity activity = fragment.getActivity();
                new PropAnimationLoader(activity)
                        .load(resource, new ReadyStateListener(fragment))
                        .subscribe(drawable -> fragment.binding.iconMore.setImageDrawable(drawable), new ErrorConsumer());
                started = true;
            }
            return started;
        } catch (Exception e) {
            e.printStackTrace();
            giftQueue.poll();
            return playNextProp(true);
        }
    }

    /**
     * Returns true only for a position inside beautyList, whether or not a capture session exists.
     * The filter_index event is logged for every call, including invalid positions.
     */
    public final boolean applyBeauty(int position) {
        BeautyInfo mBeauty =
                beautyList != null && position >= 0 && position < beautyList.size()
                        ? beautyList.get(position)
                        : null;
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("filter_index", position);
        AnalyticsEvents.logEvent("event_use_filter", params);
        LiveCameraManager instance = LiveCameraManager.INSTANCE;
        if (instance.capturerSession != null && mBeauty != null) {
            mBeauty.getCheek();
            mBeauty.getChin();
            mBeauty.getDermabrasion();
            mBeauty.getEye();
            mBeauty.getRosy();
            mBeauty.getWhite();
            String materialUrl = mBeauty.getFilterMaterial().downloadUrl;
        }

        return mBeauty != null;
    }

    public final void handleIncomingMessage(BaseMessage message) {
        ChatManager manager = ChatManager.getInstance();
        boolean current;
        // The current-thread check runs while holding the ChatManager lock. A null message or a
        // missing inner message counts as not current and is dropped.
        synchronized (manager) {
            if (message != null && message.getMessage() != null) {
                current = manager.isCurrentThread(message.getMessage().getThread());
            } else {
                current = false;
            }
        }
        if (!current) return;

        // Relation messages are neither shown nor saved.
        if (message instanceof RelationMessage) return;

        if (message instanceof TextBaseMessage) {
            TextBaseMessage textMessage = (TextBaseMessage) message;
            view.onEvent(textMessage);
        } else if (message instanceof FileMessage) {
            FileMessage fileMessage = (FileMessage) message;

            // The view gets the copy filled with prop details, while the prop lookup uses the
            // original file name.
            FileMessage readyMessage = LiveHelper.fillPropDetails(fileMessage);
            view.onEvent(readyMessage);

            VCProto.VPBProp prop = LiveHelper.findProp(fileMessage.name);
            if (prop != null && !TextUtils.isEmpty(prop.id)) {
                // If the prop's resource is not ready, its URL is cached and preloaded, and
                // PropEventListener queues the prop when the download finishes. A prop with an
                // empty URL is never queued.
                if (!PropUtils.isResourceReady(prop)) {
                    String url = PropUtils.getPropUrl(prop);
                    if (!TextUtils.isEmpty(url)) {
                        propCache.put(url, prop);
                        ResourceManager.getInstance().preload(url);
                    }
                } else if (!TextUtils.isEmpty(PropUtils.getPropUrl(prop))) {
                    // The new prop plays immediately only if nothing was queued before it.
                    boolean enableEmpty = giftQueue.isEmpty();
                    giftQueue.offer(prop);

                    playNextProp(enableEmpty);
                }
            }
        } else if (message instanceof StickerMessage) {
            StickerMessage stickerMessage = (StickerMessage) message;
            view.onEvent(stickerMessage);

            // Rebuilds a material from the sticker's fields so the sticker can use the emoji
            // animation queue.
            VCProto.Material material = new VCProto.Material();
            material.name = stickerMessage.url;
            material.id = stickerMessage.packId;
            material.thumbUrl = stickerMessage.stickerId;

            Material.Builder builder = new Material.Builder();
            builder.type = 2;
            builder.material = material;
            // Finds the emoji with the same id in the EMOJI categories and builds its local image
            // as packagePath/name.png. For example, package path /pkg and name smile give
            // /pkg/smile.png.
            ArrayList categories = LiveHelper.getMaterialCategories(MaterialType.EMOJI);
            String img = null;
            if (!categories.isEmpty()) {
                search:
                for (VCProto.MaterialCategory category :
                        (ArrayList<VCProto.MaterialCategory>) categories) {
                    for (VCProto.Material emoji : category.materials) {
                        if (TextUtils.equals(emoji.id, material.id)) {
                            String packagePath =
                                    ResourceManager.getInstance()
                                            .getPackagePath(category.packageUrl);
                            String title = material.name;
                            if (!TextUtils.isEmpty(packagePath) && !TextUtils.isEmpty(title)) {
                                img = new File(packagePath, title).getPath() + ".png";
                            }
                            // The first matching id ends both loops, even when no local path could
                            // be built, which leaves img null.
                            break search;
                        }
                    }
                }
            }
            Material item = new Material(builder);
            item.localPath = img;
            boolean emptyQueue = emojiQueue.isEmpty();
            emojiQueue.offer(item);
            playNextEmoji(emptyQueue);
        } else if (message instanceof MediaMessage) {
            MediaMessage mediaMessage = (MediaMessage) message;
            view.onEvent(mediaMessage);
        } else {
            return;
        }

        // Only shown messages reach this point; they are marked read when possible and then saved.
        if (message.getMessage() != null) {
            message.getMessage().setIsRead(Boolean.TRUE);
        }
        MessageUtils.saveMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case TIMER_MSG_CODE:
                updateTimer();
                return true;
        }
        return false;
    }

    @Override
    public final void onChange(VCProto.AccountInfo t) {
        // A null account info is ignored; otherwise the panels show the new balance with the flag
        // set to true.
        if (t != null) {
            long mCoins = AccountUtils.getInstance().getGemsBalance();
            AbstractVideoChatFragment fragment = (LiveVideoChatFragment) view;
            fragment.binding.giftsView.updateCoins(mCoins, true);
            fragment.binding.rechargeView.updateCoins(mCoins, true);
            ListenerHub.getInstance().setState(257);
        }
    }

    @Override
    public final void onGraduatedChanged(int position) {
        // The index is saved only when applyBeauty accepts the position; BeautyListObserver
        // reapplies this saved index after the next list load.
        if (applyBeauty(position)) {
            ConfigPreferences.getInstance().saveInt(position, "selected_beauty_index");
            BeautyInfo info =
                    beautyList != null && position >= 0 && position < beautyList.size()
                            ? beautyList.get(position)
                            : null;
            if (info != null) {
                AnalyticsEvents.logEventWithParam("type", info.getName(), "event_video_use_beauty");
            }
        }
    }

    @Override
    public final void onMessageDeleted(BaseMessage message) {}

    /**
     * Queues a preloaded prop when a download event's key matches a URL in propCache. The prop
     * must still have a non-empty URL.
     */
    private final class PropEventListener implements ResourceListener {

        @Override
        public void onDownloaded(ResourceEvent event) {
            String key = event.key;
            if (propCache.containsKey(key)) {
                VCProto.VPBProp prop = propCache.get(key);
                if (prop == null) return;

                String url = PropUtils.getPropUrl(prop);
                if (TextUtils.isEmpty(url)) return;

                // Trigger animation
                boolean empty = giftQueue.isEmpty();
                giftQueue.offer(prop);
                playNextProp(empty);
            }
        }
    }

    /**
     * Observes a send. onNext records the latest message, and onComplete or onError apply success
     * or failure to that message. Without any onNext, terminal events do nothing.
     */
    public final class MessageSubscriber implements Observer<Object> {

        public BaseMessage message;
        public String label;

        public MessageSubscriber() {}

        /**
         * A non-empty label routes status changes to processGiftResult instead of
         * onMessageUpdated.
         */
        public MessageSubscriber(String label) {
            this.label = label;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {}

        @Override
        public final void onComplete() {
            onSendStatus(SendStatus.SendSuccess);
        }

        @Override
        public final void onError(Throwable e) {
            onSendStatus(SendStatus.SendFailed);
        }

        public final void onSendStatus(SendStatus status) {
            if (message == null) return;
            message.sendStatus = status;
            if (TextUtils.isEmpty(label)) {
                onMessageUpdated(message);
            } else {
                // Report the result with the given gift source
                processGiftResult(VideoChatPresenter.this, message, label);
            }
        }

        @Override
        public final void onNext(Object object) {
            BaseMessage message = (BaseMessage) object;
            BaseMessage acquired = null;
            // Linear search of the adapter items by message id.
            for (int i = 0;
                    i < ((AbstractVideoChatFragment) view).messageAdapter.items.size();
                    i++) {
                BaseMessage a =
                        (BaseMessage)
                                ((AbstractVideoChatFragment) view).messageAdapter.items.get(i);
                if (TextUtils.equals(a.getMessageId(), message.getMessageId())) {
                    acquired = a;
                    break;
                }
            }

            // A message not shown yet is handled as new, otherwise only its status is updated
            if (acquired == null) {
                handleIncomingMessage(message);
            } else {
                onSendStatus(message.sendStatus);
            }

            // The message is stored after handling so that the later onComplete or onError apply
            // their status to it.
            this.message = message;
        }
    }

    /**
     * Does the same work as onMessageUpdated but logs the caller's source label. Returns false for
     * a null message or when this chat's thread is not current, and true otherwise.
     */
    private static boolean processGiftResult(
            VideoChatPresenter presenter, BaseMessage message, String source) {
        if (message == null) return false;
        if (!ChatManager.getInstance().isCurrentThread(presenter.account.getThread())) {
            return false;
        }

        if (message instanceof FileMessage) {
            FileMessage filemsg = (FileMessage) message;
            if (filemsg.sendStatus == SendStatus.SendSuccess) {
                SessionManager.getInstance().requestAccountInfo(null);
            }
            AnalyticsEvents.logSendGiftResult(filemsg, presenter.targetJid, source);
        } else if (message instanceof MediaMessage) {
            presenter.reportGiftResult((MediaMessage) message);
        }

        AbstractVideoChatFragment fragment = (AbstractVideoChatFragment) presenter.view;
        int index = fragment.messageAdapter.items.indexOf(message);
        if (index >= 0) {
            fragment.messageAdapter.items.set(index, message);
            fragment.messageAdapter.notifyItemChanged(index);
        }
        return true;
    }
}
