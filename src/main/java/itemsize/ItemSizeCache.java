package itemsize;

/**
 * The list row height shared by all rows, resolved from resources on first use; -1 until then.
 */
public final class ItemSizeCache {
    public static volatile ItemSizeCache instance;

    public int itemHeight = -1;
}
