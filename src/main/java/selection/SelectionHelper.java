package selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

/**
 * The selected adapter positions of one list, the adapter to notify of changes and the listener
 * told when the selection changes.
 */
public final class SelectionHelper {
    public final HashSet<Integer> selectedPositions = new HashSet<>();
    public final RecyclerView.Adapter<?> recyclerAdapter;
    public final SelectionMode mode;
    public Object listener;

    public SelectionHelper(RecyclerView.Adapter<?> recyclerAdapter, SelectionMode mode) {
        this.recyclerAdapter = recyclerAdapter;
        this.mode = mode;
    }
}
