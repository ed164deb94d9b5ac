/*
 * Abstract holder that pairs a view pager with its page indicator. Subclasses pass both views, and
 * the base binding is created with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.footer.gift.ViewPagerIndicator;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class PagerBaseBinding extends ViewDataBinding {

    public final ViewPagerIndicator indicator;
    public final RtlViewPager pager;

    public PagerBaseBinding(Object bindingComponent, View view, ViewPagerIndicator viewPagerIndicator, RtlViewPager rtlViewPager) {
        super(bindingComponent, view, 0);
        this.indicator = viewPagerIndicator;
        this.pager = rtlViewPager;
    }
}
