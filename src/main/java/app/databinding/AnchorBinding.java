/*
 * Abstract data binding base for a layout that shows an anchor record. It keeps final references
 * to six views: an avatar image, a cover image, a rounded card image and three text views. It also
 * holds the current anchor info, and leaves binding that record to an implementation of
 * setAnchorInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class AnchorBinding extends ViewDataBinding  {
	
	public AnchorBinding(Object component, View view, ImageView avatarView, ImageView coverView, TextView nameView, RoundedImageView cardView, TextView levelView, TextView statusView) {
		// The 0 tells ViewDataBinding that this layout observes no local fields.
		super(component, view, 0);
		this.avatarView = avatarView;
		this.coverView = coverView;
		this.nameView = nameView;
		this.cardView = cardView;
		this.levelView = levelView;
		this.statusView = statusView;
	}
	
	@androidx.annotation.NonNull
	public final android.widget.ImageView avatarView;
	@androidx.annotation.NonNull
	public final android.widget.ImageView coverView;
	@androidx.annotation.NonNull
	public final android.widget.TextView nameView;
	@androidx.annotation.NonNull
	public final com.lorvavan.chat.ui.widgets.drawable.RoundedImageView cardView;
	@androidx.annotation.NonNull
	public final android.widget.TextView levelView;
	@androidx.annotation.NonNull
	public final android.widget.TextView statusView;
	
	/**
	 * Unlike the view fields, this one is neither final nor marked non-null.
	 */
	public VCProto.AnchorInfo anchorInfo;

	public abstract void setAnchorInfo(VCProto.AnchorInfo anchorInfo);

	
}
