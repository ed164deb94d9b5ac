/*
 * Abstract holder for three TextViews, tvDiamond, tvGift and tvSubTitle, set once in the
 * constructor. The base registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBinding extends ViewDataBinding {
    public final TextView tvDiamond;
    public final TextView tvGift;
    public final TextView tvSubTitle;

    public TextTripleBinding(Object bindingComponent, View root, TextView  tvDiamond, TextView  tvGift, TextView  tvSubTitle) {
        super(bindingComponent, root, 0);
        this.tvDiamond = tvDiamond;
        this.tvGift = tvGift;
        this.tvSubTitle = tvSubTitle;
    }
}
