/*
 * Binds a video call tips layout. It passes the root ConstraintLayout, two LinearLayouts and two
 * text views to the base class and checks an image view by cast. invalidateAll sets bit 1 and
 * schedules a rebind, and executeBindings clears all bits without writing to any view. setVariable
 * recognises only id 38 and casts its value to RelationMessage.
 */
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

import app.chat.message2.RelationMessage;

public final class VideoCallTipsBinding extends ThreeColumnBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Five ids take slots 1 to 5 after the root at 0, giving an array size of 6.
        viewIdMap.put(R.id.ll_content, 1);
        viewIdMap.put(R.id.video_call_content, 2);
        viewIdMap.put(R.id.video, 3);
        viewIdMap.put(R.id.send_text, 4);
        viewIdMap.put(R.id.tips, 5);
    }

    public VideoCallTipsBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private VideoCallTipsBinding(View view, DataBindingComponent bindingComponent, Object[] os) {
        super(bindingComponent, view, (ConstraintLayout) os[0], (LinearLayout) os[1], (TextView) os[4], (TextView) os[5], (LinearLayout) os[2]);
        // only checks the view type, the view is not kept
        ImageView videoImage = (ImageView) os[3];
        // The inherited rootLayout has its tag cleared before setRootTag stores this binding on
        // the view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int id1) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int applyFlag, Object object) {
        if (38 == applyFlag) {
            // A value of another type throws ClassCastException; null passes the cast.
            RelationMessage relation = (RelationMessage) object;
            return true;
        }
        // Any other id returns false, telling the caller this binding has no such variable.
        return false;
    }
}
