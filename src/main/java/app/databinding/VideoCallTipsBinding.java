package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

import app.bindingtags.TagKeys;
import app.chat.message2.RelationMessage;

/**
 * Binds the video call tips row; it holds no data.
 */
public final class VideoCallTipsBinding extends ThreeColumnBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 5 must match the os indexes. Slot 0 is the root ConstraintLayout.
        viewIdMap.put(R.id.ll_content, 1);
        viewIdMap.put(R.id.video_call_content, 2);
        viewIdMap.put(R.id.video, 3);
        viewIdMap.put(R.id.send_text, 4);
        viewIdMap.put(R.id.tips, 5);
    }

    public VideoCallTipsBinding(View view, DataBindingComponent bindingComponent) {
        // 6 is the highest slot, 5, plus the root.
        Object[] os = ViewDataBinding.W(bindingComponent, view, 6, null, viewIdMap);
        // only checks the view type, the view is not kept
        ImageView videoImage = (ImageView) os[3];
        super(bindingComponent, view, (ConstraintLayout) os[0], (LinearLayout) os[1], (TextView) os[4], (TextView) os[5], (LinearLayout) os[2]);
        rootLayout.setTag(null);
        view.setTag(TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
            // Bit 1 is the initial full rebind. No other bit is ever raised in this class.
            dirtyFlags = 2L;
        }
        h0();
    }

    @Override
    public final void d() {
        synchronized (this) {
            // Only clears the flags; no view is written.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean e0(int localFieldId, int id1, Object observable) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean k0(int applyFlag, Object object) {
        // Id 38 is taken. An object of any other type fails the cast.
        if (38 == applyFlag) {
            RelationMessage relation = (RelationMessage) object;
            return true;
        }
        return false;
    }
}
