/*
 * Abstract binding holding four TextViews and a nullable click listener; setClickListener is
 * abstract, so applying the listener is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView audienceTextView;

    @NonNull
    public final TextView rightTextView;

    /**
     * Starts null and is not assigned in this class.
     */
    @Nullable
    public View.OnClickListener mClickListener ;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public final TextView leftTextView;

    @NonNull
    public final TextView locationText;

    /**
     * Each TextView argument goes to the field of the same name.
     */
    public FourTextBinding(Object _bindingComponent, View _root, @NonNull TextView leftTextView, @NonNull TextView locationText, @NonNull TextView audienceTextView, @NonNull TextView rightTextView) {
        super(_bindingComponent, _root, 0);
        this.leftTextView = leftTextView;
        this.locationText = locationText;
        this.audienceTextView = audienceTextView;
        this.rightTextView = rightTextView;
    }

}
