/*
 * Shows call, message and like controls for one target user and turns taps on them into a video
 * call, a chat screen or a like change. setTargetJid must run before init, because init reads the
 * target to decide whether the bar is shown at all. The like control is a Lottie view passed in
 * from outside. With fromCard, the outcome goes back to the hosting activity as result 1 or 2 and
 * the screen closes; otherwise a relation request is posted. Several paths cast getContext() to
 * VideoChatActivity, so the view must live in that activity.
 */
package com.lorvavan.chat.ui.widgets;

import app.analytics.AnalyticsEvents;
import app.databinding.DualCardBinding;
import app.session.SessionManager;
import com.lorvavan.chat.module.dialog.CallDialogChecker;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.utility.AppConstants;
import app.analytics.params.EventParams;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.chat.MessageChatActivity;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.HashMap;

public class ChatBarView extends FrameLayout implements View.OnClickListener {

    public DualCardBinding binding;
    /**
     * Stays -1 until setVideoChatPrice is called, and is passed unchanged to
     * LiveActivity.startCall.
     */
    private int videoChatPrice = -1;
    private String source;
    private String targetJid;
    private boolean fromCard;
    private boolean targetIsAnchor;
    private BroadcastReceiver mBroadcastReceiver;

    private LottieAnimationView lottieLike;
    private FragmentManager fragmentManager;

    public ChatBarView(Context context) {
        this(context, null);
    }

