/*
 * Abstract binding base for a profile row that keeps an avatar image, a RelativeLayout container,
 * a FrameLayout, and name and country text views, with no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final RelativeLayout container;

  public final FrameLayout frame;

  public final TextView nameText;

  public final TextView countryText;

  public ProfileItemBinding(Object _bindingComponent, View _root,
      ImageView avatar, RelativeLayout container, FrameLayout frame, TextView nameText,
      TextView countryText) {
    // Zero observed fields, so this base sets up no change listeners.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.container = container;
    this.frame = frame;
    this.nameText = nameText;
    this.countryText = countryText;
  }
}
