/*
 * Holds name, level and count texts and a rounded avatar image. It declares no variables and
 * reserves no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RoundedImageCardBinding extends ViewDataBinding {
	public final android.widget.TextView nameText;
	public final com.lorvavan.chat.ui.widgets.drawable.RoundedImageView avatarImage;
	public final android.widget.TextView levelText;
	public final android.widget.TextView countText;

	/**
	 * The component is the last parameter. The three TextViews share a type, so callers must keep
	 * this order or the wrong views fill the fields.
	 */
	public RoundedImageCardBinding(View view, android.widget.TextView nameText, android.widget.TextView levelText, android.widget.TextView countText, com.lorvavan.chat.ui.widgets.drawable.RoundedImageView avatarImage, Object component) 
	{ 
		super(component, view, 0);
		this.nameText = nameText;
		this.avatarImage = avatarImage;
		this.levelText = levelText;
		this.countText = countText;
	}
}
