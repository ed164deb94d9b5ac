/*
 * Abstract data-binding holder for a tabbed layout: a TabLayout, a pager that wraps its content, a
 * gradient stroke view, three text views, top and bottom LinearLayouts, a content frame, a divider
 * and a constraint root, all handed over once by a subclass and kept in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.ui.widgets.GradientStrokeView;
import com.lorvavan.chat.ui.widgets.WrapContentViewPager;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    public TabPagerBinding2(Object _bindingComponent, View _root
        , LinearLayout TopContainer, FrameLayout ContentFrame, LinearLayout BottomContainer
        , GradientStrokeView StrokeView, TabLayout Tabs, TextView TitleText
        , TextView SubtitleText, TextView CountText, View Divider, WrapContentViewPager Pager
        , ConstraintLayout RootLayout) {
        // Eleven views are stored by position; with three TextViews and two LinearLayouts sharing
        // types, a swapped argument still compiles but fills the wrong field.
        super(_bindingComponent, _root, 0);
        this.topContainer = TopContainer;
        this.contentFrame = ContentFrame;
        this.bottomContainer = BottomContainer;
        this.strokeView = StrokeView;
        this.tabs = Tabs;
        this.titleText = TitleText;
        this.subtitleText = SubtitleText;
        this.countText = CountText;
        this.divider = Divider;
        this.pager = Pager;
        this.rootLayout = RootLayout;
    }

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final GradientStrokeView strokeView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View divider;

    @NonNull
    public final WrapContentViewPager pager;

    @NonNull
    public final ConstraintLayout rootLayout;
}
