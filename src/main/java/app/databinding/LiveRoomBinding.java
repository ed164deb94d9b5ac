/*
 * Declares the view references shared by bindings of a live chat room layout: containers, text
 * labels, icon buttons, custom widgets and two nested bindings. Every reference is final and is
 * filled once by the constructor from the arguments a concrete subclass passes after locating the
 * views. The class adds no binding logic of its own. Subclasses implement updateViews and
 * ViewDataBinding's abstract methods such as executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.module.chat.content.MessageChatRecycleView;
import com.lorvavan.chat.module.live.view.CountDownView;
import com.lorvavan.chat.module.live.view.EmojisView;
import com.lorvavan.chat.module.live.view.GiftsView;
import com.lorvavan.chat.module.live.view.RechargeView;
import com.lorvavan.chat.module.live.view.VideoChatInputView;
import com.lorvavan.chat.ui.widgets.RippleBackground;
import com.lorvavan.chat.ui.widgets.SwitchBox;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class LiveRoomBinding extends ViewDataBinding {
    /**
     * Each field holds exactly the object the constructor was given, and nothing here checks for
     * null.
     */
    public final FrameLayout giftContainer;

    public final ImageView coverImage;

    public final TextView nameText;

    public final TextView timeText;

    /**
     * A nested binding for an included layout rather than a view, so its own views are reached
     * through it.
     */
    public final IncludedBarBinding includedBar;

    public final FrameLayout bottomContainer;

    /**
     * Also a nested binding; like includedBar it is passed in already built, not created here.
     */
    public final MatchProgressBinding includedPanel;

    public final FrameLayout panelContainer;

    public final Space spacer;

    public final TextView countText;

    public final RechargeView rechargeView;

    public final CountDownView countDownView;

    public final TextView coinText;

    public final MessageChatRecycleView messageList;

    public final TextView hintText;

    public final RippleBackground rippleView;

    public final EmojisView emojisView;

    public final FrameLayout emojiContainer;

    public final GiftsView giftsView;

    public final VideoChatInputView inputView;

    public final TextView tipText;

    public final RoundedImageView avatarImage;

    public final TextView badgeText;

    public final TextView priceText;

    public final TextView statusText;

    public final ImageView iconMic;

    public final TextView timerText;

    public final ConstraintLayout rootLayout;

    public final LottieAnimationView animationView;

    public final ImageView iconCamera;

    public final ImageView iconClose;

    public final ImageView iconGift;

    public final ImageView iconSend;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final ImageView iconEmoji;

    public final LinearLayout tipLayout;

    public final ImageView iconMore;

    public final SwitchBox switchBox;

    /**
     * divider, shadowView and overlayView are typed as plain View, so only base View operations
     * are available on them without a cast.
     */
    public final View divider;

    public final View shadowView;

    public final View overlayView;

    public final FrameLayout overlayContainer;

    /**
     * Parameter order differs from field declaration order; for example, bottomContainer precedes
     * includedBar. Many parameters also share a type such as TextView, ImageView or FrameLayout. A
     * subclass must therefore pass arguments in exactly this order, because the compiler cannot
     * catch two swapped TextViews.
     */
    public LiveRoomBinding(Object bindingComponent, View root,
            FrameLayout giftContainer, ImageView coverImage, TextView nameText, TextView timeText,
            FrameLayout bottomContainer, IncludedBarBinding includedBar,
            FrameLayout panelContainer, CountDownView countDownView,
            RippleBackground rippleView, EmojisView emojisView, FrameLayout emojiContainer,
            GiftsView giftsView, VideoChatInputView inputView,
            RoundedImageView avatarImage, ImageView iconMic, ImageView iconCamera,
            ImageView iconClose, ImageView iconGift, ImageView iconSend,
            LottieAnimationView animationView, ImageView iconEmoji, ImageView iconMore,
            LinearLayout tipLayout, RechargeView rechargeView, MessageChatRecycleView messageList,
            SwitchBox switchBox, Space spacer, TextView countText, TextView coinText,
            TextView hintText, TextView tipText, TextView badgeText, TextView priceText,
            TextView statusText, TextView timerText, TextView titleText, View divider,
            View shadowView, ConstraintLayout rootLayout, View overlayView,
            FrameLayout overlayContainer, MatchProgressBinding includedPanel,
            ConstraintLayout contentLayout) {
        // 2 is the number of local field slots ViewDataBinding sets aside for observed values,
        // which subclasses then handle in onFieldChange.
        super(bindingComponent, root, 2);
        this.giftContainer = giftContainer;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bottomContainer = bottomContainer;
        this.includedBar = includedBar;
        this.panelContainer = panelContainer;
        this.countDownView = countDownView;
        this.rippleView = rippleView;
        this.emojisView = emojisView;
        this.emojiContainer = emojiContainer;
        this.giftsView = giftsView;
        this.inputView = inputView;
        this.avatarImage = avatarImage;
        this.iconMic = iconMic;
        this.iconCamera = iconCamera;
        this.iconClose = iconClose;
        this.iconGift = iconGift;
        this.iconSend = iconSend;
        this.animationView = animationView;
        this.iconEmoji = iconEmoji;
        this.iconMore = iconMore;
        this.tipLayout = tipLayout;
        this.rechargeView = rechargeView;
        this.messageList = messageList;
        this.switchBox = switchBox;
        this.spacer = spacer;
        this.countText = countText;
        this.coinText = coinText;
        this.hintText = hintText;
        this.tipText = tipText;
        this.badgeText = badgeText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.timerText = timerText;
        this.titleText = titleText;
        this.divider = divider;
        this.shadowView = shadowView;
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.overlayContainer = overlayContainer;
        this.includedPanel = includedPanel;
        this.contentLayout = contentLayout;
    }

    /**
     * Each concrete subclass supplies the refresh logic; nothing in this class calls it.
     */
    public abstract void updateViews();
}
