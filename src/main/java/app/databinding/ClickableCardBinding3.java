/*
 * Abstract binding for a card holding a header view, a ConstraintLayout, four TextViews and an
 * action view, plus a nullable click listener. setClickListener is abstract, so how the listener
 * reaches the views is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableCardBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView actionText;

    @NonNull
    public final View actionTextView;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final View headerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    /**
     * Starts null; nothing in this class assigns it.
     */
    @Nullable
    public View.OnClickListener mClickListener ;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Parameter names differ from some fields: header goes to headerView, title to titleText and
     * subTitle to subtitleText; the rest keep their names.
     */
    public ClickableCardBinding3(Object _bindingComponent, View _root, @NonNull View header, ConstraintLayout cardLayout, @NonNull TextView title, @NonNull TextView subTitle, @NonNull TextView timeText, @NonNull TextView actionText, @NonNull View actionTextView) {
        super(_bindingComponent, _root, 0);
        this.headerView = header;
        this.cardLayout = cardLayout;
        this.titleText = title;
        this.subtitleText = subTitle;
        this.timeText = timeText;
        this.actionText = actionText;
        this.actionTextView = actionTextView;
    }

}
