/*
 * Holds a TabLayout, an RtlViewPager and a divider inside a LinearLayout root. The layout has no
 * variables, so only references are kept and 0 observable fields are registered with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final View divider;

  public final LinearLayout rootLayout;

  public final TabLayout tabLayout;

  public final RtlViewPager viewPager;

  /**
   * The root layout comes first and the divider is third, which differs from the field order.
   */
  public TabPagerBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, TabLayout tabLayout, View divider, RtlViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
