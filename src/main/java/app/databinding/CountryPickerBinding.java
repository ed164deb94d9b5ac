/*
 * Binds a country picker layout. Of six mapped ids it keeps the clearable edit field and a text
 * view, and leaves the rest as locals. No variables drive the views: setVariable returns true for
 * any id and value, and executeBindings only clears the dirty bits. The constructor maps seven
 * slots, clears the root tag, tags the root with this binding and calls invalidateAll, which sets
 * bit 1 and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.CityGroupView;
import com.lorvavan.chat.ui.widgets.ClearEditText;
import com.lorvavan.chat.ui.widgets.Toolbar;
import com.lorvavan.chat.ui.widgets.onerecycler.OneRecyclerView;
import com.parau.pro.videochat.R;

public final class CountryPickerBinding extends ClearEditTextBinding  {

    public static final SparseIntArray viewIndexMap;

    static {
        // Slots are 1 toolbar, 2 edit field, 3 country row, 4 country text, 5 city group and 6
        // list. Slot 0 is the root.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.toolbar, 1);
        viewIndexMap.put(R.id.cet_country, 2);
        viewIndexMap.put(R.id.ll_country, 3);
        viewIndexMap.put(R.id.tv_country, 4);
        viewIndexMap.put(R.id.cgv, 5);
        viewIndexMap.put(R.id.orv, 6);
    }

    public long mDirtyFlags = -1L;

    public CountryPickerBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private CountryPickerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            // The two kept views come from slots 2 and 4, matching the id map above.
            super(bindingComponent, root, (ClearEditText) bindings[2], (TextView) bindings[4]);
            // views with ids that this binding does not keep
            CityGroupView cgv = (CityGroupView) bindings[5];
            LinearLayout ll_country = (LinearLayout) bindings[3];
            OneRecyclerView orv = (OneRecyclerView) bindings[6];
            Toolbar toolbar = (Toolbar) bindings[1];
            LinearLayout rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning true for every id means a caller cannot tell from the result whether this
        // layout declares the variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
