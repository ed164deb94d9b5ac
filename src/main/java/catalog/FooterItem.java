/*
 * List item of fixed type 6 that holds a count and reports its own selection flag.
 */
package catalog;

public final class FooterItem implements ListItem {
    public final int type = 6;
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
