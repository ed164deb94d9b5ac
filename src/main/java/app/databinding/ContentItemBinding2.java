/*
 * Abstract binding base holding an included SeekBarBinding and a divider view. The 1 passed to
 * ViewDataBinding reserves one observable local field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentItemBinding2 extends ViewDataBinding {

    public final SeekBarBinding contentView;

    public final View divider;

    public ContentItemBinding2(Object _bindingComponent, View _root,
                                  SeekBarBinding contentView, View divider) {
        super(_bindingComponent, _root, 1);
        this.contentView = contentView;
        this.divider = divider;
    }
    
}
