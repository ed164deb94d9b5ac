/*
 * Abstract binding base holding title, subtitle, confirm and cancel text views, with no observed
 * local fields, and it leaves updateTexts to implementations.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding  {
	
	public TextFieldsBinding(Object component, View view, TextView titleView, TextView subtitleView, TextView confirmView, TextView cancelView) {
		super(component, view, 0);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.confirmView = confirmView;
		this.cancelView = cancelView;
	}
	
	@androidx.annotation.NonNull
	public final TextView titleView;
	@androidx.annotation.NonNull
	public final TextView subtitleView;
	@androidx.annotation.NonNull
	public final TextView confirmView;
	@androidx.annotation.NonNull
	public final TextView cancelView;

	public abstract void updateTexts();
	
}
