/*
 * Binding for a linear layout with a title text and an arrow view, of which only the title goes to
 * the superclass. No variables are bound, so invalidateAll, requestRebind and executeBindings only
 * set and clear the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class TitleArrowBinding extends SingleTextBinding2 {

	/**
	 * Slot 0 is the root linear layout and is not listed. The title and arrow take slots 1 and 2,
	 * which gives the 3 passed to mapBindings.
	 */
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static 
	{
	    viewIdMap = new SparseIntArray();
	    viewIdMap.put(R.id.title, 1);
	    viewIdMap.put(R.id.arrow, 2);
	}

	public TitleArrowBinding(View view, DataBindingComponent component) {
		this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, viewIdMap));
	}

	private TitleArrowBinding(View view, DataBindingComponent component, Object[] objects) {
		// The arrow view at slot 2 is mapped but not passed to the superclass.
		super(component, view, (android.widget.TextView) (objects[1]) );
		this.dirtyFlags = 0xffffffffffffffffL;
		((LinearLayout) (objects[0]) ).setTag( null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// Replaces the all-bits starting value with 0x1, so one pass stays pending until
				// executeBindings clears it.
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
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
