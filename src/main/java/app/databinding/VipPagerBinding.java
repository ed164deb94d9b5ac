/*
 * Abstract binding base for a VIP pager screen. It keeps final references to its pager, list,
 * video and animation views, an action button, a shadowed card and supporting text, image and
 * overlay views. Subclasses pass each view into the constructor, which forwards the component and
 * root to ViewDataBinding and stores the views unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.billing.ui.vip.widgets.CycleViewPager2;
import com.lorvavan.chat.ui.widgets.AppearLottieAnimationView;
import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;
import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class VipPagerBinding extends ViewDataBinding 
     {
    public final View overlay;
    public final BasicButtonLayout actionButton;
    public final ShadowLayout cardShadow;
    public final AppearLottieAnimationView lottieAnimation;
    public final TextView titleText;
    public final ConstraintLayout infoLayout;
    public final RecyclerView pagerList;
    public final ImageView avatarImage;
    public final ExoVideoView videoView;
    public final CycleViewPager2 vipPager;

    /**
     * The views are stored as given, with no null checks, and the fields are final, so a null
     * passed here stays null for the binding's lifetime.
     */
    public VipPagerBinding(Object bindingComponent, View root, final View overlay, final BasicButtonLayout actionButton, final ShadowLayout cardShadow, final AppearLottieAnimationView lottieAnimation, final TextView titleText, final ConstraintLayout infoLayout, final RecyclerView pagerList, final ImageView avatarImage, final ExoVideoView videoView, final CycleViewPager2 vipPager) {
        // The 0 declares no observable local fields, so this base has nothing to observe.
        super(bindingComponent, root, 0);
        this.overlay = overlay;
        this.actionButton = actionButton;
        this.cardShadow = cardShadow;
        this.lottieAnimation = lottieAnimation;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.pagerList = pagerList;
        this.avatarImage = avatarImage;
        this.videoView = videoView;
        this.vipPager = vipPager;
    }


}
