/*
 * Abstract base that holds nine view references of a button layout built around a
 * StateAnimatorButton, with no binding logic of its own. The constructor copies each argument into
 * its final field and tracks no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class StateButtonBinding extends ViewDataBinding {
    public final StateAnimatorButton actionButton;

    public final TextView primaryText;

    public final LinearLayout buttonRow;

    public final TextView detailText;

    public final TextView extraText;

    public final ImageView iconView;

    public final TextView secondaryText;

    public final LinearLayout footerLayout;

    public final TextView labelText;

    /**
     * Seven of the parameters are TextViews or LinearLayouts, so a subclass must keep this exact
     * order. A swap compiles but stores the wrong view in a field.
     */
    public StateButtonBinding(Object bindingComponent, View root,
            StateAnimatorButton actionButton, LinearLayout buttonRow, ImageView iconView,
            TextView primaryText, TextView secondaryText, LinearLayout footerLayout,
            TextView detailText, TextView extraText, TextView labelText) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.buttonRow = buttonRow;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.footerLayout = footerLayout;
        this.detailText = detailText;
        this.extraText = extraText;
        this.labelText = labelText;
    }
}
