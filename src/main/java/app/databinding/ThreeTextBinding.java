/*
 * Abstract data-binding holder for three text views, stored once in order by a subclass and
 * exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public ThreeTextBinding(Object _bindingComponent, View _root
        , TextView FirstText, TextView SecondText, TextView ThirdText) {
        // All three share a type, so only argument position separates first, second and third.
        super(_bindingComponent, _root, 0);
        this.firstText = FirstText;
        this.secondText = SecondText;
        this.thirdText = ThirdText;
    }

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;
}
