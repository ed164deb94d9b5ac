/*
 * Binds a chat input layout whose fourteen id-bearing views, from guidelines and action icons to
 * an EditTextWorkAround and a LottieAnimationView, are mapped into one array and passed by
 * position to the EditInputBinding constructor. With no variables or expressions, the class tracks
 * a single dirty flag. invalidateAll() marks it and requests a rebind, executeBindings() clears
 * it, and hasPendingBindings() reports it.
 */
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
     * Index numbers here must match the array indexes cast in the private constructor. For
     * example, R.id.send is 14, so bindings[14] is the ImageView passed right after the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.guideline, 1);
        viewIdIndexes.put(R.id.guideline_edit, 2);
        viewIdIndexes.put(R.id.cl_start, 3);
        viewIdIndexes.put(R.id.translate_switch, 4);
        viewIdIndexes.put(R.id.btn_fold, 5);
        viewIdIndexes.put(R.id.voice, 6);
        viewIdIndexes.put(R.id.gift, 7);
        viewIdIndexes.put(R.id.fake_edit_bg, 8);
        viewIdIndexes.put(R.id.edit_text, 9);
        viewIdIndexes.put(R.id.cl_sticker_action, 10);
        viewIdIndexes.put(R.id.sticker, 11);
        viewIdIndexes.put(R.id.cl_action, 12);
        viewIdIndexes.put(R.id.video, 13);
        viewIdIndexes.put(R.id.send, 14);
    }

    public long dirtyFlags = -1L;

    public ChatInputBinding2(View root, DataBindingComponent bindingComponent) {
        // Fifteen slots are needed: index 0 for the root and 1 to 14 for the ids above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private ChatInputBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order. bindings[5],
        // the btn_fold view, comes first and the root, bindings[0], comes sixth.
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
        // rootLayout is a field of the base binding. Its tag is cleared before the root is tagged
        // with this binding.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view under the data binding tag, so the binding can be
        // looked up from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 1 is the only bit this class uses. Any non-zero value counts as a pending
                // rebind.
                dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including the initial -1 before invalidateAll() sets it to 1.
     */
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
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    /**
     * Clears every dirty bit under the same lock that invalidateAll() and hasPendingBindings() use.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
