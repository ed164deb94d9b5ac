/*
 * Holds two image views and a ContentLoadingProgressBar for a layout, set once by the constructor
 * and exposed as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding3 extends ViewDataBinding {
    public ProgressBinding3(Object _bindingComponent, View _root,
            ImageView ivFirst,
            ImageView ivSecond,
            ContentLoadingProgressBar progressBar) {
        // 0 means the binding registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.progressBar = progressBar;
    }

    public final ImageView ivFirst;

    public final ImageView ivSecond;

    /**
     * Its show and hide calls are delayed by design, so a brief load may never appear.
     */
    public final ContentLoadingProgressBar progressBar;
}
