/*
 * Binds a clickable card whose title and time texts share the one click listener held in
 * mClickListener. setClickListener stores the listener and sets bit 0x1, and invalidateAll sets
 * 0x2. executeBindings applies the listener to both texts again whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class SettingItemBinding3 extends ClickableCardBinding3 {
    
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        // These ids fill slots 3 to 7 of eight; slots 1 and 2 are not keyed by id and reach the
        // superclass as two of the TextViews.
        VIEW_INDICES.put(R.id.tv_title, 3);VIEW_INDICES.put(R.id.tv_content, 4);VIEW_INDICES.put(R.id.horizontal_divide, 5);VIEW_INDICES.put(R.id.cl_layout, 6);VIEW_INDICES.put(R.id.vertical_divide, 7);
    }
    
    public long mDirtyFlags = -1L;
    
    public SettingItemBinding3(View mRoot, DataBindingComponent bindingComponent) {
        this(mRoot, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, mRoot, 8, null, VIEW_INDICES));
    }
    // The bound views are mapped once and handed to the superclass constructor.
    private SettingItemBinding3(View mRoot, DataBindingComponent bindingComponent, Object[] binds) {
        // Slots go in the order 5, 0, 1, 4, 2, 3, 7; slot 6, keyed by cl_layout, is mapped but not
        // passed.
        super(bindingComponent, mRoot, ((View) binds[5]),((ConstraintLayout) binds[0]),((TextView) binds[1]),((TextView) binds[4]),((TextView) binds[2]),((TextView) binds[3]),((View) binds[7]));
        this.cardLayout.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // 45 is the only accepted id, and its value must be a View.OnClickListener or the cast
        // throws ClassCastException.
        if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null listener is applied as it is, which removes click handling from both texts.
        android.view.View.OnClickListener clickListener = this.mClickListener;
        
        // A fresh binding holds 0x2, and a later setClickListener adds 0x1; either one passes the
        // 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.timeText.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 45 before scheduling the rebind that applies the
        // listener.
        notifyPropertyChanged(45);
        requestRebind();
    }
}
