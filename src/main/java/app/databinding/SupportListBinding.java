/*
 * Abstract binding that keeps a support screen's views: four text views, an icon, a
 * ShowSupportView and a recycler view. A subclass constructor sets them once, and no observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.billing.ui.support.ShowSupportView;

public abstract class SupportListBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView icon;
    public final TextView descText;
    public final ShowSupportView supportView;
    public final TextView actionText;
    public final RecyclerView list;
    public final TextView footerText;

    /**
     * supportView comes before descText in the parameters, although the fields list it after, so
     * arguments must follow this order.
     */
    public SupportListBinding(@Nullable Object bindingComponent, @NonNull View root, TextView titleText,
                                 ImageView icon, ShowSupportView supportView, TextView descText, TextView actionText,
                                 RecyclerView list, TextView footerText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.icon = icon;
        this.supportView = supportView;
        this.descText = descText;
        this.actionText = actionText;
        this.list = list;
        this.footerText = footerText;
    }
}