    public ChatBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout as this view's child, so the card views in binding exist
        // before init wires their clicks.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_chat_bar, this, true);
    }

    public void init(String source, FragmentManager fm, boolean fromCard, LottieAnimationView lottieLike) {
        this.source = source;
        this.fragmentManager = fm;
        this.fromCard = fromCard;
        this.lottieLike = lottieLike;
        UIHelper.setOnClickListener(lottieLike, this);
        UIHelper.setOnClickListener(binding.secondCard, this);
        UIHelper.setOnClickListener(binding.firstCard, this);

        // Reads targetJid only here, so a later setTargetJid does not change visibility; the bar
        // is shown only when the target is an anchor.
        targetIsAnchor = SessionManager.isAnchorJid(targetJid);

        this.setVisibility(userToAnchor() ? View.VISIBLE : View.GONE);
        // From a card, the two card buttons follow the main-info flags, and with no main info both
        // are hidden.
        if (fromCard) {
            boolean firstShow = false;
            boolean secondShow = false;
            VCProto.MainInfoResponse info = SessionManager.getInstance().getMainInfo();
            if (info != null) {
                firstShow = info.isDetailVideoButtonShow;
                secondShow = info.isDetailMessageButtonShow;
            }
            binding.firstCard.setVisibility(firstShow ? View.VISIBLE : View.GONE);
            binding.secondCard.setVisibility(secondShow ? View.VISIBLE : View.GONE);
            // The flags are not used by this variant; it only resets the like view to its
            // unselected first frame.
            gotoNoRelationScene(0, firstShow, secondShow);

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_call) {
            // Returns without calling when showIfBlocked reports the target as blocked; the
            // message branch uses the same check.
            if (CallDialogChecker.showIfBlocked(targetJid)) {
                return;
            }

            startVideoChat();
        } else if (v.getId() == R.id.view_message) {
            if (CallDialogChecker.showIfBlocked(targetJid)) {
                return;
            }

            startMessage();
        } else if (v.getId() == R.id.lottie_like) {
            // The selected flag set by gotoLikeScene tells whether the target is already liked. If
            // it is not, the animation plays and the action runs when it ends; if it is, relation
            // 2 is used at once.
            if (!lottieLike.isSelected()) {
                lottieLike.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removes itself first so each tap's listener runs once and later
                        // animations do not repeat this action.
                        lottieLike.removeAnimatorListener(this);
                        if (fromCard) {
                            ((VideoChatActivity) getContext()).setResult(1);
                            ((VideoChatActivity) getContext()).onBackPressed();
                        } else {
                            postLikeShipRequest(1);
                        }
                    }
                });
                lottieLike.playAnimation();
            } else {
                if (fromCard) {
                    ((VideoChatActivity) getContext()).setResult(2);
                    ((VideoChatActivity) getContext()).onBackPressed();
                } else {
                    postLikeShipRequest(2);
                }
            }
        }
    }

    public void refreshActionsStatus() {
        if (TextUtils.isEmpty(targetJid)) {
            return;
        }

        // a stored true means liked, a stored false means disliked
        HashMap likeStates = LikeStateManager.getInstance().likeStatusMap;
        Boolean liked;
        // An absent or null entry counts as neither; for example, a stored false gives isLike
        // false and isDislike true.
        boolean isLike = likeStates.containsKey(targetJid)
                && (liked = (Boolean) likeStates.get(targetJid)) != null && liked;
        HashMap dislikeStates = LikeStateManager.getInstance().likeStatusMap;
        Boolean disliked;
        boolean isDislike = dislikeStates.containsKey(targetJid)
                && (disliked = (Boolean) dislikeStates.get(targetJid)) != null && !disliked;
        // From a card the view always resets to unselected, whatever the map holds.
        if (fromCard || !(isLike || isDislike)) {
            gotoNoRelationScene(0);
        } else if (isLike) {
            gotoLikeScene(0);
        } else if (isDislike) {
            gotoDisLikeScene(0);
        }
    }

    private boolean userToAnchor() {
        return targetIsAnchor;
    }

    private void gotoNoRelationScene(int duration, boolean firstShow, boolean secondShow) {
        gotoDisLikeScene(duration);
    }

    /**
     * Both no-relation variants show the unselected state; the duration is ignored here and in the
     * two scene methods below.
     */
    private void gotoNoRelationScene(int duration) {
        gotoDisLikeScene(duration);
    }

    /**
     * Selected plus progress 1 shows the animation's last frame and marks the target as liked for
     * onClick.
     */
    private void gotoLikeScene(int duration) {
        if (lottieLike != null) {
            lottieLike.setSelected(true);
            lottieLike.setProgress(1f);
        }
    }

    private void gotoDisLikeScene(int duration) {
        if (lottieLike != null) {
            lottieLike.setSelected(false);
            lottieLike.setProgress(0f);
        }
    }

    /**
     * Without a network it only shows a toast. Otherwise the like view is updated before the
     * request is sent: relation 1 sets liked and relation 2 sets unliked, and any other value is
     * sent with no change on screen. ChangeRelationCallback ignores the outcome, so the view is
     * not changed back if the request fails.
     */
    private void postLikeShipRequest(int relation) {
        if (!AppConstants.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_no_network_des), Toast.LENGTH_SHORT).show();
            return;
        }

        if (relation == 1) {
            gotoLikeScene(300);
        } else if (relation == 2) {
            gotoDisLikeScene(300);
        }

        ApiHelper.requestChangeAnchorRelationShip(((VideoChatActivity) getContext()).bindUntilDestroy(),
                2, targetJid, relation, new ChangeRelationCallback());
    }

    /**
     * Does nothing outside a VideoChatActivity. When the source is the chat page, it finishes the
     * current activity instead of launching another chat.
     */
    private void startMessage() {
        if (getContext() instanceof VideoChatActivity) {
            if (TextUtils.equals(source, "chat_page")) {
                ((VideoChatActivity) getContext()).finish();
            } else {
                MessageChatActivity.launch(getContext(), targetJid, source, UIHelper.getRoot(getContext()));
            }
        }

    }

    private void startVideoChat() {

        // The star_video source logs one event; any other source logs the details event tagged as
        // coming from the card.
        if (TextUtils.equals(source, "star_video")) {
            AnalyticsEvents.logEventWithParam("star_jid", targetJid, "event_star_video_click_video_chat");
        } else {
            EventParams eventParams = AnalyticsEvents.createBaseParams();
            eventParams.put("star_jid", targetJid);
            eventParams.put("source", "card");
            AnalyticsEvents.logEvent("event_details_click_video_chat", eventParams);
        }


        String root = UIHelper.getRoot(getContext());
        EventParams invitedChatParams = AnalyticsEvents.createBaseParams();
        invitedChatParams.put("root", root);

        // Logged for every source, together with the root screen name from UIHelper.
        AnalyticsEvents.logEvent("event_user_click_video_chat", invitedChatParams);

        // An empty or null source is passed on as star_video.
        LiveActivity.startCall(getContext(), targetJid, TextUtils.isEmpty(source) ? "star_video" : source,
                fragmentManager, UIHelper.getRoot(getContext()), true, videoChatPrice);
    }

    /**
     * Only stores the value and refreshes nothing, so call it before init and before
     * refreshActionsStatus.
     */
    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }

    public void setVideoChatPrice(int videoChatPrice){
        this.videoChatPrice = videoChatPrice;
    }
}
