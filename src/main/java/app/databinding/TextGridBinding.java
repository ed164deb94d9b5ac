/*
 * Exposes seven text views of a grid item and holds an action callback in mDataModel. No setter or
 * observable field is declared here, so mDataModel is filled from outside this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ActionCallback;

public abstract class TextGridBinding extends ViewDataBinding {
	public ActionCallback mDataModel;
	public final android.widget.TextView titleText;
	public final android.widget.TextView subtitleText;
	public final android.widget.TextView priceText;
	public final android.widget.TextView countText;
	public final android.widget.TextView statusText;
	public final android.widget.TextView footerText;
	public final android.widget.TextView hintText;

	/**
	 * All seven view parameters are TextViews, so swapped arguments compile silently. The order
	 * here is the contract a subclass must follow when passing mapped views.
	 */
	public TextGridBinding(Object component, View view, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView priceText, android.widget.TextView countText, android.widget.TextView statusText, android.widget.TextView footerText, android.widget.TextView hintText) 
	{ 
		super(component, view, 0);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
		this.countText = countText;
		this.statusText = statusText;
		this.footerText = footerText;
		this.hintText = hintText;
	}
}
