/*
 * Binds a layout of five mapped views plus the root: the rounded avatar, background image and
 * scroll view go to ScrollImageBinding, while the guideline, mask image and root are read into
 * locals. No variables are bound, so a rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.NoFocusScrollView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class AvatarBinding extends ScrollImageBinding {

    /**
     * Maps each view id to its slot in the mapBindings array; slots run 1 to 5 and slot 0 holds
     * the root, which gives the size of 6 below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.iv_bg, 1);
        viewIds.put(R.id.iv_mask, 2);
        viewIds.put(R.id.sv, 3);
        viewIds.put(R.id.iv_avatar, 4);
        viewIds.put(R.id.guideline, 5);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings; the constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public AvatarBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private AvatarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RoundedImageView) bindings[4], (ImageView) bindings[1], (NoFocusScrollView) bindings[3]);

        Guideline guideline = (Guideline) bindings[5];
        ImageView maskImage = (ImageView) bindings[2];
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        // Clears the layout tag mapBindings used to find this view.
        rootView.setTag(null);

        // Stores this binding on root under the library's dataBinding tag id, where lookups by
        // view find it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets flag 1 before requestRebind, so hasPendingBindings reports pending work until executeBindings clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object handler) {
        return true;
    }
}
