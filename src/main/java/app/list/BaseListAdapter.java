/*
 * Base RecyclerView adapter that keeps its rows in one list, whose size is the item count.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, Vh extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Vh> {
    public final ArrayList items = new ArrayList();

    /**
     * Replaces the contents and redraws every row; passing this adapter's own items list would
     * clear it before copying and leave it empty.
     */
    public final void setItems(List<T> itemList) {
        this.items.clear();
        this.items.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
