/*
 * Shows header rows, then data items, then one optional footer. Header i gets view type -2 - i,
 * the footer -1, and an item the index of the first binder that matches it. onCreateViewHolder
 * reverses this mapping. Items are bound with their index within items, and FooterListener hears
 * when the footer is created and each time it is bound.
 */
package ui.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class FooterAdapter<S extends ItemViewHolder<T>, T> extends RecyclerView.Adapter {
    /**
     * The first matching binder wins. Items that no binder matches get type 0, so at least one
     * binder must exist.
     */
    public final List<ViewTypeBinder<S>> binders;
    public final ViewTypeBinder<S> footerBinder;
    public List<Object> items;
    /**
     * Prebuilt ItemViewHolder instances that onCreateViewHolder returns as they are, without
     * inflating.
     */
    public final ArrayList headers;
    public final FooterListener<S> footerListener;

    public FooterAdapter(ArrayList arrayList, ViewTypeBinder viewTypeBinder, FooterListener footerListener) {
        this.binders = arrayList;
        this.footerBinder = viewTypeBinder;
        this.footerListener = footerListener;
        this.headers = new ArrayList();
        setHasStableIds(true);
    }


    @Override
    public final int getItemCount() {
        int footerCount;
        List<Object> list = this.items;
        // With no items the count is 0, so headers and the footer are hidden too. For example, 2
        // headers, 5 items and a footer give 8 rows.
        if (list == null || list.size() == 0) {
            footerCount = 0;
        } else {
            footerCount = this.footerBinder != null ? 1 : 0;
            return this.headers.size() + footerCount + this.items.size();
        }
        return footerCount;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so an id follows the slot and not the item.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        ArrayList arrayList = this.headers;
        if (position < arrayList.size()) {
            return -2 - position;
        }
        // In the 8-row example, position 7 is the footer and position 3 is items[1].
        if (this.footerBinder == null || position != getItemCount() - 1) {
            int itemIndex = position - arrayList.size();
            if (this.items.isEmpty()) {
                return 0;
            }
            if (itemIndex >= 0 && itemIndex < this.items.size()) {
                Object item = this.items.get(itemIndex);

                int binderIndex = 0;
                while (true) {
                    List<ViewTypeBinder<S>> list = this.binders;
                    if (binderIndex >= list.size()) {
                        return 0;
                    }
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
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Header rows, types -2 and below, are never bound.
        if (getItemViewType(position) > -2) {
            if (getItemViewType(position) == -1) {
                // The footer is bound with its adapter position and a null item before the
                // listener updates it.
                holder.bind(position, null);
                FooterListener<S> footerListener = this.footerListener;
                if (footerListener != null) {
                    ((FooterListener) footerListener).onFooterUpdate(holder);
                    return;
                }
                return;
            }
            int itemIndex = position - this.headers.size();
            holder.bind(itemIndex, this.items.get(itemIndex));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemViewHolder holder;
        if (viewType <= -2) {
            holder = (ItemViewHolder) this.headers.get(-2 - viewType);
        } else if (viewType == -1) {
            // Type -1 only arises when footerBinder is set, so it can be used here without a null
            // check.
            holder = this.footerBinder.createViewHolder(viewGroup);
            FooterListener<S> footerListener = this.footerListener;
            if (footerListener != null) {
                ((FooterListener) footerListener).onCreateFooter(holder);
                return holder;
            }
        } else {
            holder = this.binders.get(viewType).createViewHolder(viewGroup);
        }
        return holder;
    }
}
