/*
 * Holds a single MessageGiftsView for one layout, assigned once in the constructor, with no
 * observable fields registered with the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.footer.gift.MessageGiftsView;

public abstract class GiftsBinding extends ViewDataBinding {
  public final MessageGiftsView giftsView;

  public GiftsBinding(Object _bindingComponent, View _root, MessageGiftsView giftsView) {
    super(_bindingComponent, _root, 0);
    this.giftsView = giftsView;
  }
}
