/*
 * Base binding for a user profile screen. It holds final references to a rounded avatar, a toolbar
 * and three item views, plus two variable slots, mHandler and mUser, whose abstract setters each
 * concrete subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import handlers.ChatProfileViewModel;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.ui.widgets.Toolbar;
import com.lorvavan.chat.ui.widgets.UserItemView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class UserProfileBinding extends ViewDataBinding {

  public ChatProfileViewModel mHandler;

  public UserProfile mUser;


  @NonNull
   public final RoundedImageView avatar;


  @NonNull
   public final Toolbar toolbar;


  @NonNull
   public final UserItemView firstItem;


  @NonNull
   public final UserItemView secondItem;


  @NonNull
   public final UserItemView thirdItem;

  public UserProfileBinding(Object _bindingComponent, View _root, @NonNull RoundedImageView avatar, @NonNull Toolbar toolbar, @NonNull UserItemView firstItem, @NonNull UserItemView secondItem, @NonNull UserItemView thirdItem) {
    // Passes 1 as the observed-field count, so the parent reserves one slot for change tracking.
    super(_bindingComponent, _root, 1);
    this.avatar = avatar;
    this.toolbar = toolbar;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  public abstract void setHandler(@Nullable ChatProfileViewModel handler);

  public abstract void setUser(@Nullable UserProfile user);
}
