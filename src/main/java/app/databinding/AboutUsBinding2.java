/*
 * Connects the about screen's three item rows to the activity's toContact, toService and toPrivacy
 * handlers. setActivity stores the activity, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes the dirty bits and clears them under the lock. When a relevant bit is
 * set, it points three reusable listener objects at the activity and attaches them to the rows.
 * Each listener forwards its click to one activity method, and while the activity is null the rows
 * get no listener at all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.setting.about.AboutUsActivity;
import com.lorvavan.chat.ui.widgets.Toolbar;
import com.lorvavan.chat.ui.widgets.UserItemView;
import com.parau.pro.videochat.R;

public final class AboutUsBinding2 extends AboutUsBinding {

    /**
     * Maps the layout ids of views that carry no binding expression to their slots in the bindings
     * array. mapBindings fills slots 4 to 8 from this table, while slots 0 to 3 hold the root
     * layout and the three item rows. Every slot must stay below the array size of 9 passed in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.app_info, 5);
        sViewsWithIds.put(R.id.app_icon, 6);
        sViewsWithIds.put(R.id.app_name, 7);
        sViewsWithIds.put(R.id.app_version, 8);
    }
    /**
     * Cached across passes so each row keeps a single listener object; later passes only retarget
     * the listener's value field.
     */
    public ContactClickListener contactListener;
    public ServiceClickListener serviceListener;
    public PrivacyClickListener privacyListener;
    /**
     * Dirty bits: 0x1 means the activity changed and 0x2 means a full rebind. The constructor's
     * invalidateAll() call replaces the initial all-ones value with 0x2.
     */
    public long dirtyFlags = -1L;
    public final UserItemView privacyItem;
    public final UserItemView serviceItem;
    public final UserItemView contactItem;

    @Override
    public final void executeBindings() {
        // Copying and clearing the bits inside one lock means a setter that runs during this pass
        // sets fresh bits, which the next pass picks up instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvavan.chat.module.setting.about.AboutUsActivity activity = this.mActivity;
        ContactClickListener activityContactToContactAndroidViewViewAndroidXDataBindingViewDataBindingContactClickListener = null;
        ServiceClickListener activityToServiceAndroidViewViewAndroidXDataBindingViewDataBindingServiceClickListener = null;
        PrivacyClickListener activityToPrivacyAndroidViewViewAndroidXDataBindingViewDataBindingPrivacyClickListener = null;
        // 0x3 covers both the activity bit and the full-rebind bit. With a null activity the three
        // locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if(activity != null) {
                    activityContactToContactAndroidViewViewAndroidXDataBindingViewDataBindingContactClickListener = contactListener;
                if (activityContactToContactAndroidViewViewAndroidXDataBindingViewDataBindingContactClickListener == null) {
                    activityContactToContactAndroidViewViewAndroidXDataBindingViewDataBindingContactClickListener = new ContactClickListener();
                    contactListener = activityContactToContactAndroidViewViewAndroidXDataBindingViewDataBindingContactClickListener;
                }
                // The cached listener is reused and only its target is swapped. For example, a
                // second setActivity call leaves contactListener as the same object, now pointing
                // at the new activity.
                activityContactToContactAndroidViewViewAndroidXDataBindingViewDataBindingContactClickListener.value = activity;
                    activityToServiceAndroidViewViewAndroidXDataBindingViewDataBindingServiceClickListener = serviceListener;
                if (activityToServiceAndroidViewViewAndroidXDataBindingViewDataBindingServiceClickListener == null) {
                    activityToServiceAndroidViewViewAndroidXDataBindingViewDataBindingServiceClickListener = new ServiceClickListener();
                    serviceListener = activityToServiceAndroidViewViewAndroidXDataBindingViewDataBindingServiceClickListener;
                }
                activityToServiceAndroidViewViewAndroidXDataBindingViewDataBindingServiceClickListener.value = activity;
                    activityToPrivacyAndroidViewViewAndroidXDataBindingViewDataBindingPrivacyClickListener = privacyListener;
                if (activityToPrivacyAndroidViewViewAndroidXDataBindingViewDataBindingPrivacyClickListener == null) {
                    activityToPrivacyAndroidViewViewAndroidXDataBindingViewDataBindingPrivacyClickListener = new PrivacyClickListener();
                    privacyListener = activityToPrivacyAndroidViewViewAndroidXDataBindingViewDataBindingPrivacyClickListener;
                }
                activityToPrivacyAndroidViewViewAndroidXDataBindingViewDataBindingPrivacyClickListener.value = activity;
            }
        }
        // Uses the same mask as the block above, so the rows are reattached exactly when the
        // listeners were recomputed, including being set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.privacyItem.setOnClickListener(activityToPrivacyAndroidViewViewAndroidXDataBindingViewDataBindingPrivacyClickListener);
            this.serviceItem.setOnClickListener(activityToServiceAndroidViewViewAndroidXDataBindingViewDataBindingServiceClickListener);
            this.contactItem.setOnClickListener(activityContactToContactAndroidViewViewAndroidXDataBindingViewDataBindingContactClickListener);
        }
    }
    public static final class ContactClickListener implements View.OnClickListener {
        public com.lorvavan.chat.module.setting.about.AboutUsActivity value;
        @Override
        public void onClick(android.view.View view) { 
            // value is read at click time. This listener is only attached after executeBindings
            // has given it a non-null activity.
            this.value.toContact(view); 
        }
    }
    public static final class ServiceClickListener implements View.OnClickListener {
        public com.lorvavan.chat.module.setting.about.AboutUsActivity value;
        @Override
        public void onClick(android.view.View view) { 
            this.value.toService(view); 
        }
    }
    public static final class PrivacyClickListener implements View.OnClickListener {
        public com.lorvavan.chat.module.setting.about.AboutUsActivity value;
        @Override
        public void onClick(android.view.View view) { 
            this.value.toPrivacy(view); 
        }
    }
    public AboutUsBinding2(View root, DataBindingComponent bindingComponent) {
        // 9 is the total slot count: slots 0 to 3 are for tagged views and slots 4 to 8 are for
        // the ids in sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AboutUsBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 7 and 8, app_name and app_version in sViewsWithIds, go to the superclass. The
        // icon, info block and toolbar are only cast here and are not kept in fields.
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[8]);
        ImageView appIcon = (ImageView) bindings[6];
        LinearLayout appInfo = (LinearLayout) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        this.privacyItem = (com.lorvavan.chat.ui.widgets.UserItemView) bindings[1];
        this.privacyItem.setTag(null);
        this.serviceItem = (com.lorvavan.chat.ui.widgets.UserItemView) bindings[2];
        this.serviceItem.setTag(null);
        this.contactItem = (com.lorvavan.chat.ui.widgets.UserItemView) bindings[3];
        this.contactItem.setTag(null);
        // Stores the binding on the root under the library's dataBinding id, which is how
        // DataBindingUtil.getBinding finds it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must come after every field is assigned, because it schedules the first pass, and that
        // pass touches privacyItem, serviceItem and contactItem.
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                // True from construction until the first executeBindings, and again after any
                // setter until the next pass.
                return dirtyFlags != 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so a pending 0x1 is dropped. Because 0x2 falls
                // inside the 0x3 mask, executeBindings() still rebinds everything.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // Only id 15, the activity variable, is accepted. Any other id returns false so the caller
        // learns this layout has no such variable.
        switch (localFieldId) {
            case 15 :
                setActivity((com.lorvavan.chat.module.setting.about.AboutUsActivity) variable);
                return true;
        }
        return false;
    }
    @Override
    public final void setActivity(com.lorvavan.chat.module.setting.about.AboutUsActivity activity) {
        // The field is set before the dirty bit, so the pass scheduled by requestRebind reads the new
        // activity.
        this.mActivity = activity;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see that the activity property changed. requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind here.
        return false;
    }
}
