package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class LoginMethodsBinding extends HomeCardBinding {

	/**
	 * Each view ID maps to its slot in the objects array. Slot 0 is the root and is not listed, so
	 * slots 0 to 13 give the 14 passed to mapBindings.
	 */
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static 
	{
	    viewIdMap = new SparseIntArray();
	    viewIdMap.put(R.id.root_layout, 1);
	    viewIdMap.put(R.id.btnFacebook, 2);
	    viewIdMap.put(R.id.iv_fb1, 3);
	    viewIdMap.put(R.id.tv_fb1, 4);
	    viewIdMap.put(R.id.btnGoogle, 5);
	    viewIdMap.put(R.id.iv_google1, 6);
	    viewIdMap.put(R.id.tv_google1, 7);
	    viewIdMap.put(R.id.visitor, 8);
	    viewIdMap.put(R.id.iv_visitor, 9);
	    viewIdMap.put(R.id.tv_visitor, 10);
	    viewIdMap.put(R.id.view_account_login, 11);
	    viewIdMap.put(R.id.tv_policy, 12);
	    viewIdMap.put(R.id.login_close, 13);
	}

	public LoginMethodsBinding(View view, DataBindingComponent component) {
		this(view, component, ViewDataBinding.mapBindings(component, view, 14, null, viewIdMap));
	}

	private LoginMethodsBinding(View view, DataBindingComponent component, Object[] objects) {
		super(component, view, (androidx.constraintlayout.widget.ConstraintLayout) (objects[2]), (androidx.constraintlayout.widget.ConstraintLayout) (objects[5]), (android.widget.ImageView) (objects[13]), (android.widget.TextView) (objects[4]), (android.widget.TextView) (objects[7]), (android.widget.TextView) (objects[12]), (android.widget.TextView) (objects[10]), (android.widget.TextView) (objects[11]), (androidx.constraintlayout.widget.ConstraintLayout) (objects[8]) );
		// All bits stay set until invalidateAll narrows them, so hasPendingBindings reports pending work from the start.
		this.dirtyFlags = 0xffffffffffffffffL;
		((FrameLayout) (objects[0]) ).setTag( null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// This replaces the flags with 0x1 rather than OR-ing a bit in, then calls requestRebind.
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
