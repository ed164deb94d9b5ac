/*
 * Exposes the views of a match progress card: an icon, a progress widget, the constraint root, an
 * overlay, an avatar image, and an info row with name, age, city, distance and time texts. It
 * declares no variables, so a subclass only passes views in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MatchProgressBinding extends ViewDataBinding {
	public final android.widget.ImageView iconView;
	public final com.lorvavan.chat.ui.widgets.MatchProgress matchProgress;
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final android.view.View overlayView;
	public final android.widget.ImageView avatarImage;
	public final android.widget.LinearLayout infoRow;
	public final android.widget.TextView nameText;
	public final android.widget.TextView ageText;
	public final android.widget.TextView cityText;
	public final android.widget.TextView distanceText;
	public final android.widget.TextView timeText;

	/**
	 * Each argument goes to the field of the same name. Five parameters are TextViews, so passing
	 * them out of order still compiles but fills the wrong text views.
	 */
	public MatchProgressBinding(Object component, View view, android.widget.ImageView iconView, com.lorvavan.chat.ui.widgets.MatchProgress matchProgress, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View overlayView, android.widget.ImageView avatarImage, android.widget.LinearLayout infoRow, android.widget.TextView nameText, android.widget.TextView ageText, android.widget.TextView cityText, android.widget.TextView distanceText, android.widget.TextView timeText) 
	{ 
		// No observable local fields are reserved.
		super(component, view, 0);
		this.iconView = iconView;
		this.matchProgress = matchProgress;
		this.rootLayout = rootLayout;
		this.overlayView = overlayView;
		this.avatarImage = avatarImage;
		this.infoRow = infoRow;
		this.nameText = nameText;
		this.ageText = ageText;
		this.cityText = cityText;
		this.distanceText = distanceText;
		this.timeText = timeText;
	}
}
