/*
 * Abstract holder for nine views of an input bar: two EditTexts, four ImageViews, two plain Views
 * and a TextView. Each is final and set once by the constructor. The base registers no observable
 * fields, so the views change only through code that uses these references directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputBarBinding extends ViewDataBinding {
    public final EditText buyText;
    public final EditText gvDiamond;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView messageFirst;
    public final View messageSecond;
    public final View tvBuyText;
    public final TextView tvDes;

    /**
     * messageSecond and tvBuyText are typed as plain View, so any view subclass is accepted in
     * those two places.
     */
    public InputBarBinding(Object bindingComponent, View root, EditText  buyText, EditText  gvDiamond, ImageView  iconFirst, ImageView  iconSecond, ImageView  iconThird, ImageView  messageFirst, View  messageSecond, View  tvBuyText, TextView  tvDes) {
        super(bindingComponent, root, 0);
        this.buyText = buyText;
        this.gvDiamond = gvDiamond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.messageFirst = messageFirst;
        this.messageSecond = messageSecond;
        this.tvBuyText = tvBuyText;
        this.tvDes = tvDes;
    }
}
