/*
 * Binds the settings screen, a title plus eight UserItemView rows, each wired to a matching
 * SettingActivity method through a small listener class. setActivity stores the activity and sets
 * bit 0x1, while invalidateAll sets 0x2. executeBindings runs the wiring when either bit is set:
 * it reuses or creates one listener per row, points each at the activity and attaches them. The
 * title gets the log-out listener. With no activity set, every listener handed to the views is
 * null, which removes click handling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.setting.SettingActivity;
import com.lorvavan.chat.ui.widgets.UserItemView;
import com.parau.pro.videochat.R;

public final class SettingActivityBinding extends ActivityBinding {
    
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        // Only the toolbar is keyed by id, at slot 10; slots 1 to 9 are not keyed here and are
        // read directly in the constructor.
        VIEW_INDICES.put(R.id.toolbar, 10);
    }
    
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;
    
    public final UserItemView blockListItem;
    
    public final UserItemView privacyItem;
    
    public final UserItemView serviceItem;
    
    public final UserItemView safetyItem;
    
    public final UserItemView feedbackItem;
    
    public final UserItemView rateUsItem;
    
    public final UserItemView aboutItem;
    
    public final UserItemView accountDeleteItem;
    
    /**
     * Listener instances are created lazily in executeBindings and kept across rebinds, so a new
     * activity only changes their value field.
     */
    public BlockListClickListener blockListListener;
    public SafetyClickListener safetyListener;
    public RateUsClickListener rateUsListener;
    public ServiceClickListener serviceListener;
    public AccountDeleteClickListener accountDeleteListener;
    public AboutClickListener aboutListener;
    public PrivacyClickListener privacyListener;
    public FeedbackClickListener feedbackListener;
    public LogOutClickListener logOutListener;
    
    public SettingActivityBinding(View mRoot, DataBindingComponent bindingComponent) {
        this(mRoot, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, mRoot, 11, null, VIEW_INDICES));
    }

    // The bound views are mapped once and handed to the superclass constructor.
    private SettingActivityBinding(View mRoot, DataBindingComponent bindingComponent, Object[] binds) {
        // Slot 9 goes to the superclass as the title view; the casts below assume slots 1 to 8
        // hold UserItemView rows.
        super(bindingComponent, mRoot, (TextView) binds[9]);
        this.title.setTag(null);
        ((LinearLayout) binds[0]).setTag(null);
        this.blockListItem = (UserItemView) binds[1];
        this.blockListItem.setTag(null);
        this.privacyItem = (UserItemView) binds[2];
        this.privacyItem.setTag(null);
        this.serviceItem = (UserItemView) binds[3];
        this.serviceItem.setTag(null);
        this.safetyItem = (UserItemView) binds[4];
        this.safetyItem.setTag(null);
        this.feedbackItem = (UserItemView) binds[5];
        this.feedbackItem.setTag(null);
        this.rateUsItem = (UserItemView) binds[6];
        this.rateUsItem.setTag(null);
        this.aboutItem = (UserItemView) binds[7];
        this.aboutItem.setTag(null);
        this.accountDeleteItem = (UserItemView) binds[8];
        this.accountDeleteItem.setTag(null);
        // Registers this binding on the root so it can be found from the view.
        setRootTag(mRoot);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full invalidation and bit 0x1 comes from setActivity; executeBindings
            // reacts to either through the mask 0x3.
            mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the only accepted variable id, used for the activity; other ids return false
        // without effect.
        if (15 == variableId) {
            setActivity((SettingActivity)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during the rebind
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every listener in this pass points at the same activity, even if
        // setActivity runs meanwhile.
        SettingActivity activity = this.mActivity;
        
        // These locals stay null unless an activity is present, and the setOnClickListener calls
        // below then detach clicks.
        BlockListClickListener androidViewViewOnClickListenerTo = null;
        AccountDeleteClickListener androidViewViewOnClickListenerTo2 = null;
        AboutClickListener androidViewViewOnClickListenerTo3 = null;
        SafetyClickListener androidViewViewOnClickListenerTo4 = null;
        RateUsClickListener androidViewViewOnClickListenerTo5 = null;
        FeedbackClickListener androidViewViewOnClickListenerTo6 = null;
        ServiceClickListener androidViewViewOnClickListenerTo7 = null;
        LogOutClickListener androidViewViewOnClickListenerTo8 = null;
        PrivacyClickListener androidViewViewOnClickListenerTo9 = null;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so this runs; after
        // setActivity they become 0x1 or 0x3, which also pass.
        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // Each listener is built on first need and reused; only its value is
                    // reassigned to the current activity.
                    if (blockListListener == null) {
                        blockListListener = new BlockListClickListener();
                    }
                    androidViewViewOnClickListenerTo = blockListListener;
                    androidViewViewOnClickListenerTo.value = activity;
                        if (safetyListener == null) {
                            safetyListener = new SafetyClickListener();
                        }
                        androidViewViewOnClickListenerTo4 = safetyListener;
                        androidViewViewOnClickListenerTo4.value = activity;
                            if (rateUsListener == null) {
                                rateUsListener = new RateUsClickListener();
                            }
                            androidViewViewOnClickListenerTo5 = rateUsListener;
                            androidViewViewOnClickListenerTo5.value = activity;
                                if (serviceListener == null) {
                                    serviceListener = new ServiceClickListener();
                                }
                                androidViewViewOnClickListenerTo7 = serviceListener;
                                androidViewViewOnClickListenerTo7.value = activity;
                                    if (accountDeleteListener == null) {
                                        accountDeleteListener = new AccountDeleteClickListener();
                                    }
                                    androidViewViewOnClickListenerTo2 = accountDeleteListener;
                                    androidViewViewOnClickListenerTo2.value = activity;
                                        if (aboutListener == null) {
                                            aboutListener = new AboutClickListener();
                                        }
                                        androidViewViewOnClickListenerTo3 = aboutListener;
                                        androidViewViewOnClickListenerTo3.value = activity;
                                            if (privacyListener == null) {
                                                privacyListener = new PrivacyClickListener();
                                            }
                                            androidViewViewOnClickListenerTo9 = privacyListener;
                                            androidViewViewOnClickListenerTo9.value = activity;
                                                if (feedbackListener == null) {
                                                    feedbackListener = new FeedbackClickListener();
                                                }
                                                androidViewViewOnClickListenerTo6 = feedbackListener;
                                                androidViewViewOnClickListenerTo6.value = activity;
                                                        // The log-out listener goes to the title view below,
                                                        // not to a row.
                                                        if(logOutListener == null) {
                                                            logOutListener = new LogOutClickListener();
                                                        }
                                                        androidViewViewOnClickListenerTo8 = logOutListener;
                                                        androidViewViewOnClickListenerTo8.value = activity;
                }
        }
        // Same mask as above, so the listeners are applied in the same pass that prepared them.
        if ((dirtyFlags & 0x3L) != 0) {
            // A click on the title calls logOut on the activity.
            this.title.setOnClickListener(androidViewViewOnClickListenerTo8);
            this.blockListItem.setOnClickListener(androidViewViewOnClickListenerTo);
            this.privacyItem.setOnClickListener(androidViewViewOnClickListenerTo9);
            this.serviceItem.setOnClickListener(androidViewViewOnClickListenerTo7);
            this.safetyItem.setOnClickListener(androidViewViewOnClickListenerTo4);
            this.feedbackItem.setOnClickListener(androidViewViewOnClickListenerTo6);
            this.rateUsItem.setOnClickListener(androidViewViewOnClickListenerTo5);
            this.aboutItem.setOnClickListener(androidViewViewOnClickListenerTo3);
            this.accountDeleteItem.setOnClickListener(androidViewViewOnClickListenerTo2);
        }
    }
    @Override
    public final void setActivity(SettingActivity Activity) {
        // Stored before the flag is raised so the rebind requested below reads the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 15, then schedules executeBindings.
        notifyPropertyChanged(15);
        requestRebind();
    }

    /**
     * Each listener class forwards a click to one SettingActivity method through value, and is
     * attached only after value holds a non-null activity.
     */
    public static final class LogOutClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever executeBindings has attached this listener.
            this.value.logOut(view);
        }
    }
    /**
     * Attached to blockListItem and forwards to toBlockList.
     */
    public static final class BlockListClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            this.value.toBlockList(view);
        }
    }

    /**
     * Attached to privacyItem and forwards to toPrivacy.
     */
    public static final class PrivacyClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            this.value.toPrivacy(view);
        }
    }
    /**
     * Attached to serviceItem and forwards to toService.
     */
    public static final class ServiceClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            this.value.toService(view);
        }
    }
    /**
     * Attached to feedbackItem and forwards to toFeedback.
     */
    public static final class FeedbackClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            this.value.toFeedback(view);
        }
    }
    /**
     * Attached to safetyItem and forwards to toSafety.
     */
    public static final class SafetyClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            this.value.toSafety(view);
        }
    }
    /**
     * Attached to accountDeleteItem and forwards to toAccountDelete.
     */
    public static final class AccountDeleteClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            this.value.toAccountDelete(view);
        }
    }
    /**
     * Attached to aboutItem and forwards to toAbout.
     */
    public static final class AboutClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            this.value.toAbout(view);
        }
    }
    /**
     * Attached to rateUsItem and forwards to toRateUs.
     */
    public static final class RateUsClickListener implements android.view.View.OnClickListener{
        public SettingActivity value;

        @Override
        public void onClick(android.view.View view) {
            this.value.toRateUs(view);
        }
    }
}
