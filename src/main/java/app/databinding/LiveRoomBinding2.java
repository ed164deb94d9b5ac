/*
 * Holds the views of a live room screen as final fields, among them the video view, gift panel,
 * chat bar, pager and six labels. It also has a user profile field, and subclasses must implement
 * setUser. The constructor only stores the views it is given and reserves one observable-field
 * slot in the base binding. Binding the user to views is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.chat.footer.gift.ViewPagerIndicator;
import com.lorvavan.chat.ui.widgets.ChatBarView;
import com.lorvavan.chat.ui.widgets.CountDownView;
import com.lorvavan.chat.ui.widgets.DetailGiftsView;
import com.lorvavan.chat.ui.widgets.DetailVideoView;

public abstract class LiveRoomBinding2 extends ViewDataBinding {
    public final FrameLayout rootFrame;
    public final DetailVideoView videoView;
    public final Space spacer;
    public final LottieAnimationView animationView;
    public final LinearLayout linearContent;
    public final DetailGiftsView giftsView;
    public final LinearLayout bottomBar;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final ImageFilterButton filterButton;
    public final ImageFilterButton filterButton2;
    public final CoordinatorLayout coordinator;
    public final ViewPager2 pager;
    public final ChatBarView chatBar;
    public final ConstraintLayout constraintRoot;
    public final FrameLayout overlayFrame;
    public final CountDownView countDownView;
    public final ViewPagerIndicator pageIndicator;
    public final View divider;
    public final ImageView iconView;
    public final LinearLayout topBar;
    /**
     * Not final and not assigned in this class, so it stays null until something sets it.
     */
    public UserProfile user;


    /**
     * Parameters come in a different order from the field declarations, so a subclass must pass
     * each view in this parameter order. Swapping two of the same type, such as the two
     * ImageFilterButtons or the six labels, would still compile but wire the wrong views.
     */
    public LiveRoomBinding2(Object bindingComponent, View root, FrameLayout rootFrame, DetailVideoView videoView, Space spacer, ChatBarView chatBar, CountDownView countDownView, CoordinatorLayout coordinator, LinearLayout linearContent, DetailGiftsView giftsView, ConstraintLayout constraintRoot, ViewPagerIndicator pageIndicator, ImageView iconView, ImageFilterButton filterButton, View divider, ImageFilterButton filterButton2, LinearLayout bottomBar, LinearLayout topBar, LottieAnimationView animationView, FrameLayout overlayFrame, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, ViewPager2 pager) {
        // The 1 reserves a single observable-field slot in the base binding.
        super(bindingComponent, root, 1);
        this.rootFrame = rootFrame;
        this.videoView = videoView;
        this.spacer = spacer;
        this.chatBar = chatBar;
        this.countDownView = countDownView;
        this.coordinator = coordinator;
        this.linearContent = linearContent;
        this.giftsView = giftsView;
        this.constraintRoot = constraintRoot;
        this.pageIndicator = pageIndicator;
        this.iconView = iconView;
        this.filterButton = filterButton;
        this.divider = divider;
        this.filterButton2 = filterButton2;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.animationView = animationView;
        this.overlayFrame = overlayFrame;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.pager = pager;
    }


    /**
     * Implemented by a subclass, which decides when and how the profile reaches the views.
     */
    public abstract void setUser(UserProfile user);

}
