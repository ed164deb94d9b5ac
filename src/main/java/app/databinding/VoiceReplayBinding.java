/*
 * Abstract binding base holding the views of a voice replay row (container, progress layout,
 * replay view, separator and duration text), plus a CallMessage model field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.recorder.ProgressLinearLayout;
import com.lorvavan.chat.ui.widgets.recorder.VoiceLineReplayView;

import app.chat.message2.CallMessage;

public abstract class VoiceReplayBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ProgressLinearLayout progressLayout;

  public final VoiceLineReplayView replayView;

  public final View separator;

  public final TextView durationText;

  /**
   * Public and mutable with no setter here, so assigning it alone neither flags the binding nor
   * schedules a rebind.
   */
  public CallMessage playbackModel;

  public VoiceReplayBinding(Object _bindingComponent, View _root,
      FrameLayout container, ProgressLinearLayout progressLayout,
      VoiceLineReplayView replayView, View separator, TextView durationText) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.progressLayout = progressLayout;
    this.replayView = replayView;
    this.separator = separator;
    this.durationText = durationText;
  }
}
