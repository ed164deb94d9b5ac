/*
 * Binds a layout with a RelativeLayout root holding an ExoVideoView, a mask ImageView, a
 * FrameLayout layer, a ProgressBar and a TableLayout, found in slots 1 to 5 through viewIdMap. The
 * first four go to the VideoPlayerBinding superclass, starting with iv_mask in slot 2 and ending
 * with the video view in slot 1. No data is bound, so each pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.parau.pro.videochat.R;


public final class VideoPlayerBinding2 extends VideoPlayerBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public VideoPlayerBinding2(View root, DataBindingComponent bindingComponent) {
        // Six slots: the root at 0, which has no viewIdMap entry and is found by its tag, plus the
        // five ids below. An id absent from the inflated layout leaves its slot null, and the
        // casts pass null through.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private VideoPlayerBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (FrameLayout) bindings[3],
                (ProgressBar) bindings[4], (ExoVideoView) bindings[1]);
        TableLayout hudView = (TableLayout) bindings[5];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flag is cleared under the same lock invalidateAll() uses, so hasPendingBindings()
        // sees either the old value or 0, never a partial update.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the single bit used, so hasPendingBindings() stays true until executeBindings() runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.video_view, 1);
        viewIdMap.put(R.id.iv_mask, 2);
        viewIdMap.put(R.id.layer, 3);
        viewIdMap.put(R.id.progress_bar, 4);
        viewIdMap.put(R.id.hud_view, 5);
    };

}
