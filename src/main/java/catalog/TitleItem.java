/*
 * Title row of type 1 with a count and timestamp that reports its own selection flag.
 */
package catalog;

public final class TitleItem implements ListItem {
    public final int type = 1;
    public String title;
    public boolean selected;
    public int count;
    public long timestamp;

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final int getType() {
        return type;
    }
}
