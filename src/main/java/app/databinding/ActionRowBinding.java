/*
 * Holds a row's views (a title text, a subtitle text and a frame for an action view) and a click
 * listener field. A concrete subclass implements setClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding {
	public View.OnClickListener mClickListener;
	public final android.widget.TextView titleText;
	public final android.widget.FrameLayout actionContainer;
	public final android.widget.TextView subtitleText;

	public ActionRowBinding(Object component, View view, android.widget.TextView titleText, android.widget.FrameLayout actionContainer, android.widget.TextView subtitleText) 
	{ 
		// The 0 tells ViewDataBinding that no observable local fields are reserved, so this base
		// gets no field-change callbacks.
		super(component, view, 0);
		this.titleText = titleText;
		this.actionContainer = actionContainer;
		this.subtitleText = subtitleText;
	}
	public abstract void setClickListener( android.view.View.OnClickListener clickListener);
}
