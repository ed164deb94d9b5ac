/*
 * Binds a profile-editing layout. A UserProfile supplies the right-hand text of two UserItemViews,
 * and a ChatProfileViewModel receives clicks from three items and the root frame. setUser
 * registers the user as observed, so property changes on it arrive through onFieldChange and
 * onChangeUser as dirty bits, while setUser and setHandler set their bits directly.
 * executeBindings takes and clears the mask under the lock and recomputes only the name text,
 * birthday text or listeners whose masks intersect it. It then writes just those values to the
 * views.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.ui.widgets.Toolbar;
import com.lorvavan.chat.ui.widgets.UserItemView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

import handlers.ChatProfileViewModel;

public final class UserProfileBinding2 extends UserProfileBinding  {

    /**
     * Each cached listener forwards clicks to the view model in value; executeBindings() attaches them only
     * after setting value to a non-null handler.
     */
    public static final class RootClickListener implements View.OnClickListener {
        public ChatProfileViewModel value;

        @Override
        public void onClick(View view) {
            this.value.showPhotoSourceDialog();
        }
    }

    public static final class LocationClickListener implements View.OnClickListener {
        public ChatProfileViewModel value;

        @Override
        public void onClick(View view) {
            this.value.showGenderDialog();
        }
    }

    public static final class BirthdayClickListener implements View.OnClickListener {
        public ChatProfileViewModel value;

        @Override
        public void onClick(View view) {
            this.value.showBirthdayDialog();
        }
    }

    public static final class NameClickListener implements View.OnClickListener {
        public ChatProfileViewModel value;

        @Override
        public void onClick(View view) {
            this.value.editName();
        }
    }

    // views
    public final FrameLayout rootLayout;

    // cached click listeners, reused across bindings
    public BirthdayClickListener birthdayClickListener;
    public LocationClickListener locationClickListener;
    public NameClickListener nameClickListener;
    public RootClickListener rootClickListener;

    public long mDirtyFlags = -1L;

    public UserProfileBinding2(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills seven slots: slots 5 and 6 come from the viewIdMap ids, and the rest
        // come from binding tags.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private UserProfileBinding2(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        // The base takes slots 6, 5, 4, 3 and 2 in that order: the avatar image, the toolbar and
        // three UserItemViews.
        super(bindingComponent, root, (RoundedImageView) mapBindings[6], (Toolbar) mapBindings[5], (UserItemView) mapBindings[4], (UserItemView) mapBindings[3], (UserItemView) mapBindings[2]);
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.firstItem.setTag(null);
        // Slot 1 is the clickable root frame, kept in this class rather than in the base.
        this.rootLayout = (FrameLayout) mapBindings[1];
        this.rootLayout.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit; it is inside the 0x29, 0x31 and 0x24 masks in executeBindings(), so
            // name, birthday and listeners are all rebuilt.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 60 :
                setUser((UserProfile) variable);
                return true;
            case 4 : {
                UserProfile.Birthday birthday = (UserProfile.Birthday) variable;
                return true;
            }
            case 15 :
                setHandler((ChatProfileViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user registered in setUser; no other slot is registered.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((UserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(UserProfile user, int fieldId) {
        // fieldId 0 is BR._all, meaning the whole user changed, so it maps to the same 0x1 bit as
        // setUser. By executeBindings' masks, 42 is the name property and 4 is the birthday. Any
        // other property returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserProfile user = mUser;
        ChatProfileViewModel handler = mHandler;
        // userNameEmpty stays false unless the name mask matched, so the later empty-string
        // substitution happens only when the name was actually read.
        boolean userNameEmpty = false;
        String userName;
        UserProfile.Birthday userBirthday;
        boolean userBirthdayNull;

        // dirty bits: 0x1 user, 0x4 handler, 0x8 user name, 0x10 user birthday
        if ((dirtyFlags & 0x39L) != 0L) {
            if ((dirtyFlags & 0x29L) != 0L) {
                // A null user gives a null name, which TextUtils.isEmpty treats as empty; for
                // example, a null user leaves an empty string on thirdItem.
                userName = user != null ? user.getName() : null;
                userNameEmpty = TextUtils.isEmpty(userName);
                if (userNameEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            } else {
                userName = null;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                // Example: a null birthday becomes an empty string and sets 0x200, while a present
                // one sets 0x100, which gates the formatting call below.
                userBirthday = user != null ? user.getBirthday() : null;
                userBirthdayNull = userBirthday == null;
                if (userBirthdayNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            } else {
                userBirthday = null;
                userBirthdayNull = false;
            }
        } else {
            userBirthday = null;
            userName = null;
            userBirthdayNull = false;
        }

        BirthdayClickListener birthdayListener;
        NameClickListener nameListener;
        RootClickListener rootListener;
        LocationClickListener locationListener;
        // Listeners are rebuilt only when the handler bit or the full bit is set. A null handler
        // leaves all four locals null, so the setters below remove any previous listeners.
        if ((dirtyFlags & 0x24L) != 0L && handler != null) {
            // Each listener is created once per binding and reused; only its value is repointed,
            // so a new handler allocates no new listeners.
            birthdayClickListener = (birthdayClickListener == null) ? new BirthdayClickListener() : birthdayClickListener;
            birthdayClickListener.value = handler;
            birthdayListener = birthdayClickListener;
            nameClickListener = (nameClickListener == null) ? new NameClickListener() : nameClickListener;
            nameClickListener.value = handler;
            nameListener = nameClickListener;
            rootClickListener = (rootClickListener == null) ? new RootClickListener() : rootClickListener;
            rootClickListener.value = handler;
            rootListener = rootClickListener;
            locationClickListener = (locationClickListener == null) ? new LocationClickListener() : locationClickListener;
            locationClickListener.value = handler;
            locationListener = locationClickListener;
        } else {
            birthdayListener = null;
            nameListener = null;
            rootListener = null;
            locationListener = null;
        }

        if ((dirtyFlags & 0x29L) != 0L) {
            if (userNameEmpty) {
                userName = "";
            }
        } else {
            userName = null;
        }
        // toFormatedString runs only when this pass saw a non-null birthday, that is, when bit
        // 0x100 was added above.
        String userBirthdayFormatted = (dirtyFlags & 0x100L) != 0L && userBirthday != null ? userBirthday.toFormatedString() : null;
        // Outside the birthday mask the text stays null, but it is not written then either,
        // because the setter below checks the same mask.
        String userBirthdayText = (dirtyFlags & 0x31L) != 0L ? (userBirthdayNull ? "" : userBirthdayFormatted) : null;

        if ((dirtyFlags & 0x24L) != 0L) {
            // Pairs: firstItem gets the birthday listener, the root gets the photo-source
            // listener, secondItem gets the one calling showGenderDialog, and thirdItem gets the
            // name editor.
            this.firstItem.setOnClickListener(birthdayListener);
            this.rootLayout.setOnClickListener(rootListener);
            this.secondItem.setOnClickListener(locationListener);
            this.thirdItem.setOnClickListener(nameListener);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.firstItem.setRightText(userBirthdayText);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.thirdItem.setRightText(userName);
        }
    }

    @Override
    public final void setHandler(ChatProfileViewModel handler) {
        // Bit 0x4 makes the next executeBindings() rebind all four click listeners to this handler.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 15 is the same id that setVariable routes to setHandler, so callbacks registered on
        // this binding hear about the change.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setUser(UserProfile user) {
        // updateRegistration ties local field 0 to this user and drops the listener on any
        // previous user, so later property changes reach onChangeUser; a null user only
        // unregisters.
        updateRegistration(0, user);
        // The field is assigned and 0x1 set before notifying, so the next executeBindings() reads the new user.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.iv_avatar, 6);
    }
}
