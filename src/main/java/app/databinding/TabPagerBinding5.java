/*
 * Abstract binding that holds a TabLayout and an RtlViewPager supplied by a subclass, passing 0 so
 * that ViewDataBinding tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class TabPagerBinding5 extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final RtlViewPager viewPager;

    public TabPagerBinding5(@Nullable Object bindingComponent, @NonNull View root, TabLayout tabLayout, RtlViewPager viewpager) {
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewpager;
    }
}
