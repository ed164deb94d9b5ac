/*
 * Binds a camera preview screen whose two clickable images either close the activity or save a
 * captured picture. Each image gets an IndexedClickListener with its own index, and both report to
 * onIndexClicked, which reads the current activity only at click time. Because of that,
 * executeBindings attaches the listeners only on a full invalidation, and setActivity needs no
 * listener rebind. setVariable accepts the ids 20 and 31.
 */
package app.databinding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.IndexedClickListener;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.camera.CameraPreviewActivity;
import com.lorvavan.chat.utility.BitmapCache;
import com.parau.pro.videochat.R;

import java.io.IOException;

import media.BitmapSaveUtilsKt;

public final class CameraPreviewBinding2 extends CameraPreviewBinding implements app.click.IndexedClickListener.IndexCallback {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // Slots 1 and 2 are not keyed by id here; these two ids fill slots 3 and 4 of the
        // five-slot array.
        VIEW_INDICES.put(R.id.videoView, 3);
        VIEW_INDICES.put(R.id.imageView, 4);
    }

    public long mDirtyFlags = -1L;
    /**
     * Index 1 routes a click to the finish branch of onIndexClicked, and index 2 routes it to the
     * save branch.
     */
    public final IndexedClickListener finishListener;
    public final IndexedClickListener saveListener;

    public CameraPreviewBinding2(View mRoot, DataBindingComponent bindingComponent) {
        this(mRoot, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, mRoot, 5, null, VIEW_INDICES));
    }

    // The bound views are mapped once and handed to the superclass constructor.
    private CameraPreviewBinding2(View mRoot, DataBindingComponent bindingComponent, Object[] binds) {
        super(bindingComponent, mRoot,
                ((ImageView) binds[1]),
                ((ImageView) binds[2]),
                ((ImageView) binds[4]),
                ((VideoView) binds[3]));
        // Clearing the tags leaves these views without the markers that were only needed while
        // mapping.
        this.previewImage.setTag(null);
        this.captureImage.setTag(null);
        ((ConstraintLayout) binds[0]).setTag(null);
        mRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.finishListener = new IndexedClickListener(this, 1);
        this.saveListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 marks a full invalidation; setActivity sets 0x1, which executeBindings
            // does not test.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 20 maps to the activity and 31 to the recording flag; any other id returns false with no
        // effect.
        if (20 == variableId) {
            setActivity((CameraPreviewActivity) variable);
        } else if (31 == variableId) {
            setRecording(((Boolean) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x4 is set, as after invalidateAll, and not after a
        // setActivity call that only sets 0x1.
        if ((dirtyFlags & 0x4L) != 0) {
            this.previewImage.setOnClickListener(finishListener);
            this.captureImage.setOnClickListener(saveListener);
        }
    }

    @Override
    public final void setActivity(CameraPreviewActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setRecording(boolean Recording) {}

    @Override
    public final void onIndexClicked(int index) {
        switch (index) {
            case 1:
                // Index 1 closes the activity, and does nothing if no activity has been set yet.
                Activity activity = this.mActivity;
                if (activity != null) {
                    activity.finish();
                }
                break;
            case 2:
                CameraPreviewActivity video = this.mActivity;
                if (video != null) {
                    // Saving happens only when autoSave is on and the shared cache still holds an
                    // unrecycled bitmap under that key; otherwise nothing is written.
                    if (video.autoSave) {
                        // The name is the current time in milliseconds, e.g. a clock reading of
                        // 1000 gives "1000.jpg".
                        String fileName = System.currentTimeMillis() + ".jpg";
                        Bitmap cache = BitmapCache.getInstance().cache.get("camera_bitmap_cache");
                        if (cache != null && !cache.isRecycled()) {
                            try {
                                BitmapSaveUtilsKt.saveImage(App.instance, cache, Bitmap.CompressFormat.JPEG, fileName);
                                Toast.makeText(video,
                                        video.getString(R.string.saved),
                                        Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                // On IOException a failure toast is shown instead, and the flow
                                // still goes on to finish the activity.
                                Toast.makeText(video,
                                        video.getString(R.string.save_fail),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // The activity returns RESULT_OK and closes whether the save was skipped,
                    // succeeded or failed.
                    video.setResult(Activity.RESULT_OK);
                    video.finish();
                }
                break;
        }
    }

}
