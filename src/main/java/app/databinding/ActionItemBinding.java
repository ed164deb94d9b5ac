/*
 * Binds an ActionCallback to the click listeners of a six-view item layout. The constructor maps
 * seven view slots, hands two of them to the superclass as leftView and rightView, tags the rest
 * and calls invalidateAll, which sets bit 0x2 and requests a rebind. setVariable with id 6 stores
 * the callback in priceText and sets bit 0x1. executeBindings then reads and clears the flags
 * under the object lock and, if either bit is set, wires leftView to onShown and every other view
 * to onHidden. The two listener objects are cached in fields and reused across rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ActionCallback;

public final class ActionItemBinding extends SaveMoneyBinding {

    /**
     * Cached listener that forwards clicks to onHidden. It stays null until the first bind with a
     * non-null callback, and after that only its mItem is replaced.
     */
    public SecondActionListener mSecondActionListener;
    public FirstActionListener mFirstActionListener;
    /**
     * Bit 0x1 means the callback variable changed and bit 0x2 means a full invalidation. The
     * initial -1 is replaced by invalidateAll before the constructor returns.
     */
    public long mDirtyFlags = -1L;
    public final TextView confirmView;
    public final TextView priceView;
    public final TextView textView;
    public final TextView textView2;

    public ActionItemBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 7-slot array from the inflated layout. Unlike the other bindings
        // here, no id table is passed.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActionItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[6]);
        ((ImageView) leftView).setTag(null);
        ((TextView) rightView).setTag("2");
        ((LinearLayout) bindings[0]).setTag(null);
        // Like rightView's "2" above, each view gets a fixed string tag. The tags are set only
        // after mapBindings has read the layout, so they do not affect the mapping.
        this.confirmView = (TextView) bindings[2];
        this.confirmView.setTag("0");
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag("1");
        this.textView = (TextView) bindings[4];
        this.textView.setTag("3");
        this.textView2 = (TextView) bindings[5];
        this.textView2.setTag("4");
        // Registers this binding on the root view under the library's dataBinding key, so it can
        // be looked up again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, so any pending 0x1 bit is folded into
            // this full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the same lock that setVariable uses means a change made
        // during binding sets new bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionCallback item = (ActionCallback) priceText;
        // Masks both bits. For example, 0x2 after construction or 0x1 after setVariable gives a
        // non-zero value and rebinds, while 0 skips every listener update.
        long itemDirty = dirtyFlags & 0x3L;
        SecondActionListener secondListener;
        FirstActionListener firstListener;

        if (itemDirty != 0 && item != null) {
            // listener instances are created once and reused with the current callback
            secondListener = mSecondActionListener;
            if (secondListener == null) {
                secondListener = new SecondActionListener();
                mSecondActionListener = secondListener;
            }
            secondListener.mItem = item;
            firstListener = mFirstActionListener;
            if (firstListener == null) {
                firstListener = new FirstActionListener();
                mFirstActionListener = firstListener;
            }
            firstListener.mItem = item;
        } else {
            // With no callback, null listeners are set below, which removes any earlier click
            // handling from all six views.
            secondListener = null;
            firstListener = null;
        }
        if (itemDirty != 0) {
            ((ImageView) this.leftView).setOnClickListener(firstListener);
            ((TextView) this.rightView).setOnClickListener(secondListener);
            // rightView, confirmView, priceView, textView and textView2 share one listener
            // instance, so a click on any of them calls onHidden.
            this.confirmView.setOnClickListener(secondListener);
            this.priceView.setOnClickListener(secondListener);
            this.textView.setOnClickListener(secondListener);
            this.textView2.setOnClickListener(secondListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only id 6 is accepted; any other id returns false and leaves state untouched. The cast is
     * unchecked, so a value that is not an ActionCallback throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (6 == variableId) {
            this.priceText = (ActionCallback) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Listener Stub Implementations
    public static final class FirstActionListener implements View.OnClickListener {
        /**
         * Set by executeBindings just before this listener is attached, so it holds the callback
         * from the latest bind.
         */
        public ActionCallback mItem;

        @Override
        public void onClick(View view) {
            mItem.onShown();
        }
    }
    /**
     * Follows the same pattern as FirstActionListener but calls onHidden; one instance serves five
     * views.
     */
    public static final class SecondActionListener implements View.OnClickListener {
        public ActionCallback mItem;

        @Override
        public void onClick(View view) {
            mItem.onHidden();
        }
    }
}
