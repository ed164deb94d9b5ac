/*
 * Abstract base for a layout with a title, a cover image, a list, a BeautyView and a count text,
 * each assigned once in the constructor. It passes 0 local fields, so it observes nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.ui.widgets.BeautyView;

public abstract class LiveBeautyBinding extends ViewDataBinding {

    public LiveBeautyBinding(Object bindingComponent, View root, TextView titleText, ImageView coverImage, RecyclerView listView, BeautyView beautyView, TextView countText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.listView = listView;
        this.beautyView = beautyView;
        this.countText = countText;
    }

    public final TextView titleText;
    public final ImageView coverImage;
    public final RecyclerView listView;
    public final BeautyView beautyView;
    public final TextView countText;
    /**
     * The only mutable field. Nothing in this class reads or writes it.
     */
    public CallState roomInfo;

}
