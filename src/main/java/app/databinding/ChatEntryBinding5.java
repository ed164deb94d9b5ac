/*
 * Holds the four views of a chat entry layout and a click listener variable for a concrete
 * subclass to bind. The zero passed to the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.activities.view.ChatEntryView;

public abstract class ChatEntryBinding5 extends ViewDataBinding {
  public final ChatEntryView entryView;
  public final FrameLayout frameLayout;
  public final ConstraintLayout constraintLayout;
  public final TextView titleView;
  /**
   * Assigned through setClickListener, which each subclass implements.
   */
  public View.OnClickListener clickListener;

  public ChatEntryBinding5(Object _bindingComponent, View _root, ChatEntryView entryView,
      TextView titleView, FrameLayout frameLayout, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, 0);
    this.entryView = entryView;
    this.titleView = titleView;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
