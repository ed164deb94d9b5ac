package com.lorvavan.chat.module.match;

import app.databinding.ButtonLayoutBinding2;
import app.databinding.MatchCardBinding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.session.AccountUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.chat.footer.DismissListener;
import com.lorvavan.chat.module.dialog.MatchDialogHolder;
import com.lorvavan.chat.module.dialog.PermissionDialog;
import com.lorvavan.chat.module.dialog.RatingPromptManager;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.module.match.cover.CoverListener;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BackPressedListener;
import com.lorvavan.chat.ui.widgets.BaseDialog;
import com.lorvavan.chat.ui.widgets.CameraPermissionDialog;
import com.lorvavan.chat.ui.widgets.DismissAfterClickListener;
import com.lorvavan.chat.ui.widgets.DislikeCountDownView;
import com.lorvavan.chat.ui.widgets.LikeDialog;
import com.lorvavan.chat.ui.widgets.MatchDismissAfterClickListener;
import com.lorvavan.chat.ui.widgets.RoundFrameLayout;
import com.lorvavan.chat.ui.widgets.camera.CameraView;
import com.lorvavan.chat.ui.widgets.camera.base.AspectRatio;
import com.lorvavan.chat.ui.widgets.newcard.CardPanelLayout;
import com.lorvavan.chat.ui.widgets.rangeseekbar.DensityUtils;
import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.PermissionUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import app.session.AccountInfoListener;
import app.session.SessionManager;
import app.analytics.AnalyticsEvents;
import app.prefs.ConfigPreferences;
import app.ui.dismiss.DialogDismissListener;
import ui.base.BaseBindingFragment;
import permission.PermissionHelper;
import match.MatchAnchorRepository;
import match.MatchCountRepository;
import match.RemainingSwipeRepository;
import resource.Resource;
import billing2.LanveBexFragment;
import app.analytics.params.EventParams;
import app.analytics.params.EventParamsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Besides its view work, the fragment is the Handler callback for its own timed messages, the
 * PermissionHelper callback for runtime permission results, and a session account listener,
 * registered in initView and removed in onDestroy, so that VIP changes toggle the background
 * layout.
 */
