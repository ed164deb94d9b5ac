/*
 * Binds a video call layout with a FrameLayout root, a content LinearLayout and a receiver text,
 * scanned into four slots. The view keyed by video fills slot 2 but is not passed to the
 * superclass. No variables are bound, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class VideoCallBinding extends FrameTextBinding5 {
    
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        // These slot numbers fix the casts below: video_call_content at slot 1 is the LinearLayout
        // and receiver_text at slot 3 the TextView.
        VIEW_INDICES.put(R.id.video_call_content, 1);VIEW_INDICES.put(R.id.video, 2);VIEW_INDICES.put(R.id.receiver_text, 3);
    }
    
    public long mDirtyFlags = -1L;
    
    public VideoCallBinding(View mRoot, DataBindingComponent bindingComponent) {
        this(mRoot, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, mRoot, 4, null, VIEW_INDICES));
    }
    // The bound views are mapped once and handed to the superclass constructor.
    private VideoCallBinding(View mRoot, DataBindingComponent bindingComponent, Object[] binds) {
        // Slot 0, the root FrameLayout, becomes frame, which the next line already uses.
        super(mRoot,((FrameLayout) binds[0]),((LinearLayout) binds[1]),((TextView) binds[3]),bindingComponent);
        this.frame.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks a pending rebind, and executeBindings resets it to zero without
            // touching any view.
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
