/*
 * Binds a panel of a title, id and password texts, two copy views and a close ImageView inside a
 * FrameLayout, and passes them to its base binding. Nothing is observed and no variable exists, so
 * invalidateAll queues one rebind whose pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class IdPasswordBinding extends InfoPanelBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Eight ids fill slots 1 to 8 and slot 0 holds the FrameLayout container, which is why
        // mapBindings gets nine slots.
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.tv_uid, 2);
        VIEW_IDS.put(R.id.tv_id, 3);
        VIEW_IDS.put(R.id.view_copy_id, 4);
        VIEW_IDS.put(R.id.tv_pw, 5);
        VIEW_IDS.put(R.id.tv_password, 6);
        VIEW_IDS.put(R.id.view_copy_password, 7);
        VIEW_IDS.put(R.id.iv_close, 8);
    }

    public IdPasswordBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private IdPasswordBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passed to the base in this order: container (slot 0), close icon (8), id text (3),
        // password text (6), title (1), then the copy views (4 and 7). Slots 2 and 5 are cast to
        // LinearLayout.
        super(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[8], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[7]);
        LinearLayout pwLayout = (LinearLayout) bindings[5];
        LinearLayout uidLayout = (LinearLayout) bindings[2];
        container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The initializer set dirtyFlags to all ones before this body ran, and invalidateAll now
        // sets it to 1.
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // With nothing to bind, the pass only resets the flag to zero.
                this.dirtyFlags = 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every id as accepted without storing a value.
        return true;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
