/*
 * Binds the camera screen layout to a CameraActivity and a recording flag, and routes clicks from
 * three icons to camera actions. The constructor maps eight views, tags the root with this
 * binding, creates three IndexedClickListener instances that all report to onIndexClicked, and
 * then marks everything dirty. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes a copy of those bits and clears them. It sets the hint text when the
 * recording flag changed or a full refresh is pending, and it attaches the click listeners only on
 * a full refresh. Clicks read mActivity when they happen, so a later setActivity takes effect
 * without attaching the listeners again.
 */
package app.databinding;

import android.app.Activity;
import android.hardware.Camera;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import app.click.IndexedClickListener;
import com.drakeet.multitype.MultiTypeAdapter;
import render.BeautyRenderer;

import com.lorvavan.chat.module.camera.CameraActivity;
import com.lorvavan.chat.module.camera.CameraConfig;
import com.lorvavan.chat.module.camera.CaptureButton;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DisplayUtils;
import com.parau.pro.videochat.R;

public final class CameraBinding2 extends CameraBinding implements IndexedClickListener.IndexCallback {
  /**
   * No included layouts, so mapBindings creates no nested bindings for this screen.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps views found by id to their slot in the array that mapBindings returns. The lower slots
   * hold the root and the views matched by their binding tag.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.camera_view, 5);
    sViewsWithIds.put(R.id.captureButton, 6);
    sViewsWithIds.put(R.id.layer, 7);
  }

  public final ImageView closeButton;
  /**
   * Each listener carries an index that onIndexClicked switches on: mCallback2 is 3 (finish),
   * mCallback3 is 1 (sticker panel) and mCallback1 is 2 (next camera).
   */
  public final IndexedClickListener mCallback2;
  public final IndexedClickListener mCallback3;
  public final IndexedClickListener mCallback1;
  /**
   * Bit 0x1 marks the activity, 0x2 the recording flag and 0x4 a full refresh. The constructor's
   * invalidateAll replaces the -1 start value.
   */
  public long mDirtyFlags = -1L;

