/*
 * Holds the views of a recording layout: an icon, a RecordWaveView, two CardViews and a
 * ConstraintLayout container. Each is final and set once by the constructor, and the 0 passed to
 * ViewDataBinding means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.recorder.RecordWaveView;

public abstract class RecordWaveBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RecordWaveView waveView;

  public final CardView firstCard;

  public final ConstraintLayout container;

  public final CardView secondCard;

  public RecordWaveBinding(Object _bindingComponent, View _root, ImageView icon,
      RecordWaveView waveView, CardView firstCard, ConstraintLayout container, CardView secondCard) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.waveView = waveView;
    this.firstCard = firstCard;
    this.container = container;
    this.secondCard = secondCard;
  }
}
