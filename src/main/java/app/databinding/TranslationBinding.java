/*
 * Shows a translatable message: its text goes to the name text view and its translated text to the
 * content text view. setVariable with id 38 stores the view model, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings takes and clears the bits under the object
 * lock. When either bit is present it copies both strings to the views, so a null model passes
 * null to both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;

import com.parau.pro.videochat.R;

import app.chat.message2.TranslateMessageHandler;
import app.chat.message2.TranslatableMessage;

public final class TranslationBinding
        extends TranslationMessageBinding2 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Only the three views without bound data are listed. Slots 0 to 2 are the root, the name
        // text and the content text, taken by index in the constructor.
        viewIndexes.put(R.id.content, 3);
        viewIndexes.put(R.id.receiver_translate_divider, 4);
        viewIndexes.put(R.id.translate_status, 5);
    }

    public long dirtyFlags;

    public TranslationBinding(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 6, null, viewIndexes));
    }

    private TranslationBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (LinearLayout) bindings[3], (LinearLayout) bindings[0],
                (TextView) bindings[1], (View) bindings[4], (TextView) bindings[2],
                (TranslationStateView) bindings[5]);
        this.dirtyFlags = -1;

        // These views were found during mapBindings, so their tags are cleared afterwards.
        this.contentContainer.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);

        setRootTag(target);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long prevDirtyFlags = 0;
        // Reading and resetting the flags in one locked step means a model set during this pass
        // raises a bit for the next pass.
        synchronized (this) {
            prevDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TranslatableMessage viewModelFromRoot = this.mViewModel;
        java.lang.String viewModelText = null;
        java.lang.String viewModelTranslatedText = null;

        // For example, the first pass after construction has flags 0x2, and 0x2 & 0x3 is non-zero,
        // so both texts are written even before a model is set.
        if ((prevDirtyFlags & 0x3L) != 0) {
            // With a null model both strings stay null.
            if (viewModelFromRoot != null) {
                // read viewModel.text
                viewModelText = viewModelFromRoot.text;
                // read viewModel.translatedText
                viewModelTranslatedText = viewModelFromRoot.translatedText;
            }
        }

        if ((prevDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelText);
            TextViewBindingAdapter.setText(this.contentText, viewModelTranslatedText);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false.
        switch (variableId) {
            case 38: {
                // Throws ClassCastException for any value that is not a TranslateMessageHandler.
                this.mViewModel = (TranslateMessageHandler) variable;
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(38);
                requestRebind();
                return true;
            }
        }
        return false;
    }

}
