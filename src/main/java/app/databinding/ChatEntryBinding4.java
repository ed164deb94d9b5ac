package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ChatEntryBinding4 extends ChatEntryBinding3 {

	/**
	 * Slot 0 (root) and slot 1 (chat bar) are not listed. Together with slots 2 and 3 they make
	 * the 4 passed to mapBindings.
	 */
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static 
	{
	    viewIdMap = new SparseIntArray();
	    viewIdMap.put(R.id.chat_tip_root, 2);
	    viewIdMap.put(R.id.chat_tip, 3);
	}

	public ChatEntryBinding4(View view, DataBindingComponent component) {
		this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
	}

	private ChatEntryBinding4(View view, DataBindingComponent component, Object[] objects) {
		super(component, view, (com.lorvavan.chat.module.activities.view.ChatEntryView) (objects[1]), (android.widget.TextView) (objects[3]), (android.widget.FrameLayout) (objects[2]), (androidx.constraintlayout.widget.ConstraintLayout) (objects[0]) );
		this.dirtyFlags = 0xffffffffffffffffL;
		this.chatEntry.setTag( null);
		this.constraintRoot.setTag( null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// 0x2 is the rebind bit. executeBindings's mask 0x3 covers it and the handler bit 0x1, so the
				// listener is reapplied.
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The handler is passed through even when null, which clears the chat bar's click
		// listener.
		android.view.View.OnClickListener clickHandler = this.clickHandler;
		if (( dirtyFlags & 0x3L) != 0) {
				this.chatEntry.setOnClickListener(clickHandler);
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
		boolean variableSet = true;
			// 45 is the only variable ID accepted. Any other ID returns false.
			if (45 == variableId) {
				setClickHandler((android.view.View.OnClickListener) variable);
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
	public final void setClickHandler(android.view.View.OnClickListener ClickHandler) {
		this.clickHandler = ClickHandler;
		synchronized(this) {
			// Setting the handler marks bit 0x1, so the next executeBindings reapplies the listener.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(45);
		requestRebind();
	}
}
