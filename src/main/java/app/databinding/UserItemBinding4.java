/*
 * Holds the views of a user row (a container, a rounded avatar, and name and age text) plus a User
 * field; subclasses implement setUser, and the 0 passed to the parent means no observable fields
 * are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.weldania.core.dao.User;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class UserItemBinding4 extends ViewDataBinding {
    public User user;
    public final FrameLayout container;
    public final RoundedImageView avatar;
    public final TextView nameView;
    public final TextView ageView;

    public UserItemBinding4(Object _bindingComponent, View _root, FrameLayout container,
                            RoundedImageView avatar, TextView nameView, TextView ageView) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.avatar = avatar;
        this.nameView = nameView;
        this.ageView = ageView;
    }

    /**
     * Implemented by subclasses to take the User for this row.
     */
    public abstract void setUser(User user);
}
