/*
 * Holds the views of a camera screen layout (switch and flash icons, a SurfaceView, a
 * CaptureButton, a frame container and a hint text) plus two variables, a CameraActivity and a
 * recording flag, which a concrete subclass sets through setActivity and setRecording.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.camera.CameraActivity;
import com.lorvavan.chat.module.camera.CaptureButton;

public abstract class CameraBinding extends ViewDataBinding {
  public final ImageView switchIcon;

  public final SurfaceView surfaceView;

  public final CaptureButton captureButton;

  public final ImageView flashIcon;

  public final FrameLayout frameContainer;

  public final TextView hintText;

  /**
   * Stays null until a value is assigned, since the constructor leaves it unset.
   */
  public CameraActivity mActivity;

  /**
   * Defaults to false until setRecording or a direct assignment changes it.
   */
  public boolean mRecording;

  public CameraBinding(Object _bindingComponent, View _root, ImageView switchIcon,
      SurfaceView surfaceView, CaptureButton captureButton, ImageView flashIcon,
      FrameLayout frameContainer, TextView hintText) {
    super(_bindingComponent, _root, 0);
    this.switchIcon = switchIcon;
    this.surfaceView = surfaceView;
    this.captureButton = captureButton;
    this.flashIcon = flashIcon;
    this.frameContainer = frameContainer;
    this.hintText = hintText;
  }

  public abstract void setActivity(CameraActivity activity);

  public abstract void setRecording(boolean recording);
}