  public CameraBinding2(View _root, DataBindingComponent bindingComponent) {
    // Eight slots: index 0 is the root ConstraintLayout and indices 5 to 7 are the id-mapped
    // views.
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 8, sIncludes, sViewsWithIds
        ));
  }

  private CameraBinding2(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    super(_bindingComponent, _root, (ImageView) _bindings[2], (SurfaceView) _bindings[5], (CaptureButton) _bindings[6], (ImageView) _bindings[1], (FrameLayout) _bindings[7], (TextView) _bindings[3]);
    // Once these views are captured, the binding tags that mapBindings used to find them are
    // cleared.
    this.switchIcon.setTag(null);
    this.flashIcon.setTag(null);
    ((ConstraintLayout) _bindings[0]).setTag(null);
    this.closeButton = (ImageView) _bindings[4];
    this.closeButton.setTag(null);
    this.hintText.setTag(null);
    // Registers this object on the root so that DataBindingUtil.getBinding(root) returns it.
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.mCallback2 = new IndexedClickListener(this, 3);
    this.mCallback3 = new IndexedClickListener(this, 1);
    this.mCallback1 = new IndexedClickListener(this, 2);
    // Runs last, so the first rebind sees every view and listener already assigned.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 0x4 is set, but executeBindings tests the mask 0x6, so a full refresh also
        // recomputes the hint text.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 20 is the activity variable and id 31 the recording flag. Any other id is rejected with
    // false.
    if (20 == variableId) {
      setActivity((CameraActivity) variable);
    }
    else if (31 == variableId) {
      setRecording((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setActivity(CameraActivity Activity) {
    // Setting the activity alone changes nothing on screen in executeBindings, because the
    // listeners read mActivity only when clicked.
    this.mActivity = Activity;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public final void setRecording(boolean recording) {
    // Example: setRecording(true) sets bit 0x2, and the next executeBindings shows
    // camera_tips_video in hintText.
    this.mRecording = recording;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never make this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Flags are copied and reset under the lock, so a change made during binding queues a new
        // pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean recording = mRecording;
    String hintTextAndroidStringCameraTipsImageHintTextAndroidStringCameraTipsVideoRecording = null;
    // Runs when the recording flag changed (0x2) or a full refresh is pending (0x4).
    if ((dirtyFlags & 0x6L) != 0) {
        if(recording) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
        hintTextAndroidStringCameraTipsImageHintTextAndroidStringCameraTipsVideoRecording = ((recording) ? (hintText.getResources().getString(R.string.camera_tips_video)) : (hintText.getResources().getString(R.string.camera_tips_image)));
    }
    // Listeners are attached only on a full refresh, which the constructor triggers. The listener
    // fields are final, so the same three objects are attached every time.
    if ((dirtyFlags & 0x4L) != 0) {
        this.switchIcon.setOnClickListener(mCallback1);
        this.flashIcon.setOnClickListener(mCallback3);
        this.closeButton.setOnClickListener(mCallback2);
    }
    // The text passed here is never null, because whenever this mask matches, the branch above
    // picks one of the two strings.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.hintText, hintTextAndroidStringCameraTipsImageHintTextAndroidStringCameraTipsVideoRecording);
    }
  }

  @Override
  public final void onIndexClicked(int id) {
    // These indices match the ones given to the three listeners in the constructor; any other
    // index does nothing.
    switch(id) {
        case 2: {
            // A null activity, as before setActivity is called, turns the click into a no-op.
            CameraActivity activity = mActivity;
            if (activity != null) {
                // switch to the next camera, wrapping around to the first one
                BeautyRenderer renderer = activity.beautyRenderer;
                // The camera is closed before its config changes and reopened after, so reopening
                // happens with the updated config.
                renderer.closeCamera();
                CameraConfig cameraConfig = renderer.cameraConfig;
                int cameraCount = cameraConfig.cameraCount;
                // Example: with cameraId 1 and cameraCount 2, (1 + 1) % 2 gives 0, so the first
                // camera is chosen.
                int nextCameraId = (cameraConfig.cameraId + 1) % cameraCount;
                int cameraId = 0;
                if (nextCameraId < cameraCount) {
                    cameraId = nextCameraId;
                }
                cameraConfig.cameraId = cameraId;
                // Facing and orientation for the chosen id are read from the platform and stored
                // in the renderer's config.
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                cameraConfig.facing = cameraInfo.facing;
                cameraConfig.orientation = cameraInfo.orientation;
                renderer.openCamera();
            }
            break;
        }
        case 3: {
            // Only finish is needed, which closes the camera screen.
            Activity activity = mActivity;
            if (activity != null) {
                activity.finish();
            }
            break;
        }
        case 1: {
            CameraActivity activity = mActivity;
            // Clicks are ignored while the beauty panel is visible; otherwise the sticker panel is
            // toggled.
            if (activity != null && !activity.isBeautyPanelVisible()) {
                // the sticker panel is inflated lazily on first use
                if (activity.stickerPanel == null) {
                    // The panel is built once and kept on the activity for later clicks.
                    activity.stickerPanel = (LiveBeautyBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.sticker_layout, null, false);
                    // The adapter shows activity.materialList. Material items use StickerAdapter,
                    // and Integer items use FixImageAdapter sized at 56dp converted to pixels.
                    activity.stickerAdapter = new MultiTypeAdapter(activity.materialList);
                    activity.stickerAdapter.register(VCProto.Material.class, activity.new StickerAdapter());
                    activity.stickerAdapter.register(Integer.class, activity.new FixImageAdapter(DisplayUtils.dpToPx(activity, 56)));
                    activity.stickerPanel.listView.addItemDecoration(activity.new ItemSpacingDecoration());
                    activity.stickerPanel.listView.setAdapter(activity.stickerAdapter);
                    activity.stickerPanel.coverImage.setOnClickListener(activity);
                    activity.stickerPanel.titleText.setVisibility(View.GONE);
                    activity.stickerPanel.beautyView.setGraduatedChangedListener(activity);
                    // The panel fills the container's width and wraps its height.
                    activity.binding.frameContainer.addView(activity.stickerPanel.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // Runs on every accepted click, so the first click both builds the panel and
                // toggles it.
                activity.toggleBeautyPanel();
            }
            break;
        }
    }
  }
}
