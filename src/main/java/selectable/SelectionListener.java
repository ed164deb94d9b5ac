package selectable;

/**
 * Hands selection changes of a SelectionHelper to its adapter.
 */
public final class SelectionListener {
    public final SelectableSkuAdapter adapter;

    public SelectionListener(SelectableSkuAdapter adapter) {
        this.adapter = adapter;
    }
}
