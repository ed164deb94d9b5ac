/*
 * Abstract binding base that holds an empty-state view and a list view for a layout, and observes
 * no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.ui.widgets.EmptyDataView;

public abstract class EmptyListBinding2 extends ViewDataBinding  {
	
	public EmptyListBinding2(Object component, View view, EmptyDataView emptyView, RecyclerView listView) {
		super(component, view, 0);
		this.emptyView = emptyView;
		this.listView = listView;
	}
	
	@androidx.annotation.NonNull
	public final com.lorvavan.chat.ui.widgets.EmptyDataView emptyView;
	@androidx.annotation.NonNull
	public final androidx.recyclerview.widget.RecyclerView listView;
	
}
