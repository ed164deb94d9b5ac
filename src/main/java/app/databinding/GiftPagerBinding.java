/*
 * Abstract binding base holding a view pager, its page indicator and the binding of an included
 * progress layout. It passes 1 to ViewDataBinding, so one local field slot is reserved for
 * observation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.footer.gift.ViewPagerIndicator;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class GiftPagerBinding extends ViewDataBinding {

    public final ViewPagerIndicator pagerIndicator;

    /**
     * This is a nested binding, not a plain view.
     */
    public final ProgressBinding2 progressBinding;

    public final RtlViewPager viewPager;

    public GiftPagerBinding(Object _bindingComponent, View _root,
                               ViewPagerIndicator pagerIndicator, ProgressBinding2 progressBinding,
                               RtlViewPager viewPager) {
        super(_bindingComponent, _root, 1);
        this.pagerIndicator = pagerIndicator;
        this.progressBinding = progressBinding;
        this.viewPager = viewPager;
    }
    
}