public class MatchCardFragment extends BaseBindingFragment<MatchCardBinding2> implements Handler.Callback,
        PermissionHelper.PermissionCallback, DislikeCountDownView.CountDownListener, BackPressedListener,
        AccountInfoListener {
    /**
     * Built in initView on the main looper with this fragment as its callback, so every delayed
     * step runs on the UI thread through handleMessage. It is null until initView runs, which is
     * why several methods check it first.
     */
    public Handler handler;
    public MatchCardAdapter cardAdapter;
    public PermissionDialog permissionDialog;
    public LikeDialog matchLikeDialog;
    /**
     * Jids swiped in this fragment instance. A jid already in this list does not spend another
     * free swipe, is logged with is_valid false, and makes showLikeDialog send 2 instead of 1 as
     * the like argument.
     */
    public ArrayList swipedJids;
    /**
     * Screen state shared by all the card logic. It is created and set to NORMAL in initView, so
     * code that may run earlier checks it for null.
     */
    public MutableLiveData<MatchState> matchState;
    /**
     * Created lazily by addCameraView and inserted at index 0 of binding.root so that it draws
     * beneath the cards. stopCamera detaches it, and onDestroy drops it after removing
     * cameraCallback.
     */
    public CameraView cameraView;

    /**
     * Wall-clock time of the last requestMatchResults call. handleMatchResult measures from it to
     * keep the loading screen up for at least 6 seconds.
     */
    public long lastRequestTime = 0L;
    /**
     * True once this fragment has subscribed handleMatchResult to MatchAnchorRepository. While an
     * observer is active, requestMatchResults then only triggers a reload instead of subscribing
     * again. onDestroy resets it.
     */
    public boolean observingResult = false;
    /**
     * Set when a swipe gesture starts; onCardSwiped logs the elapsed time in whole seconds.
     */
    public long swipeStartTime = 0L;
    /**
     * Set once the camera permission overlay has been shown. After that, showMatchResult always
     * takes the cover fade path, so the overlay appears at most once per fragment instance.
     */
    public boolean permissionDialogShown = false;
    /**
     * Mirrors cameraCallback: true while the camera reports itself opened, and false after it
     * closes.
     */
    public final AtomicBoolean cameraHidden = new AtomicBoolean(false);

    /**
     * Set when a match call is launched from the like dialog. The next onResume in MATCH_RESULT
     * clears it and swipes the current card out instead of resuming it.
     */
    public boolean swipeOutPending = false;
    /**
     * Set by onActivityResult for request code 1. The next onResume that has a card skips resuming
     * the countdown and re-showing the top card, then clears the flag.
     */
    public boolean returnedFromPermission = false;
    /**
     * Null until the first swipe start creates it together with secondDismissListener. It is
     * passed to RatingPromptManager.maybeShowRating after swipes and cleared in onDestroy.
     */
    public DialogInterface.OnDismissListener dismissListener = null;
    /**
     * Called with a null dialog by the like dialog's relation callback before that dialog is
     * dismissed.
     */
    public DialogInterface.OnDismissListener secondDismissListener = null;

    public static final int UNUSED_INDEX = 0;
    /**
     * Message.what ids for handler, which handleMessage switches on. cancelPendingMessages removes
     * every one except ID_START_CAMERA, together with id 6000.
     */
    private static final int ID_SHOW_CARDS = 10004;
    private static final int ID_CHECK_RESULT = 10007;
    private static final int ID_SHOW_RESULT = 10003;
    private static final int ID_START_CAMERA = 10006;
    private static final int ID_LOADING_TIMEOUT = 10008;

    /**
     * Installed as cardAdapter.callback in initView so that card views can call back into this
     * fragment.
     */
    public final AdapterListener adapterListener = new AdapterListener(this);

    /** The cover's listener: it lets the cover start a match load on this fragment. */
    public static final class MatchCoverListener implements CoverListener {
        public final MatchCardFragment fragment;

        public MatchCoverListener(MatchCardFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The adapter's callback: it lets the card views reach this fragment. */
    public static final class AdapterListener implements MatchCardAdapter.MatchCardCallback {
        public final MatchCardFragment fragment;

        public AdapterListener(MatchCardFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Free swipes remain while the stored count is positive; AccountUtils.isVip() also allows swiping.
     */
    public static boolean canSwipeFree() {
        // The count is read fresh on each call, so a decrement in onCardSwiped applies to the next
        // check. With a count of 1, a non-VIP user can swipe; once that swipe saves 0, this
        // returns false.
        return ConfigPreferences.getInstance().readLong("match_free_swipe_count") > 0L
                || AccountUtils.isVip();
    }

    /**
     * Returns the cached match result, or null if it was not loaded successfully.
     */
    public static List<VCProto.MatchAnchorItem> getMatchResultList() {
        // Only a SUCCESS value counts. A null, loading or error value gives null, which callers
        // pass straight to cardAdapter.addItems.
        Resource<List<VCProto.MatchAnchorItem>> cache = MatchAnchorRepository.getInstance().getValue();
        if (cache != null && cache.status == Resource.Status.SUCCESS) {
            return cache.data;
        }
        return null;
    }

    /**
     * Posts ID_LOADING_TIMEOUT 2.5 s later only under these conditions: the host is HomeActivity,
     * its current tab is 256, all permissions checked by PermissionUtils are granted, and the
     * cover is still visible. In any other case it posts nothing. Called from onStart.
     */
    public final void scheduleLoadingTimeout() {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity hostActivity = (HomeActivity) getActivity();
            boolean inOtherTab = hostActivity.tabNavigator.currentTab != 256;
            if (inOtherTab) {
                return;
            }
            if (PermissionUtils.checkAllPermissions(getActivity())
                    && binding.coverLayout.getVisibility() == View.VISIBLE) {
                handler.sendMessageDelayed(handler.obtainMessage(ID_LOADING_TIMEOUT), 2500L);
            }
        }
    }

    /**
     * Only a denied camera permission is handled. It shows a CameraPermissionDialog with
     * RetryClickListener on the left text and SettingsClickListener on the main button, each
     * wrapped together with the dialog in a dismiss-after-click listener, and logs the denial.
     */
    @Override
    public final void onPermissionDenied(List perms) {
        if (perms.contains("android.permission.CAMERA")) {
            CameraPermissionDialog dialog = new CameraPermissionDialog(getActivity());
            SettingsClickListener settingsClickListener = new SettingsClickListener(this);
            RetryClickListener retryClickListener = new RetryClickListener(this);
            AnalyticsEvents.logEventWithDefaults("event_me_work_info_show");
            ((ButtonLayoutBinding2) dialog.contentBinding).buttonLeftText.setOnClickListener(new DismissAfterClickListener(dialog, retryClickListener));
            ((ButtonLayoutBinding2) dialog.contentBinding).buttonView.setOnClickListener(
                    new MatchDismissAfterClickListener(dialog, settingsClickListener));
            dialog.show();
            AnalyticsEvents.logHomePagePermissionResult(false);
        }
    }

    /**
     * A granted camera permission removes the overlay added by showMatchResult and logs the grant;
     * other permissions are ignored.
     */
    @Override
    public final void onPermissionsGranted(ArrayList perms) {
        if (perms.contains("android.permission.CAMERA")) {
            dismissPermissionDialog();
            AnalyticsEvents.logHomePagePermissionResult(true);
        }
    }

    /**
     * Creates the shared state that the other methods' null checks guard for, then wires the
     * panel, adapter, cover and listeners.
     */
    @Override
    public final void initView() {
        handler = new Handler(Looper.getMainLooper(), this);
        matchState = new MutableLiveData<>();
        matchState.setValue(MatchState.NORMAL);
        binding.setViewModel(this);

        observingResult = false;
        swipedJids = new ArrayList<>();
        // The stroke style takes 1 dp and 6 dp, converted to pixels for the current display
        // density.
        binding.strokeView.setStyle(DensityUtils.dp2px(App.instance, 1.0F), DensityUtils.dp2px(App.instance, 6.0F));
        // The panel reports swipes to cardSwitchListener, and the adapter reports card events
        // through adapterListener.
        binding.panel.setCardSwitchListener(cardSwitchListener);
        cardAdapter = new MatchCardAdapter(getActivity());
        binding.panel.setAdapter(cardAdapter);
        cardAdapter.callback = adapterListener;

        // A tap on the info text opens the top card's detail, as a tap on the card does.
        UIHelper.setOnClickListener(binding.infoText, v -> {
            VCProto.MatchAnchorItem topItem = getTopMatchItem();
            if (topItem != null) {
                new CardClickListener(cardAdapter, topItem).onClick(v);
            }
        });

        // Lazily creates the shared repository
        if (RemainingSwipeRepository.instance == null) {
            synchronized (RemainingSwipeRepository.class) {
                if (RemainingSwipeRepository.instance == null) {
                    RemainingSwipeRepository.instance = new RemainingSwipeRepository();
                }
            }
        }
        // Clearing the value before observing means the first value SwipeCountObserver receives is
        // null rather than a count left over from an earlier screen.
        RemainingSwipeRepository.instance.setValue(null);
        RemainingSwipeRepository.getInstance().observe(this, new SwipeCountObserver());
        AnalyticsEvents.logEventWithDefaults("event_home_page_show");
        binding.coverLayout.setCoverListener(new MatchCoverListener(this));
        // Balanced by removeAccountListener in onDestroy; onChange then receives account updates.
        SessionManager.getInstance().addAccountListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.discover_layout;
    }

    /**
     * Every message returns true, so the handler treats it as consumed. Nothing runs once the
     * activity is gone or finishing.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        }
        switch (msg.what) {
            case ID_SHOW_RESULT:
                // Skips the step when the fragment is no longer attached to a host or fragment
                // manager.
                if (getHost() == null || getFragmentManager() == null) {
                    return true;
                }
                // Result step: it marks MATCH_RESULT_SHOW, fills the adapter from the cached list,
                // shows the cover's success state, and schedules ID_SHOW_CARDS 1.5 s later, which
                // calls showMatchResult.
                matchState.setValue(MatchState.MATCH_RESULT_SHOW);

                handler.sendMessageDelayed(handler.obtainMessage(ID_SHOW_CARDS), 1500L);
                AnalyticsEvents.logEventWithDefaults("event_home_page_loading_show");

                cardAdapter.addItems(getMatchResultList());
                binding.coverLayout.showSuccess();
                break;

            case ID_SHOW_CARDS:
                showMatchResult();
                break;

            case ID_START_CAMERA:
                boolean cameraGranted = PermissionHelper.hasPermission(
                        App.instance, "android.permission.CAMERA");
                // Runs only while cards are shown and the activity is alive. The permission is
                // checked again through ContextCompat just before use.
                if (cameraGranted && matchState.getValue() == MatchState.MATCH_RESULT
                        && getActivity() != null && !getActivity().isFinishing()) {
                    boolean hasCameraPermission = ContextCompat.checkSelfPermission(
                            getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                    try {
                        if (hasCameraPermission) {
                            // A camera view that is attached and already open is left as is, so
                            // the 1.5 s and 2 s start messages posted from different paths do not
                            // restart it. Start failures are swallowed.
                            if (cameraView == null
                                    || cameraView.getParent() == null
                                    || !cameraView.isCameraOpened()) {
                                addCameraView();
                                cameraView.start();
                                cameraView.isCameraOpened();
                            }
                        }
                    } catch (Exception | Error e) {
                        // Camera start failures are ignored.
                    }
                }
                break;

            case ID_CHECK_RESULT:
                // The 20 s check from requestMatchResults ends here when no result cancelled it. A
                // synthetic ERROR resource goes through the normal error path, which shows the
                // empty cover if the cover is still visible.
                Resource<List<VCProto.MatchAnchorItem>> fakeResource = Resource.error(null, "data request time out");
                handleMatchResult(fakeResource);
                break;
        }
        return true;
    }

    public final void dismissPermissionDialog() {
        // The overlay counts as showing only while its root view has a parent, that is, while it
        // is attached to the decor view; otherwise nothing is dismissed.
        MatchDialogHolder dialogHolder = permissionDialog;
        if (dialogHolder != null) {
            ViewDataBinding dialogBinding = dialogHolder.binding;
            if (dialogBinding != null && dialogBinding.getRoot().getParent() != null) {
                permissionDialog.dismiss();
            }
        }
    }

    /**
     * Used for request code 1 with result 2. It does nothing when there is no top match item.
     */
    public final void swipeOutTopCard() {
        if (getTopMatchItem() != null) {
            binding.panel.swipeOut(0);
        }
    }

    public final VCProto.MatchAnchorItem getTopMatchItem() {
        // Returns null once onDestroy has dropped cardAdapter, while the activity is finishing, or
        // when the panel's top index holds something other than a MatchAnchorItem.
        if (cardAdapter == null
                || getActivity() == null
                || getActivity().isFinishing()) {
            return null;
        }

        int topIndex = binding.panel.getTopDataIndex();
        Object topMatchData = cardAdapter.getItem(topIndex);
        if (topMatchData instanceof VCProto.MatchAnchorItem) {
            return (VCProto.MatchAnchorItem) topMatchData;
        }
        return null;
    }

    public final void showCardsAnimated() {
        // Guards against the cover fade-out listener calling in after the fragment has lost its
        // context or binding.
        if (getContext() == null || binding == null) {
            return;
        }
        // Reveals the card area. The info text and cards fade from 0 to 1 over 300 ms, the VIP
        // background follows AccountUtils.isVip(), a camera start is queued 2 s out, and the top
        // card is set up as new.
        binding.cardLayout.setAlpha(0);
        binding.infoText.setAlpha(0);
        binding.infoText.setVisibility(View.VISIBLE);
        binding.cardLayout.setVisibility(View.VISIBLE);
        binding.infoText.animate().alpha(1).setDuration(300).start();
        binding.cardLayout.animate().alpha(1).setDuration(300).start();

        binding.root.changeVisibility(View.VISIBLE);
        binding.backgroundLayout.setVisibility(AccountUtils.isVip() ? View.VISIBLE : View.GONE);
        handler.sendMessageDelayed(handler.obtainMessage(ID_START_CAMERA), 2000);

        int topDataIndex = binding.panel.getTopDataIndex();
        showTopCard(topDataIndex, true);
        // The root slides in over 400 ms from 200 px to the side: from -200 in right-to-left
        // layouts, and from +200 otherwise.
        if (UIHelper.isRTL(getContext())) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.root,
                    PropertyValuesHolder.ofFloat("translationX", -200, 0));
            objectAnimator.setDuration(400);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.root,
                    PropertyValuesHolder.ofFloat("translationX", 200, 0));
            objectAnimator.setDuration(400);
            objectAnimator.start();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, result 1 opens the like dialog for the top card and result 2 swipes
        // the top card out. Any other request code or result is ignored.
        if (requestCode == 1) {
            if (resultCode == 1) {
                returnedFromPermission = true;
                VCProto.MatchAnchorItem matchAnchorItem = getTopMatchItem();
                if (matchAnchorItem != null) {
                    showLikeDialog(matchAnchorItem);
                }
            } else if (resultCode == 2) {
                returnedFromPermission = true;
                swipeOutTopCard();
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onUserInfoChanged(VCProto.UserInfo info) {
    }

    /**
     * For a VIP, the background is turned on only while the card root is visible, so it does not
     * appear over the cover. Losing VIP hides it at any time.
     */
    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (binding == null) {
            return;
        }
        if (AccountUtils.isVip()) {
            if (binding.root.getVisibility() == View.VISIBLE) {
                binding.backgroundLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.backgroundLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tear-down order: listeners first, then the current card's video and like button, the panel
     * and overlay views, the camera callback, pending handler messages and the repository
     * subscription. The shared video player is released last, after which cardAdapter is null.
     */
    @Override
    public final void onDestroy() {
        SessionManager.getInstance().removeAccountListener(this);
        RatingPromptManager.SingletonHolder.INSTANCE.dismissListener = null;
        dismissListener = null;
        if (binding != null) {
            MatchCardAdapter adapter = cardAdapter;
            if (adapter.currentHolder != null) {
                adapter.stopVideo("card_swipe");
                adapter.currentHolder.videoStarted = false;
            }
            MatchCardAdapter.CardViewHolder holder = adapter.currentHolder;
            if (holder != null) {
                holder.likeButton.reset();
            }
            binding.panel.release();
            binding.panel.removeAllViews();
            binding.overlayLayout.removeAllViews();
        }
        if (cameraView != null) {
            cameraView.removeCallback(cameraCallback);
            cameraView = null;
        }
        super.onDestroy();

        if (handler != null) {
            handler.removeMessages(6000);
            handler.removeMessages(ID_LOADING_TIMEOUT);
            handler.removeMessages(ID_SHOW_CARDS);
        }

        // Clearing the repository value means getMatchResultList returns null until a new load
        // finishes, so a later screen does not reuse this list.
        MatchAnchorRepository.getInstance().setValue(null);
        MatchAnchorRepository.getInstance().removeObservers(this);
        observingResult = false;
        if (cardAdapter != null) {
            ExoVideoView videoView = cardAdapter.videoView;
            if (videoView != null) {
                videoView.setOnCompletionListener(null);
                cardAdapter.videoView.setOnPreparedListener(null);
                cardAdapter.videoView.setOnErrorListener(null);
                cardAdapter.videoView.release();
                cardAdapter.videoView = null;
            }
            cardAdapter = null;
        }
    }

    /**
     * Leaving the foreground pauses the like countdown rather than resetting it, releases the
     * camera, and pauses the preview video if it had started.
     */
    @Override
    public final void onPause() {
        super.onPause();
        pauseOrResetCardTimer(false);
        stopCamera();
        MatchCardAdapter adapter = cardAdapter;
        MatchCardAdapter.CardViewHolder holder = adapter.currentHolder;
        if (holder != null && holder.videoStarted) {
            adapter.videoView.pause();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper receives this fragment as its callback, which leads to
        // onPermissionsGranted or onPermissionDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is resumed unless the fragment is visible and showing cards.
        if (getUserVisibleHint() && matchState != null && matchState.getValue() == MatchState.MATCH_RESULT) {
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(MatchCardFragment.ID_START_CAMERA), 1500);
            }

            if (swipeOutPending) {
                swipeOutPending = false;
                // The card the user matched with is swiped out with the arguments 1, 350 and 700
                // and an AccelerateInterpolator of factor 3.5. The like dialog makes the same call
                // when no match call starts.
                binding.panel.swipeOut(1,
                        350,
                        new AccelerateInterpolator(3.5f),
                        700);
            } else {
                MatchCardAdapter adapter = cardAdapter;
                if (adapter != null) {
                    MatchCardAdapter.CardViewHolder holder = adapter.currentHolder;
                    // The shared video view resumes only if it had started and is still attached
                    // to a card container.
                    if (holder != null && holder.videoStarted && adapter.videoView.getParent() != null) {
                        adapter.videoView.resume();
                    }
                }

                if (hasCard() && !returnedFromPermission) {
                    resumeCardAnimation();

                    int topDataIndex = binding.panel.getTopDataIndex();
                    showTopCard(topDataIndex, false);
                } else {
                    returnedFromPermission = false;
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Lazily creates the shared repository before requesting a fresh count
        if (MatchCountRepository.instance == null) {
            synchronized (MatchCountRepository.class) {
                if (MatchCountRepository.instance == null) {
                    MatchCountRepository.instance = new MatchCountRepository();
                }
            }
        }
        MatchCountRepository countRepository = MatchCountRepository.instance;
        // Each load gets a fresh id from the repository's request counter, which is incremented
        // before use.
        countRepository.load(countRepository.requestCounter.incrementAndGet());
        scheduleLoadingTimeout();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Called when the user like or dislike a card
     */
    public static void onCardSwiped(MatchCardFragment fragment, int topDataIndex, boolean isLiked,
                                    boolean isAutoDislike) {
        // Resets the like countdown, stops the video and resets the like button on the current
        // holder. These steps run even when the swiped data is not a MatchAnchorItem.
        fragment.pauseOrResetCardTimer(true);
        Object cardData = fragment.cardAdapter.getItem(topDataIndex);
        MatchCardAdapter adapter = fragment.cardAdapter;
        if (adapter.currentHolder != null) {
            adapter.stopVideo("card_swipe");
            adapter.currentHolder.videoStarted = false;
        }
        MatchCardAdapter.CardViewHolder holder = adapter.currentHolder;
        if (holder != null) {
            holder.likeButton.reset();
        }

        if (cardData instanceof VCProto.MatchAnchorItem) {
            VCProto.MatchAnchorItem item = (VCProto.MatchAnchorItem) cardData;

            // Only a card swiped for the first time uses up a free swipe
            if (ConfigPreferences.getInstance().readLong("match_free_swipe_count") > 0L
                    && !fragment.swipedJids.contains(item.jid)) {
                // saveLong takes the value first and the key second. Example: with a stored count
                // of 3, swiping jid A saves 2; swiping A again later in this instance leaves 2. A
                // count of 0 is never decremented.
                ConfigPreferences.getInstance().saveLong(
                        ConfigPreferences.getInstance().readLong("match_free_swipe_count") - 1L, "match_free_swipe_count");
            }

            // card_swipe_count grows by one on every swipe of a match item, whether or not the jid
            // was swiped before.
            ConfigPreferences.getInstance().saveLong(
                    ConfigPreferences.getInstance().readLong("card_swipe_count") + 1L, "card_swipe_count");

            // surplus_count is read after the decrement above. is_valid is computed before the jid
            // is added to swipedJids below, so it is true only on the first swipe of a jid. time
            // is in whole seconds: 4,500 ms logs 4.
            if (!isLiked) {
                String jid = item.jid;
                // The dislike action is auto or manual depending on isAutoDislike; the like event
                // always logs manual.
                String type = isAutoDislike ? "auto" : "manual";
                long countDown = System.currentTimeMillis() - fragment.swipeStartTime;
                long surplusCount = ConfigPreferences.getInstance().readLong("match_free_swipe_count");
                long cardSwipeCount = ConfigPreferences.getInstance().readLong("card_swipe_count");
                String isReduceSurplus = !fragment.swipedJids.contains(item.jid) ? "true" : "false";
                EventParams params = EventParamsBuilder.create("jid", jid, "source", "match_card");
                params.put("action", type);
                params.put("surplus_count", surplusCount);
                params.put("total_count", cardSwipeCount);
                params.put("is_valid", isReduceSurplus);
                params.put("time", countDown / 1000L);
                AnalyticsEvents.logEvent("event_Left_slide_dislike_click", params);
            } else {
                // Same logic as above
                String jid = item.jid;
                long countDown = System.currentTimeMillis() - fragment.swipeStartTime;
                long surplusCount = ConfigPreferences.getInstance().readLong("match_free_swipe_count");
                long cardSwipeCount = ConfigPreferences.getInstance().readLong("card_swipe_count");
                String isReduceSurplus = !fragment.swipedJids.contains(item.jid) ? "true" : "false";
                EventParams params = EventParamsBuilder.create("jid", jid, "source", "match_card");
                params.put("action", "manual");
                params.put("total_count", cardSwipeCount);
                params.put("surplus_count", surplusCount);
                params.put("is_valid", isReduceSurplus);
                params.put("time", countDown / 1000L);
                AnalyticsEvents.logEvent("event_right_slide_like_click", params);
            }

            // Fetch more cards when fewer than three are left
            Resource<List<VCProto.MatchAnchorItem>> cache = MatchAnchorRepository.getInstance().getValue();
            // Example: with 10 items and top index 8, 2 remain, so a request goes out. No request
            // is made when the panel is empty, the cache is null, or a load is already in
            // progress.
            if (fragment.hasCard() && cache != null && cache.status != Resource.Status.LOADING
                    && fragment.cardAdapter.getCount() - topDataIndex < 3) {
                fragment.requestMatchResults();
            }

            // Offer VIP once when no free swipes are left
            if (!canSwipeFree()
                    && !ConfigPreferences.getInstance().readBoolean("has_show_card_swipe_vip")
                    && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                // The flag is saved before the dialog is shown and persists in ConfigPreferences,
                // so the offer is not repeated even when the activity check below skips the
                // dialog.
                ConfigPreferences.getInstance().saveBoolean("has_show_card_swipe_vip", true);
                FragmentActivity currentActivity = fragment.getActivity();
                if (UIHelper.isActivityAlive(currentActivity) && currentActivity instanceof AppCompatActivity) {
                    BaseDialogFragment vipFragment = LanveBexFragment.newInstance("home_page_vip_dialog", "discovery",
                            null, null);
                    vipFragment.show(((AppCompatActivity) currentActivity).getSupportFragmentManager(),
                            vipFragment.getClass().getSimpleName());
                }
                AnalyticsEvents.logEventWithDefaults("event_home_page_vip_dialog_show");
            }

            // Recorded after the counting and logging above, because they depend on the jid not
            // being in the list yet.
            if (!fragment.swipedJids.contains(item.jid)) {
                fragment.swipedJids.add(item.jid);
            }
            try {
                // When the stack is empty, the state becomes MATCH_NO_CARD, the card views hide
                // and the adapter is emptied. The cover then shows loading if a load is running;
                // otherwise every handler message is cleared, the empty cover is shown and the
                // repository subscription is dropped.
                if (!fragment.hasCard()) {
                    fragment.matchState.setValue(MatchState.MATCH_NO_CARD);
                    UIHelper.setKeepScreenOff(fragment.getActivity().getWindow());

                    fragment.binding.root.changeVisibility(View.GONE);
                    fragment.binding.backgroundLayout.setVisibility(View.GONE);
                    fragment.binding.infoText.setVisibility(View.GONE);

                    MatchCardAdapter cardAdapter = fragment.cardAdapter;
                    cardAdapter.items.clear();
                    cardAdapter.dataObservable.notifyChanged();
                    Resource<List<VCProto.MatchAnchorItem>> cacheResource = MatchAnchorRepository.getInstance().getValue();
                    boolean showLoading = (cacheResource != null && cacheResource.status == Resource.Status.LOADING);
                    if (showLoading) {
                        fragment.binding.coverLayout.showLoading();
                    } else {
                        // removeCallbacksAndMessages(null) clears every pending message and
                        // callback on this handler, including a queued camera start.
                        fragment.handler.removeCallbacksAndMessages(null);
                        fragment.binding.coverLayout.showEmpty(true);
                        MatchAnchorRepository.getInstance().removeObservers(fragment);
                    }
                }
            } catch (Exception e) {
                // Any exception in the empty-stack handling is printed and swallowed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Passed to the panel in initView. Each of its callbacks does nothing once the activity is
     * gone or finishing.
     */
    public final CardSwitchListener cardSwitchListener = new CardSwitchListener();

    public final class CardSwitchListener implements CardPanelLayout.CardSwitchListener {
        public final MatchCardFragment fragment = MatchCardFragment.this;

        @Override
        public void onSwiped(int topDataIndex, int type, int direction) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Type 1 is handled as a like and any other type as a dislike. Direction 1 is passed
            // on as isAutoDislike, which only the dislike log reads.
            if (type == 1) {
                onCardSwiped(MatchCardFragment.this, topDataIndex, true, direction == 1);
            } else {
                // The session's dislike count grows only when dislike stats are enabled and
                // language_update is false.
                if (!ConfigPreferences.getInstance().readBoolean("language_update")
                        && SessionManager.getInstance().getDislikeStats().enabled) {
                    SessionManager.getInstance().getDislikeStats().dislikeCount++;
                }

                onCardSwiped(MatchCardFragment.this, topDataIndex, false, direction == 1);
                // After each dislike, the rating prompt manager may show its prompt with
                // dismissListener, which is still null if no swipe gesture has started.
                RatingPromptManager.SingletonHolder.INSTANCE.maybeShowRating((VideoChatActivity) getActivity(), dismissListener);
            }
        }

        @Override
        public void onSwipeStarted(int topDataIndex) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            swipeStartTime = System.currentTimeMillis();
            // The dismiss listeners and the first rating prompt request are made only on the first
            // swipe start while dismissListener is null.
            if (dismissListener == null) {
                dismissListener = new DismissListener(this, 1);
                secondDismissListener = new DialogDismissListener(this, 2);
                RatingPromptManager.SingletonHolder.INSTANCE
                        .maybeShowRating((VideoChatActivity) getActivity(), dismissListener);
            }
            // The next card is set up as soon as dragging starts. showTopCard returns early if
            // that card's like layout is already visible.
            showTopCard(topDataIndex, false);
        }
    }

    /**
     * binding, handler and matchState may still be null when this is called before initView, hence
     * the checks.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment while cards are not shown resets the state to NORMAL unless the
        // cover is loading. That state makes handleMatchResult ignore later successful results.
        if (!isVisibleToUser && binding != null && matchState != null && matchState.getValue() != MatchState.MATCH_RESULT) {
            if (!binding.coverLayout.isLoading()) {
                matchState.setValue(MatchState.NORMAL);
            }
            binding.cardLayout.setVisibility(View.GONE);

            stopCamera();
        }
        // Becoming visible resumes the like countdown and attached video, queues a camera start
        // 1.5 s out and, in MATCH_RESULT, sets up the top card again. Becoming hidden pauses the
        // countdown and video and releases the camera.
        if (isVisibleToUser) {
            resumeCardAnimation();
            MatchCardAdapter adapter = cardAdapter;
            if (adapter != null) {
                MatchCardAdapter.CardViewHolder holder = adapter.currentHolder;
                if (holder != null && holder.videoStarted && adapter.videoView.getParent() != null) {
                    adapter.videoView.resume();
                }
            }
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(ID_START_CAMERA), 1500);
            }
            if (matchState != null
                    && matchState.getValue() == MatchState.MATCH_RESULT
                    && cardAdapter != null && binding != null) {
                int topDataIndex = binding.panel.getTopDataIndex();
                showTopCard(topDataIndex, false);
            }
        } else {
            pauseOrResetCardTimer(false);
            stopCamera();
            MatchCardAdapter adapter = cardAdapter;
            if (adapter != null) {
                MatchCardAdapter.CardViewHolder holder = adapter.currentHolder;
                if (holder != null && holder.videoStarted) {
                    adapter.videoView.pause();
                }
            }
        }
    }

    /**
     * Reuses one CameraView per fragment. The 3:2 aspect ratio and the numeric facing and flash
     * settings are passed as given.
     */
    public final void addCameraView() {
        if (cameraView == null) {
            cameraView = new CameraView(getActivity());
            cameraView.setAdjustViewBounds(true);
            cameraView.setAspectRatio(AspectRatio.of(3, 2));
            cameraView.setFacing(1);
            cameraView.setFlash(3);
            cameraView.addCallback(cameraCallback);
        }
        // The view is first detached from any former parent, since Android refuses to add a view
        // that already has one. It is then added at index 0, filling binding.root, so later
        // children draw over it.
        if (cameraView != null) {
            if (cameraView.getParent() != null) {
                if (cameraView != null && cameraView.getParent() != null) {
                    ((ViewGroup) cameraView.getParent()).removeView(cameraView);
                }
            }
            binding.root.addView(cameraView, 0,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Swaps between the avatar image and the live camera: the avatar hides when the camera opens
     * and returns when it closes.
     */
    public final CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onCameraClosed() {
            binding.avatarImage.changeVisibility(View.VISIBLE);
            cameraHidden.set(false);
        }

        @Override
        public void onCameraOpened() {
            binding.avatarImage.changeVisibility(View.GONE);
            cameraHidden.set(true);
        }

        @Override
        public void onPictureTaken() {
            // no-op
        }
    };

    /**
     * Clears all timed match steps but leaves a queued camera start in place; stopCamera is what
     * removes ID_START_CAMERA.
     */
    public final void cancelPendingMessages() {
        if (handler != null) {
            handler.removeMessages(ID_LOADING_TIMEOUT);
            handler.removeMessages(ID_CHECK_RESULT);
            handler.removeMessages(ID_SHOW_CARDS);
            handler.removeMessages(ID_SHOW_RESULT);
            handler.removeMessages(6000);
        }
    }

    /**
     * Each request restarts the 20 s result check and resets lastRequestTime. If an active
     * subscription is already in place, it only calls load with a new request id; otherwise it
     * clears the repository value and subscribes handleMatchResult without calling load itself.
     */
    public final void requestMatchResults() {
        cancelPendingMessages();
        lastRequestTime = System.currentTimeMillis();
        handler.sendMessageDelayed(handler.obtainMessage(ID_CHECK_RESULT), 20000L);
        if (MatchAnchorRepository.getInstance().hasActiveObservers() && observingResult) {
            MatchAnchorRepository repository = MatchAnchorRepository.getInstance();
            repository.load(repository.requestCounter.incrementAndGet());
            return;
        }

        // Clearing first keeps the new observer from receiving the previous list as if it were the
        // answer to this request.
        MatchAnchorRepository.getInstance().setValue(null);
        MatchAnchorRepository.getInstance().observe(this, this::handleMatchResult);
        observingResult = true;
    }

    public final void handleMatchResult(Resource<List<VCProto.MatchAnchorItem>> resource) {
        Objects.toString(resource);
        // A successful result is ignored while matchState is NORMAL, which setUserVisibleHint sets
        // when the screen is hidden before cards show.
        if (resource != null && resource.data != null
                && resource.status == Resource.Status.SUCCESS
                && matchState != null
                && matchState.getValue() != MatchState.NORMAL) {
            List<VCProto.MatchAnchorItem> itemList = resource.data;

            AnalyticsEvents.logMatchDataResult("", itemList.size(), true);
            handler.removeMessages(ID_CHECK_RESULT);
            // The cached list, not resource.data, is what gets added. If the cover is loading, the
            // cards are shown at once; in MATCH_RESULT they are appended to the stack.
            if (binding.coverLayout.isLoading()) {
                cardAdapter.addItems(getMatchResultList());
                showMatchResult();
            } else if (matchState.getValue() == MatchState.MATCH_RESULT) {
                cardAdapter.addItems(getMatchResultList());
            } else if (matchState.getValue() == MatchState.MATCH_LOADING) {
                // Keep the loading screen for at least 6 seconds since the request
                handler.removeMessages(ID_SHOW_RESULT);
                long now = System.currentTimeMillis();
                long diff = now - lastRequestTime;
                // Example: a result arriving 2,500 ms after the request waits 3,500 ms. One
                // arriving after 7,000 ms, or with a difference of zero or less, is shown at once.
                long delayMillis = (diff > 0L
                        && diff < 6000L
                        ? 6000L - diff
                        : 0L);
                handler.sendMessageDelayed(handler
                        .obtainMessage(ID_SHOW_RESULT), delayMillis);
            }
        } else if (resource != null && resource.status == Resource.Status.ERROR) {
            // An error, including the synthetic timeout from ID_CHECK_RESULT, shows the empty
            // cover and drops the subscription only while the cover is visible. With cards on
            // screen, it is only logged.
            AnalyticsEvents.logMatchDataResult(resource.message, 0, false);

            handler.removeMessages(ID_CHECK_RESULT);
            if (binding.coverLayout.getVisibility() == View.VISIBLE) {
                cancelPendingMessages();
                binding.coverLayout.showEmpty(false);
                MatchAnchorRepository.getInstance().removeObservers(this);
            }
        }
    }

    /**
     * true resets the current card's like countdown after a swipe; false pauses it on pause or
     * hide. Nothing happens before initView has created handler, or when no holder is current.
     */
    public final void pauseOrResetCardTimer(boolean isReset) {
        if (handler != null) {
            if (isReset) {
                MatchCardAdapter.CardViewHolder holder = cardAdapter.currentHolder;
                if (holder != null) {
                    holder.likeButton.reset();
                }
            } else {
                MatchCardAdapter.CardViewHolder holder = cardAdapter.currentHolder;
                if (holder != null) {
                    holder.likeButton.pause();
                }
            }
        }
    }

    /**
     * Always cancels a queued camera start. It then shows the avatar, stops the camera and
     * detaches it, but only if the camera is attached or open; failures are ignored.
     */
    public final void stopCamera() {
        if (handler != null) {
            handler.removeMessages(ID_START_CAMERA);
        }
        if (cameraView != null && (cameraView.getParent() != null
                || cameraView.isCameraOpened())) {
            try {
                binding.avatarImage.changeVisibility(View.VISIBLE);

                cameraView.stop();
                if (cameraView != null && cameraView.getParent() != null) {
                    ((ViewGroup) cameraView.getParent()).removeView(cameraView);
                }
                cameraView.isCameraOpened();
            } catch (Exception | Error e) {
                // Camera stop failures are ignored.
            }
        }
    }

    /**
     * Resumes the like countdown only while cards are shown and the fragment is visible to the
     * user.
     */
    public final void resumeCardAnimation() {
        if (binding != null && matchState.getValue() == MatchState.MATCH_RESULT) {
            boolean canStart = getUserVisibleHint();
            if (canStart) {
                MatchCardAdapter.CardViewHolder holder = cardAdapter.currentHolder;
                if (holder != null) {
                    holder.likeButton.resume();
                }
            }
        }
    }

    /**
     * Sets up the top card as adapter.currentHolder. It returns early while the permission overlay
     * or like dialog is showing, outside MATCH_RESULT, with no card, when hidden, while a rating
     * prompt is shown, or when the top view's like layout is already visible; the last check keeps
     * repeated calls from restarting a card.
     */
    public final void showTopCard(int topDataIndex, boolean isNew) {
        MatchDialogHolder dialogHolder = permissionDialog;
        if (dialogHolder != null) {
            ViewDataBinding dialogBinding = dialogHolder.binding;
            if (dialogBinding != null && dialogBinding.getRoot().getParent() != null) {
                return;
            }
        }

        if (matchState.getValue() != MatchState.MATCH_RESULT || cardAdapter == null) {
            return;
        }
        BaseDialog likeDialog = matchLikeDialog;
        if (likeDialog != null) {
            Dialog dialog = likeDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
        }

        boolean maybeStart = hasCard() && getUserVisibleHint() && !RatingPromptManager.SingletonHolder.INSTANCE.ratingShown;
        if (!maybeStart) {
            return;
        }

        MatchCardAdapter adapter = cardAdapter;
        View topView = binding.panel.getTopView();
        // Without free swipes or VIP, the card shows the VIP lock instead of the preview layout,
        // and no video or head image is loaded.
        boolean canSwipe = canSwipeFree();
        Object tag = topView.getTag();
        if (!(tag instanceof MatchCardAdapter.CardViewHolder)) {
            return;
        }
        MatchCardAdapter.CardViewHolder holder = (MatchCardAdapter.CardViewHolder) tag;
        if (holder.likeLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        adapter.currentHolder = holder;
        View previewLayout = holder.loadingLayout;
        View lockLayout = holder.vipLayout;
        if (canSwipe) {
            lockLayout.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
        } else {
            lockLayout.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);
        }
        RoundFrameLayout videoContainer = holder.videoLayout;
        // A new card scales from 0.9 to 1 and fades in over 400 ms, while its video container
        // slides 200 px in from the side opposite to the root's slide in showCardsAnimated.
        if (isNew) {
            PropertyValuesHolder[] holders = {PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F),
                    PropertyValuesHolder.ofFloat("scaleY", 0.9F, 1.0F),
                    PropertyValuesHolder.ofFloat("scaleX", 0.9F, 1.0F)};
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(holder.contentLayout, holders);
            animator.setDuration(400L);
            animator.start();
            if (UIHelper.isRTL(adapter.context)) {
                ObjectAnimator slideAnimator = ObjectAnimator.ofPropertyValuesHolder(videoContainer,
                        PropertyValuesHolder.ofFloat("translationX", 200.0F, 0.0F));
                slideAnimator.setDuration(400L);
                slideAnimator.addListener(new ShowContentAnimatorListener(holder));
                slideAnimator.start();
            } else {
                ObjectAnimator slideAnimator = ObjectAnimator.ofPropertyValuesHolder(videoContainer,
                        PropertyValuesHolder.ofFloat("translationX", -200.0F, 0.0F));
                slideAnimator.setDuration(400L);
                slideAnimator.addListener(new ShowContentAnimatorListener(holder));
                slideAnimator.start();
            }
        }
        videoContainer.changeVisibility(View.VISIBLE);
        holder.likeLayout.changeVisibility(View.VISIBLE);
        CardLikeButton likeButton = holder.likeButton;
        // The like button is enabled and starts its heartbeat on every setup.
        likeButton.setEnabled(true);
        likeButton.heartbeat();

        // Show the bouncing like guide until it has been seen once
        boolean guideShown = ConfigPreferences.getInstance().readBoolean("has_show_card_like_guide");
        View likeGuide = holder.guideLayout;
        if (guideShown) {
            likeGuide.setVisibility(View.GONE);
        } else {
            likeGuide.setVisibility(View.VISIBLE);
            // Bounces 40 px down and back every 1200 ms with no end. It runs while
            // has_show_card_like_guide is false.
            holder.guideAnimator = ObjectAnimator.ofPropertyValuesHolder(likeGuide,
                    PropertyValuesHolder.ofFloat("translationY", 0.0F, 40.0F));
            holder.guideAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            holder.guideAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            holder.guideAnimator.setDuration(1200L);
            holder.guideAnimator.start();
        }

        Object cardData = adapter.getItem(topDataIndex);
        if (cardData instanceof VCProto.MatchAnchorItem) {
            adapter.currentItem = (VCProto.MatchAnchorItem) cardData;
            // A video URL plays in the single shared ExoVideoView. It is created on first use with
            // the adapter as its completion, prepared and error listener, moved from the previous
            // card into this card's container at index 0, then started and muted.
            if (!TextUtils.isEmpty(adapter.currentItem.qcVideoUrl) && canSwipe) {
                ViewGroup container = adapter.currentHolder.videoLayout;
                String qcVideoUrl = adapter.currentItem.qcVideoUrl;
                if (adapter.videoView == null) {
                    adapter.videoView = (ExoVideoView) LayoutInflater.from(adapter.context)
                            .inflate(R.layout.exovideo_view, container, false);
                    adapter.videoView.setResizeMode(4);
                    adapter.videoView.initPlayer();
                    adapter.videoView.setOnCompletionListener(adapter);
                    adapter.videoView.setOnPreparedListener(adapter);
                    adapter.videoView.setOnErrorListener(adapter);
                }
                if (adapter.videoView != null) {
                    adapter.startTime = System.currentTimeMillis();
                    View videoView = adapter.videoView;
                    if (videoView != null) {
                        if (videoView.getParent() != null) {
                            ((ViewGroup) adapter.videoView.getParent()).removeView(adapter.videoView);
                        }
                        container.addView(adapter.videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    adapter.videoView.prepare(qcVideoUrl);
                    adapter.videoView.start();
                    adapter.videoView.setMute(true);
                }
            } else {
                // Without a playable video, the anchor head URL is loaded into videoBgView (only
                // when swiping is allowed), with video_default_blur_bg as placeholder and the
                // arguments 40 and 5, and the loading layout is hidden.
                if (canSwipe) {
                    GlideUtils.loadResized(adapter.currentHolder.videoBgView,
                            UIHelper.getAnchorHeadUrl(adapter.currentItem), R.drawable.video_default_blur_bg, 40, 5);
                }
                adapter.currentHolder.loadingLayout.setVisibility(View.GONE);
            }
            VCProto.MatchAnchorItem currentItem = adapter.currentItem;
            // event_show_card records the viewer and whether swiping is allowed. When an item is
            // known, it also records the target's jid, wait mode, pull and video URLs, and live
            // id.
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("user_jid", SessionManager.getCurrentJid());
            params.put("can_swipe", String.valueOf(canSwipe));
            if (currentItem != null) {
                params.put("target_jid", currentItem.jid);
                params.put("is_wait", String.valueOf(currentItem.waitMode));
                params.put("pull_url", currentItem.pullUrl);
                params.put("video_url", currentItem.qcVideoUrl);
                params.put("live_id", String.valueOf(currentItem.liveId));
            }
            AnalyticsEvents.logEvent("event_show_card", params);
        }
    }

    public final boolean hasCard() {
        return binding.panel.hasCard();
    }

    /**
     * Marks cards as shown and keeps the screen on, then either fades out the cover or puts up the
     * camera permission overlay.
     */
    public final void showMatchResult() {
        matchState.setValue(MatchState.MATCH_RESULT);
        AnalyticsEvents.logEventWithDefaults("event_home_page_card_show");

        UIHelper.setKeepScreenOn(getActivity().getWindow());

        // The cover fade path runs when the activity is gone, the overlay was shown before, or
        // camera permission is granted. The cover fades over 400 ms, is dismissed, and then
        // showCardsAnimated runs; pending timed steps are cancelled straight away.
        if (getActivity() == null
                || getActivity().isFinishing()
                || permissionDialogShown
                || PermissionHelper.hasPermission(App.instance, "android.permission.CAMERA")) {

            binding.coverLayout.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.coverLayout.dismiss();
                    showCardsAnimated();
                }
            }).setDuration(400).start();

            cancelPendingMessages();
        } else {
            if (getActivity() == null
                    || getActivity().isFinishing()
                    || permissionDialogShown
                    || PermissionHelper.hasPermission(App.instance, "android.permission.CAMERA")) {
                showCardsAnimated();
            } else {
                // Show the camera permission overlay on top of the window's decor view
                View decorView = getActivity().getWindow().getDecorView();
                // The overlay receives the current top item and a DialogCallback that holds this
                // fragment.
                PermissionDialog dialog = new PermissionDialog(getActivity(), decorView, getTopMatchItem());
                permissionDialog = dialog;
                dialog.callback = new DialogCallback(this);
                ViewDataBinding dialogBinding = dialog.binding;
                ViewParent parent = dialogBinding.getRoot().getParent();
                View dialogRoot = dialogBinding.getRoot();
                // The overlay root is detached from any previous parent, added over the whole
                // decor view at alpha 0, and faded in over 400 ms.
                if (parent != null) {
                    ((ViewGroup) dialogRoot.getParent()).removeView(dialogRoot);
                }
                if (decorView instanceof ViewGroup) {
                    dialogRoot.setAlpha(0.0F);
                    ((ViewGroup) decorView).addView(dialogRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    dialogRoot.animate().alpha(1.0F).setDuration(400L).start();
                }
                AnalyticsEvents.logEventWithDefaults("event_home_page_permission_show");

                permissionDialogShown = true;
            }
        }
    }

    public final void showLikeDialog(VCProto.MatchAnchorItem matchItem) {
        if (getActivity() != null
                && !getActivity().isFinishing()) {
            // Any like dialog still showing is dismissed after its changeListener is cleared, so
            // only the new dialog reports relation changes here.
            BaseDialog currentDialog = matchLikeDialog;
            if (currentDialog != null) {
                Dialog dialog = currentDialog.dialog;
                if (dialog != null && dialog.isShowing()) {
                    matchLikeDialog.changeListener = null;
                    matchLikeDialog.dismissDialog();
                }
            }

            matchLikeDialog = new LikeDialog(getActivity(), matchItem);
            // The relation callback first runs secondDismissListener, then closes the dialog. A
            // response with anchorFeedback 1 and rel 1 starts a match call, with the source chosen
            // by waitStatus; anything else swipes the card out if cards are visible.
            matchLikeDialog.changeListener = new MatchRelationListener(this) {
                @Override
                public void onRelationChanged(VCProto.ChangeAnchorRelationShipResponse res, int rel) {

                    if (secondDismissListener != null) {
                        secondDismissListener.onDismiss(null);
                    }

                    BaseDialog shownDialog = matchLikeDialog;
                    if (shownDialog != null) {
                        Dialog dialog = shownDialog.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            matchLikeDialog.changeListener = null;
                            matchLikeDialog.dismissDialog();
                        }
                    }
                    if (res != null
                            && res.anchorFeedback == 1
                            && rel == 1) {
                        String source = res.waitStatus == 1
                                ? "matching_success_waitmode"
                                : "matching_success_other";
                        if (LiveHelper.isActivityAlive(getActivity())) {
                            // swipeOutPending makes the next onResume swipe this card out once the
                            // call screen returns.
                            swipeOutPending = true;

                            VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
                            final boolean enableFirstCall = (mainInfo != null
                                    && mainInfo.firstCallInfo != null
                                    && mainInfo.firstCallInfo.enableFirstCall);
                            // When first call is enabled in the main info, the call goes through
                            // LiveHelper.requestFirstCall with a FirstCallCallback. Otherwise
                            // LiveActivity.startMatchCall opens it directly, with the same source
                            // passed twice.
                            if (enableFirstCall) {
                                String jid = res.anchorInfo.jid;
                                FirstCallCallback firstCallback = new FirstCallCallback(this, res, source);
                                LiveHelper.requestFirstCall(firstCallback, jid);
                            } else {
                                LiveActivity.startMatchCall(getActivity(), res.waitStatus == 1,
                                        res.anchorInfo.jid, source,
                                        source, res.anchorInfo, null);
                            }
                        }
                    } else if (binding != null && hasCard() && getUserVisibleHint()) {
                        binding.panel.swipeOut(1, 350,
                                new AccelerateInterpolator(3.5f), 700);
                    }
                }
            };
            matchLikeDialog.show();

            String jid = matchItem.jid;
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("user_jid", SessionManager.getCurrentJid());
            params.put("target_jid", String.valueOf(jid));
            AnalyticsEvents.logEvent("event_home_page_like_dialog_show", params);
        }
        // The like-state request runs even when the activity check above failed. It sends 1 for a
        // jid not yet in swipedJids and 2 otherwise.
        String jid = matchItem.jid;
        boolean isLike = !swipedJids.contains(jid);
        ApiHelper.requestAnchorLikeState(destroyObservable(), 1, jid, 1, isLike ? 1 : 2,
                new SwipeResponseCallback(this, jid));
    }
}
