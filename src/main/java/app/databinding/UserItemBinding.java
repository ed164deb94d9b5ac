/*
 * Holds the views of a user row: two avatar images and name, age, info and status texts. It also
 * holds two variables, a click listener and a User, whose setters a generated subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.weldania.core.dao.User;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class UserItemBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final RoundedImageView avatarView;

  public final TextView ageText;

  public final TextView infoText;

  public final TextView nameText;

  public final TextView statusText;

  /**
   * Both variable fields are left null by the constructor and stay null until set.
   */
  public View.OnClickListener mClickListener;

  public User mUser;

  /**
   * ageText comes right after avatarImage, and avatarView is fifth, so the argument order differs
   * from the field order.
   */
  public UserItemBinding(Object _bindingComponent, View _root,
      ImageView avatarImage, TextView ageText, TextView infoText, TextView nameText,
      RoundedImageView avatarView, TextView statusText) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.avatarView = avatarView;
    this.ageText = ageText;
    this.infoText = infoText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setUser(User user);
}
