package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.EditTextWorkAround;
import com.parau.pro.videochat.R;

public final class ChatInputBinding2 extends EditInputBinding  {

    /**
     * Slot 0 is the root; these fourteen ids fill slots 1 to 14, hence 15 in mapBindings.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.ViewIds.guideline, 1);
        viewIdIndexes.put(R.ViewIds.guideline_edit, 2);
        viewIdIndexes.put(R.ViewIds.cl_start, 3);
        viewIdIndexes.put(R.ViewIds.translate_switch, 4);
        viewIdIndexes.put(R.ViewIds.btn_fold, 5);
        viewIdIndexes.put(R.ViewIds.voice, 6);
        viewIdIndexes.put(R.ViewIds.gift, 7);
        viewIdIndexes.put(R.ViewIds.fake_edit_bg, 8);
        viewIdIndexes.put(R.ViewIds.edit_text, 9);
        viewIdIndexes.put(R.ViewIds.cl_sticker_action, 10);
        viewIdIndexes.put(R.ViewIds.sticker, 11);
        viewIdIndexes.put(R.ViewIds.cl_action, 12);
        viewIdIndexes.put(R.ViewIds.video, 13);
        viewIdIndexes.put(R.ViewIds.send, 14);
    }

    public long dirtyFlags = -1L;

    public ChatInputBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private ChatInputBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Six arguments are ImageViews (slots 5, 14, 11, 4, 13 and 6), so a wrong order still
        // compiles and swaps buttons; follow the base constructor's parameter order.
        super(bindingComponent, root,
                (ImageView) bindings[5],
                (FrameLayout) bindings[10],
                (EditTextWorkAround) bindings[9],
                (View) bindings[8],
                (LottieAnimationView) bindings[7],
                (ConstraintLayout) bindings[0],
               (ImageView) bindings[14],
               (ImageView) bindings[11],
               (ImageView) bindings[4],
               (ImageView) bindings[13],
               (ImageView) bindings[6]

                );
        // rootLayout is slot 0, the root itself.
        this.rootLayout.setTag(null);

        root.setTag(bindingtags.TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        h0();
    }

    /**
     * Returns true while any dirty bit is set, including the initial -1 before J() sets it to 1.
     */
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
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Clears every dirty bit under the same lock that J() and l() use.
     */
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
