/*
 * Common view of catalog entries: a selection state plus an integer type code.
 */
package catalog;

public interface ListItem {
    boolean isSelected();

    int getType();
}
