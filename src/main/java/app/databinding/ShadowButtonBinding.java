/*
 * Base binding that keeps final references to three text views and a shadow layout container from
 * one layout, each assigned once in the constructor. It declares no variables and, as the 0 passed
 * to the parent shows, observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowButtonBinding extends ViewDataBinding {

  @NonNull
   public final TextView label;


  @NonNull
   public final ShadowLayout shadowLayout;


  @NonNull
   public final TextView caption;


  @NonNull
   public final TextView footer;

  public ShadowButtonBinding(Object _bindingComponent, View _root, @NonNull TextView label, @NonNull ShadowLayout shadowLayout, @NonNull TextView caption, @NonNull TextView footer) {
    super(_bindingComponent, _root, 0);
    this.label = label;
    this.shadowLayout = shadowLayout;
    this.caption = caption;
    this.footer = footer;
  }
}
