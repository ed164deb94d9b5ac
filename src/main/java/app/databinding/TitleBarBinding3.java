/*
 * Holds a title bar's ConstraintLayout root and its title text as final fields for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding3 extends ViewDataBinding {
    public TitleBarBinding3(Object _bindingComponent, View _root,
            ConstraintLayout clRoot,
            TextView tvTitle) {
        // 0 declares no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.clRoot = clRoot;
        this.tvTitle = tvTitle;
    }

    public final ConstraintLayout clRoot;

    public final TextView tvTitle;
}
