/*
 * Binds a dialog with three text labels and an included two-button layout. The three CharSequence
 * variables each own a dirty bit: title text bit 1, caption bit 2, subtitle bit 3. Bit 4 comes
 * from invalidateAll and bit 0 from changes reported by the included binding. executeBindings
 * copies and clears the mask, writes each label whose own bit or bit 4 is set, then always runs
 * the included binding. Invalidation and pending checks likewise reach into that included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class DialogTextBinding extends TitleSubtitleBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Six slots: the root, the container, three labels and the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        String[] layouts = new String[]{"dialog_btn_layout"};
        // the button layout is included as binding 5 inside view 1
        sIncludes.setIncludes(1, layouts, new int[]{5}, new int[]{R.layout.dialog_btn_layout});
    }

    public long mDirtyFlags;

    public DialogTextBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, sIncludes, null));
    }

    private DialogTextBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (DualButtonBinding2) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);

        this.mDirtyFlags = -1L;
        // Makes this binding the owner of the included one so its changes reach onFieldChange
        // here.
        ViewDataBinding included = this.includedLayout;
        if (included != null) {
            setContainedBinding(included);
        }

        this.container.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.labelOne.setTag((Object) null);
        this.labelThree.setTag((Object) null);
        this.labelTwo.setTag((Object) null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b10000L;
        }
        // The included binding is invalidated too, so one call refreshes both layouts.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b0L;
        }
        CharSequence titleText = this.mTitleText;
        CharSequence caption = this.mCaption;
        CharSequence subtitle = this.mSubtitle;
        // After only setCaption the mask is 0b00100. 0b00100 & 0b10100 is nonzero, so labelThree
        // is set, while & 0b10010 and & 0b11000 are 0, leaving the other labels unchanged.
        long titleTextDirty = dirtyFlags & 0b10010L;
        long captionDirty = dirtyFlags & 0b10100L;
        if ((dirtyFlags & 0b11000L) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, subtitle);
        }
        if (captionDirty != 0) {
            TextViewBindingAdapter.setText(this.labelThree, caption);
        }
        if (titleTextDirty != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, titleText);
        }
        // Runs even when no label changed, letting the included binding apply its own pending
        // values.
        executeBindingsOn(includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the included layout count as pending here too.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {

            setCaption((CharSequence) variable);

        }
        else
        if (58 == variableId) {

            setTitleText((CharSequence) variable);

        }
        else
        if (12 == variableId) {

            setSubtitle((CharSequence) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the included binding, is observed; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        DualButtonBinding2 layout = (DualButtonBinding2) object;
        // Field id 0 marks bit 0; other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setTitleText(CharSequence TitleText) {
            this.mTitleText = TitleText;
        synchronized(this) {
                mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(CharSequence Subtitle) {
            this.mSubtitle = Subtitle;
        synchronized(this) {
                mDirtyFlags |= 0b1000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void setCaption(CharSequence Caption) {
            this.mCaption = Caption;
        synchronized(this) {
                mDirtyFlags |= 0b100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
