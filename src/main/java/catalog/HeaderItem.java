/*
 * List item of fixed type 4, holding a count and reporting its stored selection flag.
 */
package catalog;

public final class HeaderItem implements ListItem {
    public final int type = 4;
    public boolean selected;
    public int count;

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final int getType() {
        return type;
    }
}
