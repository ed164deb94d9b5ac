/*
 * Abstract base holding nine view references for a card layout: three ConstraintLayout sections,
 * an avatar image and five text views. Each is assigned once in the constructor and kept as a
 * public final field. The base constructor is given 0 local fields, so no observable is tracked
 * here, and a concrete subclass supplies the binding cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HomeCardBinding extends ViewDataBinding {

    public HomeCardBinding(Object bindingComponent, View root, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ImageView avatarImage, TextView nameText, TextView levelText, TextView countText, TextView ageText, TextView regionText, ConstraintLayout footerLayout) {
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.countText = countText;
        this.ageText = ageText;
        this.regionText = regionText;
        this.footerLayout = footerLayout;
    }

    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView countText;
    public final TextView ageText;
    public final TextView regionText;
    public final ConstraintLayout footerLayout;

}
