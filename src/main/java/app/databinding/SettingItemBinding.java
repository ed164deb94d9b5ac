/*
 * Binds a settings row. The root LinearLayout, the top and bottom dividers, and the hint, left and
 * right texts go to the base class, while the right-side image is checked by cast but not kept.
 * With no variables or observed fields, invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and test one pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class SettingItemBinding extends PanelBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        // Six ids fill slots 1 to 6 after the root at 0, so mapBindings gets an array size of 7.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topDivider, 1);
        viewIdMap.put(R.id.tv_left, 2);
        viewIdMap.put(R.id.tv_right, 3);
        viewIdMap.put(R.id.iv_right, 4);
        viewIdMap.put(R.id.tv_hint, 5);
        viewIdMap.put(R.id.bottomDivider, 6);
    }

    public SettingItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private SettingItemBinding(View view, DataBindingComponent bindingComponent, Object[] os) {
        // The arguments follow the base constructor's order: slot 6, the bottom divider, comes
        // first and the root, slot 0, comes second.
        super(bindingComponent, view, (View) os[6], (LinearLayout) os[0], (View) os[1], (TextView) os[5], (TextView) os[2], (TextView) os[3]);
        // only checks the view type, the view is not kept
        ImageView rightImage = (ImageView) os[4];
        ((LinearLayout) container).setTag(null);
        // Stores this binding on the root view so the library can look it up.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit, cleared by executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int id1) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int applyFlag, Object object) {
        // Reports every id as set and ignores the value.
        return true;
    }
}
