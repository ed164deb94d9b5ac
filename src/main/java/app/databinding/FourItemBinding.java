/*
 * Groups four ShowVideoBinding instances from one layout as final fields, and reserves four
 * observable-field slots in the base binding, which subclasses can use to track changes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FourItemBinding extends ViewDataBinding {
    public final ShowVideoBinding item1;
    public final ShowVideoBinding item2;
    public final ShowVideoBinding item3;
    public final ShowVideoBinding item4;


    public FourItemBinding(Object bindingComponent, View root, ShowVideoBinding item1, ShowVideoBinding item2, ShowVideoBinding item3, ShowVideoBinding item4) {
        super(bindingComponent, root, 4);
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
    }


}
