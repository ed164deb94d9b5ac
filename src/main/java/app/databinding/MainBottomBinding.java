/*
 * Abstract holder for a BottomBar, a CountDownView, a HollowLayout and a HomeViewPager, set once
 * in the constructor. The base records zero observable fields, so these views change only through
 * direct calls on the references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.ui.widgets.BottomBar;
import com.lorvavan.chat.ui.widgets.CountDownView;
import com.lorvavan.chat.ui.widgets.HollowLayout;

public abstract class MainBottomBinding extends ViewDataBinding {
    public final BottomBar bottomBar;
    public final CountDownView forgiveCountDown;
    public final HollowLayout hollowLayout;
    public final HomeViewPager mainPager;

    public MainBottomBinding(Object bindingComponent, View root, BottomBar  bottomBar, CountDownView  forgiveCountDown, HollowLayout  hollowLayout, HomeViewPager  mainPager) {
        super(bindingComponent, root, 0);
        this.bottomBar = bottomBar;
        this.forgiveCountDown = forgiveCountDown;
        this.hollowLayout = hollowLayout;
        this.mainPager = mainPager;
    }
}
