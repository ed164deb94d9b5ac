/*
 * Holds a frame, a multi-layer image widget and a title text, along with an expanded flag in
 * mExpanded that a subclass sets through setExpanded.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MultiLayerImageBinding extends ViewDataBinding {
	public boolean mExpanded;
	public final android.widget.FrameLayout frameContainer;
	public final com.lorvavan.chat.ui.widgets.MultiLayerImageView multiLayerImage;
	public final android.widget.TextView titleText;

	public MultiLayerImageBinding(Object component, View view, android.widget.FrameLayout frameContainer, com.lorvavan.chat.ui.widgets.MultiLayerImageView multiLayerImage, android.widget.TextView titleText) 
	{ 
		super(component, view, 0);
		this.frameContainer = frameContainer;
		this.multiLayerImage = multiLayerImage;
		this.titleText = titleText;
	}
	/**
	 * Abstract, so how the flag changes the views is decided by the concrete subclass.
	 */
	public abstract void setExpanded( boolean expanded);
}
