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

import databinding.BindingIds;

public final class VideoPlayerBinding2 extends VideoPlayerBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public VideoPlayerBinding2(View root, DataBindingComponent bindingComponent) {
        // 6 slots: slot 0 is the RelativeLayout root, and slots 1 to 5 come from viewIdMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private VideoPlayerBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passed in the superclass's order: iv_mask (2), layer (3), progress_bar (4), then
        // video_view (1).
        super(bindingComponent, root, (ImageView) bindings[2], (FrameLayout) bindings[3],
                (ProgressBar) bindings[4], (ExoVideoView) bindings[1]);
        // Slot 5 must be a TableLayout in the layout or this cast throws.
        TableLayout hudView = (TableLayout) bindings[5];
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        J();
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void J() {
        synchronized (this) {
            // Marks the single bit used, so l() stays true until d() runs.
            dirtyFlags = 1;
        }
        h0();
    }

    @Override
    public final boolean l() {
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
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        viewIdMap.put(R.ViewIds.video_view, 1);
        viewIdMap.put(R.ViewIds.iv_mask, 2);
        viewIdMap.put(R.ViewIds.layer, 3);
        viewIdMap.put(R.ViewIds.progress_bar, 4);
        viewIdMap.put(R.ViewIds.hud_view, 5);
    };

}
