/*
 * Holds the views of a list screen for the subclasses that construct the layout: an icon, a
 * button, a OneRecyclerView, a progress bar, a container, and title and subtitle texts. The
 * clickListener field is plain, so assigning it marks nothing dirty and requests no rebind. The
 * super call registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.onerecycler.OneRecyclerView;

public abstract class RecyclerBinding6 extends ViewDataBinding {
  public final Button button;

  public final ConstraintLayout container;

  public final ImageView icon;

  public final ProgressBar progressBar;

  public final OneRecyclerView recycler;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The constructor does not set this field, so it starts null.
   */
  public View.OnClickListener clickListener;

  public RecyclerBinding6(Object _bindingComponent, View _root,
      ImageView icon, Button button, OneRecyclerView recycler, ProgressBar progressBar,
      ConstraintLayout container, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.button = button;
    this.recycler = recycler;
    this.progressBar = progressBar;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
