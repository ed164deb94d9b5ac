/*
 * Binds a match search layout of sixteen mapped views. Twelve go to SplashBinding: an
 * AnchorSplashView, a LinearLayout, a ConstraintLayout, an ImageView, a LottieAnimationView, a
 * Space, a NumberRunningTextView and five TextViews. The four guidelines and the root are read
 * into locals. No variables are bound, so rebinds only clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.module.match.AnchorSplashView;
import com.lorvavan.chat.ui.widgets.NumberRunningTextView;
import com.parau.pro.videochat.R;


public final class MatchSearchBinding extends SplashBinding  {

    /**
     * Slots run 1 to 16 in the order the ids are put; slot 0 is kept for the root, so mapBindings
     * below is sized 17. Changing a slot here means changing the matching index in the constructor
     * casts.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.space, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.iv_anchors, 3);
        viewIds.put(R.id.baseline, 4);
        viewIds.put(R.id.line_btn_match, 5);
        viewIds.put(R.id.line_search, 6);
        viewIds.put(R.id.ll_num, 7);
        viewIds.put(R.id.lottie_end_state, 8);
        viewIds.put(R.id.lottie_loop, 9);
        viewIds.put(R.id.tv_num, 10);
        viewIds.put(R.id.tv_num_desc, 11);
        viewIds.put(R.id.tv_start, 12);
        viewIds.put(R.id.search_text, 13);
        viewIds.put(R.id.guide_63, 14);
        viewIds.put(R.id.ll_empty, 15);
        viewIds.put(R.id.tv_retry, 16);
    }

    /**
     * All bits are set at start, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public MatchSearchBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIds));
    }

    private MatchSearchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow SplashBinding's parameter order, not slot order, so each cast must
        // match the type expected at that position; a view whose class differs from its cast fails
        // here with ClassCastException.
        super(bindingComponent, root, (AnchorSplashView) bindings[3], (LinearLayout) bindings[15],
                (ConstraintLayout) bindings[7], (ImageView) bindings[8], (LottieAnimationView) bindings[9],
                (TextView) bindings[13], (Space) bindings[1], (NumberRunningTextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[2]);

        Guideline baseline = (Guideline) bindings[4];
        Guideline guide63 = (Guideline) bindings[14];
        Guideline lineBtnMatch = (Guideline) bindings[5];
        Guideline lineSearch = (Guideline) bindings[6];
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];

        // Clears the layout tag mapBindings matched on.
        rootView.setTag(null);

        // setRootTag stores this binding on root for later lookup by view.
        setRootTag(root);
        // invalidateAll runs last, once every view field is assigned and the binding is tagged on root.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets flag 1 before requestRebind. executeBindings simply clears it, since no view depends on a variable.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object handler) {
        return true;
    }
}
