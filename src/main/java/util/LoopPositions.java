package util;

/**
 * Maps a looped pager position to its real page. With two or more real pages, position 0 shows
 * the last page and position realCount + 1 the first.
 */
public final class LoopPositions {
    public static int toRealPosition(int position, int realCount) {
        if (realCount <= 1) {
            return position;
        }
        if (position == 0) {
            return realCount - 1;
        }
        if (position == realCount + 1) {
            return 0;
        }
        return position - 1;
    }
}
