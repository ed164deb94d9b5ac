/*
 * Holds a nested header binding from an included layout and a divider view. One observable local
 * field slot is reserved.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExtraContentBinding extends ViewDataBinding {
	public final SingleTextBinding3 headerPanel;

	public ExtraContentBinding(Object component, View view, SingleTextBinding3 headerPanel, android.view.View dividerView) 
	{ 
		super(component, view, 1);
		this.headerPanel = headerPanel;
		// dividerView is declared below the constructor, but as a final field it must still be
		// assigned here exactly once.
		this.dividerView = dividerView;
	}
	public final android.view.View dividerView;
}
