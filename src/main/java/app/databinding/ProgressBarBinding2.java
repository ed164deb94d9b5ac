/*
 * Abstract holder for a single ContentLoadingProgressBar, exposed as progressBar and supplied by
 * subclasses, with no observed local fields for ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding2 extends ViewDataBinding {
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarBinding2(Object bindingComponent, View view, ContentLoadingProgressBar contentLoadingProgressBar) {
        super(bindingComponent, view, 0);

        this.progressBar = contentLoadingProgressBar;
    }
}
