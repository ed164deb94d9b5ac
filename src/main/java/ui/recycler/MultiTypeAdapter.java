/*
 * Uses the same header, item and trailing-row layout as FooterAdapter, but the trailing row is one
 * loading holder built from the OneLoadingLayout passed in. Header i is type -2 - i, the loading
 * row -1, and an item the index of its first matching binder, or 0. Header and loading holders are
 * prebuilt and never bound. Only items are bound, with their index within items.
 */
package ui.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.ui.widgets.onerecycler.OneLoadingLayout;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter<S extends ItemViewHolder<T>, T> extends RecyclerView.Adapter {
    public final List<ViewTypeBinder<S>> binders;
    public final ArrayList headers;
    public List<Object> items;
    public LoadingViewHolder loadingHolder;

    public MultiTypeAdapter(OneLoadingLayout oneLoadingLayout, ArrayList arrayList) {
        this.binders = arrayList;
        // A null layout means there is no loading row; the count and view-type logic check this
        // field.
        if (oneLoadingLayout != null) {
            this.loadingHolder = new LoadingViewHolder(oneLoadingLayout);
        }
        this.headers = new ArrayList();
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        int size;
        List<Object> list = this.items;
        // Returns 0 without items, even when there are headers. For example, 1 header, 3 items and
        // a loading row give 5 rows, and position 4 is the loading row.
        if (list == null || list.size() == 0) {
            size = 0;
        } else {
            if (this.loadingHolder != null) {
                size = 1;
            } else {
                size = 0;
            }
            size = this.headers.size() + this.items.size() + size;
        }
        return size;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so an id follows the slot and not the item.
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        int headersSize = headers.size();
        if (position >= headersSize) {
            if (loadingHolder == null || position != getItemCount() - 1) {
                int itemIndex = position - headersSize;
                if (items.isEmpty()) {
                    return 0;
                }
                if (itemIndex >= 0 && itemIndex < items.size()) {
                    Object item = items.get(itemIndex);

                    int binderIndex = 0;
                    while (true) {
                        List<ViewTypeBinder<S>> list = this.binders;
                        if (binderIndex >= list.size()) {
                            return 0;
                        }
                        // The first match wins. No match, or an empty items list, gives type 0,
                        // which requires at least one binder.
                        if (list.get(binderIndex).matches(item)) {
                            return binderIndex;
                        }
                        binderIndex++;
                    }
                } else {
                    return 0;
                }
            } else {
                return -1;
            }
        } else {
            return -2 - position;
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        if (getItemViewType(position) <= -2 || getItemViewType(position) == -1) {
            return;
        }
        int itemIndex = position - this.headers.size();
        itemViewHolder.bind(itemIndex, this.items.get(itemIndex));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type -1 returns the same loadingHolder every time, and that type is only produced when
        // the field is non-null.
        return viewType <= -2 ? (ItemViewHolder) this.headers.get(-2 - viewType) : viewType == -1 ? this.loadingHolder : this.binders.get(viewType).createViewHolder(viewGroup);
    }
}
