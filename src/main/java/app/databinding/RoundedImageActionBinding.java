/*
 * Holds name, level and count texts, a rounded avatar image, and a click listener field that a
 * subclass fills through setClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RoundedImageActionBinding extends ViewDataBinding {
	public View.OnClickListener mClickListener;
	public final android.widget.TextView nameText;
	public final com.lorvavan.chat.ui.widgets.drawable.RoundedImageView avatarImage;
	public final android.widget.TextView levelText;
	public final android.widget.TextView countText;

	/**
	 * The component comes last here but first in the super call. The three TextViews share a type,
	 * so swapping them compiles but fills the wrong fields.
	 */
	public RoundedImageActionBinding(View view, android.widget.TextView nameText, android.widget.TextView levelText, android.widget.TextView countText, com.lorvavan.chat.ui.widgets.drawable.RoundedImageView avatarImage, Object component) 
	{ 
		super(component, view, 0);
		this.nameText = nameText;
		this.avatarImage = avatarImage;
		this.levelText = levelText;
		this.countText = countText;
	}
	public abstract void setClickListener( android.view.View.OnClickListener clickListener);
}
