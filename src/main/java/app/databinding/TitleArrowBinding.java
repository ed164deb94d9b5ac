package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.garrimex.R;

public final class TitleArrowBinding extends SingleTextBinding2 {

	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static 
	{
	    viewIdMap = new SparseIntArray();
	    viewIdMap.put(R.id.title, 1);
	    viewIdMap.put(com.parau.pro.videochat.R.id.arrow, 2);
	}

	public TitleArrowBinding(View view, DataBindingComponent component) {
		this(view, component, ViewDataBinding.W(component, view, 3, null, viewIdMap));
	}

	private TitleArrowBinding(View view, DataBindingComponent component, Object[] objects) {
		super(component, view, (android.widget.TextView) (objects[1]) );
		this.dirtyFlags = 0xffffffffffffffffL;
		((LinearLayout) (objects[0]) ).setTag( null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		J();
	}
	
	@Override
	public final void J() {
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		h0();
	}

	@Override
	public final void d() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final boolean l() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean k0(int variableId, Object variable) {
		return true;
	}

	@Override
	public final boolean e0(int localFieldId, int fieldId, Object object) {
		return false;
	}

}
