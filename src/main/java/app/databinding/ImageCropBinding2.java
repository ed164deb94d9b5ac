/*
 * Wires the crop screen's two image buttons to cancelling and to cropping the activity's bitmap.
 * Both buttons use IndexedClickListener objects that call back into onIndexClicked with a fixed
 * index, so the handlers read the current activity at click time rather than at bind time.
 * Cropping maps the crop view's rectangle from view pixels back to bitmap pixels. It then writes
 * the square result as JPEG to the activity's output URI, sets RESULT_OK on success and finishes
 * the activity.
 */
package app.databinding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.IndexedClickListener;
import com.lorvavan.chat.utility.IoUtils;
import app.state.AppGlobals;

import com.lorvavan.chat.module.camera.CropView;
import com.lorvavan.chat.module.camera.ImageCropActivity;
import com.parau.pro.videochat.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageCropBinding2 extends ImageCropBinding implements IndexedClickListener.IndexCallback {

    /**
     * Only slots 3 and 4 come from ids. Slots 0 to 2 are the tagged root and the two clickable
     * images, five slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.cropView, 4);
    }
    public long dirtyFlags = -1L;
    /**
     * Final and created once per binding, so executeBindings() can attach them without depending on any
     * variable.
     */
    public final IndexedClickListener cancelCallback;
    public final IndexedClickListener cropCallback;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit 0x2 is tested. The listeners never change, so setActivity's 0x1
        // bit alone causes no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(cancelCallback);
            this.backImage.setOnClickListener(cropCallback);
        }
    }
    public ImageCropBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ImageCropBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (CropView) bindings[4],
                (ImageView) bindings[3]);
        this.imageView.setTag(null);
        this.backImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Indices 1 and 2 must match the cases in onIndexClicked. Both listeners are created
        // before invalidateAll() so the first pass never attaches null.
        this.cancelCallback = new IndexedClickListener(this, 1);
        this.cropCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        switch (localFieldId) {
            case 20 :
                setActivity((com.lorvavan.chat.module.camera.ImageCropActivity) variable);
                return true;
        }
        return false;
    }
    @Override
    public final void setActivity(com.lorvavan.chat.module.camera.ImageCropActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void onIndexClicked(int index) {
        switch(index) {
             default: break;
            // Cancel finishes without setting a result. A click before any activity is set does
            // nothing.
            case 1: {
                Activity activity = this.mActivity;
                boolean javaLangObjectNull = false;
                javaLangObjectNull = (activity) != (null);
                if (javaLangObjectNull) {
                    activity.finish();
                }
                break;
            }
            case 2: {
                ImageCropActivity activity = this.mActivity;
                boolean javaLangObjectNull = false;
                javaLangObjectNull = (activity) != (null);
                if (javaLangObjectNull) {
                    Bitmap sourceBitmap = activity.bitmap;
                    // With no bitmap the click is ignored and the activity stays open.
                    if (sourceBitmap != null) {
                        int width = sourceBitmap.getWidth();
                        int height = activity.bitmap.getHeight();
                        int viewWidth = activity.binding.cropView.getWidth();
                        int viewHeight = activity.binding.cropView.getHeight();
                        // Scale and offsets of the centre-cropped bitmap inside the crop view,
                        // used to map the view-space crop rectangle back to bitmap pixels.
                        double offsetX = 0.0;
                        double scale;
                        double offsetY;
                        // Compares the bitmap's aspect ratio with the view's by cross-multiplying.
                        // The chosen scale makes the bitmap fill the view, and the overflowing
                        // axis is centred by the offset.
                        if (width * viewHeight < height * viewWidth) {
                            scale = viewWidth * 1.0 / width;
                            offsetY = (height * scale - viewHeight) / 2.0;
                        } else {
                            // Example: a 1000x500 bitmap in a 400x400 view takes this branch,
                            // giving scale 400/500 = 0.8 and offsetX (800 - 400) / 2 = 200. A crop
                            // rect with left 100, top 50 and right 300 then becomes x (100 + 200)
                            // / 0.8 = 375, top 50 / 0.8 = 62 and size 200 / 0.8 = 250 in bitmap
                            // pixels.
                            scale = viewHeight * 1.0 / height;
                            offsetY = 0.0;
                            offsetX = (width * scale - viewWidth) / 2.0;
                        }
                        RectF cropRect = activity.binding.cropView.getCropRect();
                        float left = cropRect.left;
                        int top = (int) ((cropRect.top + offsetY) / scale);
                        // Size comes from the rectangle's width alone, so the output is always
                        // square. The int casts truncate, and the region must lie inside the
                        // bitmap or createBitmap throws IllegalArgumentException.
                        int size = (int) ((cropRect.right - left) / scale);
                        Bitmap bitmap = Bitmap.createBitmap(activity.bitmap, (int) ((left + offsetX) / scale), top,
                                size, size);
                        Uri outputUri = activity.outputUri;
                        if (outputUri != null) {
                            // The JPEG is compressed at quality 100 into memory first, then
                            // written to the URI in one call.
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            OutputStream outputStream = null;
                            try {
                                outputStream = AppGlobals.context.getContentResolver().openOutputStream(outputUri);
                                // openOutputStream can return null, and in that case nothing is
                                // written and no result is set.
                                if (outputStream != null) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    outputStream.write(stream.toByteArray());
                                    // RESULT_OK is set only after the write returns. An
                                    // IOException skips it and only prints the stack trace.
                                    activity.setResult(Activity.RESULT_OK);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Both streams are closed whether or not the write succeeded.
                                IoUtils.closeQuietly(outputStream);
                                IoUtils.closeQuietly(stream);
                            }
                        }
                        // Runs even when the output URI is null or writing failed, and in those
                        // cases the caller gets no RESULT_OK.
                        activity.finish();
                    }
                }
                break;
            }
        }
    }
}
