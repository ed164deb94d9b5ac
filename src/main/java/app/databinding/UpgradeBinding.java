/*
 * Binds an upgrade screen where a message string and a loading flag drive the views. setMessage
 * sets bit 0x1, setLoading sets bit 0x2 and invalidateAll sets bit 0x4, and each setter also
 * notifies its property id and requests a rebind. executeBindings copies and clears the bits under
 * the lock. It sets the subtitle text when the message or a full invalidate is pending, and
 * restyles the content layout and empty text when the flag or a full invalidate is pending.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.parau.pro.videochat.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class UpgradeBinding extends LoadingStateBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    // maps each bound view id to its index in the bindings array
    static {
        sViewIdMap.put(R.id.header, 4);
        sViewIdMap.put(R.id.up_title, 5);
        sViewIdMap.put(R.id.up_step1, 6);
        sViewIdMap.put(R.id.up_progress, 7);
        sViewIdMap.put(R.id.up_step2, 8);
        sViewIdMap.put(R.id.migrate_hint, 9);
        sViewIdMap.put(R.id.up_migrate, 10);
        sViewIdMap.put(R.id.up_migrate_text, 11);
        sViewIdMap.put(R.id.up_m_progress, 12);
    }

    public UpgradeBinding(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots: slots 4 to 12 come from the id map, slot 0 holds the ScrollView root,
        // and slots 1 to 3 hold the remaining views passed to the parent.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewIdMap));
    }

    private UpgradeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[9], (TextView) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[12], (RelativeLayout) bindings[10], (TextView) bindings[11], (ProgressBar) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5]);
        // view that is looked up but not kept as a field
        ConstraintLayout header = (ConstraintLayout) bindings[4];
        ((ScrollView) bindings[0]).setTag(null);
        subtitleText.setTag(null);
        contentLayout.setTag(null);
        emptyText.setTag(null);
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x5 and the 0x6 masks in executeBindings, so a full
            // invalidate reapplies every bound view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (39 == variableId) {
            setMessage((java.lang.String) variable);
        } else if (2 == variableId) {
            // Id 2 needs a non-null Boolean, because the value is unboxed into setLoading's
            // boolean parameter.
            setLoading((java.lang.Boolean) variable);
        } else {
            return false;
        }
        // Both handled ids fall through to here, so every other id returns false.
        return true;
    }

    @Override
    public final void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void setLoading(boolean upgraded) {
        this.loading = upgraded;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The fields are read after the flags are cleared, so a setter that runs during this
            // pass marks new bits and triggers another pass instead of being missed.
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.message;
        boolean upgraded = this.loading;
        java.lang.String javaLangStringEmptyTextResGetStringUpgraded = null;
        Drawable contentLayoutAndroidDrawableUpgraded = null;
        boolean contentLayoutUpgrade = false;
        if ((dirtyFlags & 0x6) != 0) {

            if ((dirtyFlags & 0x6) != 0) {
                if (upgraded) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // When loading is true, the empty text shows the installed string, the content layout
            // gets the installed background and is not clickable. When it is false, the text shows
            // the upgrade-now string, the layout gets the other background and is clickable.
            if (upgraded) {
                javaLangStringEmptyTextResGetStringUpgraded = emptyText.getResources().getString(R.string.installed);
            } else {
                javaLangStringEmptyTextResGetStringUpgraded = emptyText.getResources().getString(R.string.upgrade_now);
            }
            contentLayoutUpgrade = !upgraded;
            if (upgraded) {
                contentLayoutAndroidDrawableUpgraded = AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.upgrade_btn_installed_bg);
            } else {
                contentLayoutAndroidDrawableUpgraded = AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_delete_conversation);
            }
        }
        // Bit 0x1 or bit 0x4 sends the message to the subtitle through the library's text adapter.
        if ((dirtyFlags & 0x5) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, label);
        }
        if ((dirtyFlags & 0x6) != 0) {

            ViewBindingAdapter.setBackground(this.contentLayout, contentLayoutAndroidDrawableUpgraded);
            // Clickability is the inverse of the flag, so the layout takes taps only while loading
            // is false.
            this.contentLayout.setClickable(contentLayoutUpgrade);
            TextViewBindingAdapter.setText(this.emptyText, javaLangStringEmptyTextResGetStringUpgraded);
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

}
