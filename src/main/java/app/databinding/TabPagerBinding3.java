/*
 * Base binding for a tabbed pager screen. It keeps final references to a container, title and
 * subtitle text views, a content frame, a TabLayout and an RtlViewPager, each assigned once in the
 * constructor. No variables are declared, so there is nothing to bind beyond these views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class TabPagerBinding3 extends ViewDataBinding {

  @NonNull
   public final LinearLayout container;


  @NonNull
   public final TextView title;


  @NonNull
   public final FrameLayout contentFrame;


  @NonNull
   public final TabLayout tabLayout;


  @NonNull
   public final TextView subtitle;


  @NonNull
   public final RtlViewPager viewPager;

  public TabPagerBinding3(Object _bindingComponent, View _root, @NonNull LinearLayout container, @NonNull TextView title, @NonNull FrameLayout contentFrame, @NonNull TabLayout tabLayout, @NonNull TextView subtitle, @NonNull RtlViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.title = title;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.subtitle = subtitle;
    this.viewPager = viewPager;
  }
}
