/*
 * Abstract base holding an EditText, eight ImageViews and four TextViews from one layout, each
 * stored once as a final field. It passes 0 to ViewDataBinding and so observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBinding extends ViewDataBinding {
    public final ImageView attachIcon;
    public final ImageView backIcon;
    public final ImageView cameraIcon;
    public final ImageView clearIcon;
    public final TextView countText;
    public final TextView errorText;
    public final EditText inputField;
    public final ImageView emojiIcon;
    public final ImageView micIcon;
    public final TextView hintText;
    public final TextView titleText;
    public final ImageView searchIcon;
    public final ImageView sendIcon;

    /**
     * Eight parameters share the ImageView type and four share TextView. A subclass that passes
     * them out of order still compiles and runs, but wires views to the wrong fields.
     */
    public SearchInputBinding(Object bindingComponent, View view, EditText inputField, ImageView clearIcon, ImageView searchIcon, ImageView backIcon, ImageView micIcon, ImageView cameraIcon, ImageView emojiIcon, ImageView attachIcon, ImageView sendIcon, TextView hintText, TextView titleText, TextView countText, TextView errorText) {
        super(bindingComponent, view, 0);
        this.inputField = inputField;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.backIcon = backIcon;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.emojiIcon = emojiIcon;
        this.attachIcon = attachIcon;
        this.sendIcon = sendIcon;
        this.hintText = hintText;
        this.titleText = titleText;
        this.countText = countText;
        this.errorText = errorText;
    }
}
