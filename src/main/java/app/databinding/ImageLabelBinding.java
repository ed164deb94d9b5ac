/*
 * Binding base for a row with an icon image and an arrow image, plus a label string in mLabel. No
 * observable fields are reserved.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
	public String mLabel;
	public final android.widget.ImageView iconView;
	public final android.widget.ImageView arrowView;

	public ImageLabelBinding(Object component, View view, android.widget.ImageView iconView, android.widget.ImageView arrowView) 
	{ 
		super(component, view, 0);
		this.iconView = iconView;
		this.arrowView = arrowView;
	}
	/**
	 * Implemented by a concrete subclass, which decides how the label reaches the views.
	 */
	public abstract void setLabel( java.lang.String label);
}
