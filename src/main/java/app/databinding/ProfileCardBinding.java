/*
 * Exposes the views of a profile card: two rounded images, name, price and status texts, a badge
 * image and an info row. No variables or observable fields are declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileCardBinding extends ViewDataBinding {
	public final com.lorvavan.chat.ui.widgets.drawable.RoundedImageView avatarImage;
	public final com.lorvavan.chat.ui.widgets.drawable.RoundedImageView coverImage;
	public final android.widget.TextView nameText;
	public final android.widget.ImageView badgeImage;
	public final android.widget.TextView priceText;
	public final android.widget.TextView statusText;
	public final android.widget.LinearLayout infoRow;

	/**
	 * avatarImage and coverImage share a type, and so do the three TextViews. Swapped arguments
	 * compile without error but fill the wrong fields, so callers must keep this exact order.
	 */
	public ProfileCardBinding(Object component, View view, com.lorvavan.chat.ui.widgets.drawable.RoundedImageView avatarImage, com.lorvavan.chat.ui.widgets.drawable.RoundedImageView coverImage, android.widget.TextView nameText, android.widget.ImageView badgeImage, android.widget.TextView priceText, android.widget.TextView statusText, android.widget.LinearLayout infoRow) 
	{ 
		super(component, view, 0);
		this.avatarImage = avatarImage;
		this.coverImage = coverImage;
		this.nameText = nameText;
		this.badgeImage = badgeImage;
		this.priceText = priceText;
		this.statusText = statusText;
		this.infoRow = infoRow;
	}
}
