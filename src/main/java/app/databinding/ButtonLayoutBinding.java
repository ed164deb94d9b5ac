/*
 * Base binding for a layout that pairs two text views with a button container. Each reference is
 * final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;

public abstract class ButtonLayoutBinding extends ViewDataBinding {

  @NonNull
   public final TextView label;


  @NonNull
   public final BasicButtonLayout layout;


  @NonNull
   public final TextView caption;

  public ButtonLayoutBinding(Object _bindingComponent, View _root, @NonNull TextView label, @NonNull BasicButtonLayout layout, @NonNull TextView caption) {
    // Zero observed local fields: nothing in this binding is watched for changes.
    super(_bindingComponent, _root, 0);
    this.label = label;
    this.layout = layout;
    this.caption = caption;
  }
}
