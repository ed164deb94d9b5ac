/*
 * Abstract binding that stores seven views, two of them custom widgets, in final fields. A
 * subclass constructor hands them over once, and they cannot be replaced afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.mine.item.ParaMineInfoView;
import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;

public abstract class MineInfoBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ParaMineInfoView infoView;
    public final BasicButtonLayout buttonLayout;
    public final RecyclerView recyclerView;
    public final Space spacer;
    public final TextView firstText;
    public final TextView secondText;

    public MineInfoBinding(Object _bindingComponent, View _root,
                           TextView titleText, ParaMineInfoView infoView, BasicButtonLayout buttonLayout, RecyclerView recyclerView,
                           Space spacer, TextView firstText, TextView secondText) {
        // Zero observable fields are tracked, so no field change listeners are registered for
        // these views.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.infoView = infoView;
        this.buttonLayout = buttonLayout;
        this.recyclerView = recyclerView;
        this.spacer = spacer;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
