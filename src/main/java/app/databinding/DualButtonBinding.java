/*
 * Holds a confirm button and a cancel button for a layout bound to a permission item view model
 * and a click listener. Both setters are abstract and left to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import permission.ui.PermissionItem;

public abstract class DualButtonBinding extends ViewDataBinding {
	public PermissionItem mViewModel;
	public View.OnClickListener mClickListener;
	public final android.widget.Button confirmButton;
	public final android.widget.Button cancelButton;

	public DualButtonBinding(Object component, View view, android.widget.Button confirmButton, android.widget.Button cancelButton) 
	{ 
		// No observable local fields are reserved, so changes inside the view model do not reach
		// onFieldChange through any registration made here.
		super(component, view, 0);
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
	}
	public abstract void setViewModel( permission.ui.PermissionItem viewModel);
	public abstract void setClickListener( android.view.View.OnClickListener clickListener);
}
