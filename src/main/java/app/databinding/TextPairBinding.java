/*
 * Abstract binding that keeps two text views: the title and content arguments become firstText and
 * secondText, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;

    public TextPairBinding(@androidx.annotation.Nullable Object object, @androidx.annotation.NonNull View root,
                              TextView title, TextView content) {
        super(object, root, 0);
        this.firstText = title;
        this.secondText = content;
    }

}
