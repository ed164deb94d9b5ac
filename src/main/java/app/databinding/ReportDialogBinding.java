/*
 * Binding for a layout with a content area and two image views, which it passes to its superclass.
 * No variables are bound. setVariable and onFieldChange ignore their input, and executeBindings
 * only clears the flags, so no pass ever writes to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ReportDialogBinding extends ImageViewsBinding {

	/**
	 * Slots 1 to 3 plus the root at slot 0 give the 4 passed to mapBindings.
	 */
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static 
	{
	    viewIdMap = new SparseIntArray();
	    viewIdMap.put(R.id.content, 1);
	    viewIdMap.put(R.id.iv_close, 2);
	    viewIdMap.put(R.id.iv_report, 3);
	}

	public ReportDialogBinding(View view, DataBindingComponent component) {
		// The 4 slots are the root frame at 0 plus the three mapped IDs. The content view at slot
		// 1 is found but not passed to the superclass.
		this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
	}

	private ReportDialogBinding(View view, DataBindingComponent component, Object[] objects) {
		super(component, view, (android.widget.ImageView) (objects[2]), (android.widget.ImageView) (objects[3]) );
		// With every bit set, hasPendingBindings reports true from construction until a pass
		// clears the flags.
		this.dirtyFlags = 0xffffffffffffffffL;
		((FrameLayout) (objects[0]) ).setTag( null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// Only bit 0x1 is set. executeBindings ignores the value and just clears it.
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Clearing the flags here is the only effect of a pass, and it is what lets
			// hasPendingBindings return false afterwards.
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
