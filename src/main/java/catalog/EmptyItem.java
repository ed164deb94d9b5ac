/*
 * List item of type 0 with a title and count, reporting its selection flag as stored.
 */
package catalog;

public final class EmptyItem implements ListItem {
    public int count;
    public boolean selected = false;
    public String title;

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final int getType() {
        return 0;
    }
}
