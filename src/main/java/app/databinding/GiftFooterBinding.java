/*
 * Abstract binding base that keeps a ViewPagerIndicator and an RtlViewPager for a gift footer,
 * with no variables and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.footer.gift.ViewPagerIndicator;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class GiftFooterBinding extends ViewDataBinding {
  public final ViewPagerIndicator indicator;

  public final RtlViewPager viewPager;

  public GiftFooterBinding(Object _bindingComponent, View _root,
      ViewPagerIndicator indicator, RtlViewPager viewPager) {
    // Count 0 means nothing is observed.
    super(_bindingComponent, _root, 0);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }
}
