/*
 * Binds a layout of a ConstraintLayout root holding a RoundedImageView icon and a delete ImageView
 * to AvatarBinding2; since no variables are stored, a pass is pending only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class IconDeleteBinding extends AvatarBinding2 {
    public static final SparseIntArray sIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // The icon maps to slot 1 and the delete button to slot 2 of the three-slot array, with
        // the root taking slot 0.
        sIdMap.put(R.id.iv_icon, 1);
        sIdMap.put(R.id.delete, 2);
    }

    public IconDeleteBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sIdMap));
    }

    private IconDeleteBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        // The base receives the delete image (slot 2) before the icon (slot 1), and this order
        // must match the parameters of the base constructor.
        super(dataBindingComponent, view, (ImageView) mapBindings[2], (RoundedImageView) mapBindings[1]);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind; clearing the flags is what turns hasPendingBindings false
        // after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
