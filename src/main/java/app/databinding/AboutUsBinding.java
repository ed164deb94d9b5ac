/*
 * Holds the two text views of the about screen layout and its activity variable. A generated
 * subclass supplies the views and implements setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.setting.about.AboutUsActivity;

public abstract class AboutUsBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  /**
   * The constructor does not set this, so it stays null until something assigns it.
   */
  public AboutUsActivity mActivity;

  public AboutUsBinding(Object _bindingComponent, View _root,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setActivity(AboutUsActivity activity);
}
