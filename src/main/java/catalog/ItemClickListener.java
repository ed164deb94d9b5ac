/*
 * Callback told which list item was clicked.
 */
package catalog;

public interface ItemClickListener {
    void onItemClick(ListItem item);
}
