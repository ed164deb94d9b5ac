/*
 * Holds a ProgressBar and two texts of one layout plus a TextBaseMessage view model field. This
 * class only declares the field, so it stays null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message2.TextBaseMessage;

public abstract class ProgressTextBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView firstText;

  public final TextView secondText;

  public TextBaseMessage mViewModel;

  public ProgressTextBinding(Object _bindingComponent, View _root, ProgressBar progressBar,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
