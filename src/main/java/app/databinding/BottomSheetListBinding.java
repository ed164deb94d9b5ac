/*
 * Binds a bottom sheet layout holding a title, close icon, description, list and loading
 * animation, and exposes them through the superclass fields. The view tree is scanned once into
 * six slots: slot 0 is the root and slots 1 to 5 are the views keyed by id in VIEW_INDICES. No
 * variables are bound, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.parau.pro.videochat.R;

public final class BottomSheetListBinding extends LottieListBinding {
    
    /**
     * Maps each view id to its slot in the array built by mapBindings, so the casts in the
     * constructor depend on these numbers.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.tv_title, 1);VIEW_INDICES.put(R.id.iv_close, 2);VIEW_INDICES.put(R.id.tv_desc, 3);VIEW_INDICES.put(R.id.rv, 4);VIEW_INDICES.put(R.id.loading, 5);
    }
    
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to one bit.
     */
    public long mDirtyFlags = -1L;
    
    public BottomSheetListBinding(View mRoot, DataBindingComponent bindingComponent) {
        this(mRoot, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, mRoot, 6, null, VIEW_INDICES));
    }
    // The bound views are mapped once and handed to the superclass constructor.
    private BottomSheetListBinding(View mRoot, DataBindingComponent bindingComponent, Object[] binds) {
        // Slots go in as root 0, close icon 2, loading 5, list 4, description 3, then title 1,
        // following VIEW_INDICES.
        super(bindingComponent, mRoot,((ConstraintLayout) binds[0]),((ImageView) binds[2]),((LottieAnimationView) binds[5]),((RecyclerView) binds[4]),((TextView) binds[3]),((TextView) binds[1]));
        this.root.setTag(null);
        // Tagging the root with the data binding id lets the library find this binding again from
        // the view.
        mRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return true;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
