package selectable;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

import selection.SelectionHelper;
import selection.SelectionMode;

/**
 * Multi-type adapter that keeps which positions are selected; binders read selectionHelper.
 */
public abstract class SelectableSkuAdapter extends MultiTypeAdapter {
    public final SelectionHelper selectionHelper;

    public SelectableSkuAdapter(List items, SelectionMode mode) {
        super(items);
        selectionHelper = new SelectionHelper(this, mode);
        selectionHelper.listener = new SelectionListener(this);
    }

    /** Called when the selected positions change. */
    public abstract void onSelectionChanged();

    /** Shows items instead of the current list. */
    public void setData(List items) {
        setItems(items);
        notifyDataSetChanged();
    }
}
