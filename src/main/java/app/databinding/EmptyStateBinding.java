/*
 * Wraps a layout whose only kept child is an included button layout, held as a nested binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
	public final BasicButtonBinding emptyStateView;

	public EmptyStateBinding(Object component, View view, BasicButtonBinding emptyStateView) 
	{ 
		// A count of 1 reserves one observable local field slot.
		super(component, view, 1);
		this.emptyStateView = emptyStateView;
	}
}
