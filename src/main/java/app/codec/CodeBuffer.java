package app.codec;

import app.barcode.BitCell;

/**
 * Rows of bit cells that can be scaled out into a byte matrix.
 */
public final class CodeBuffer {

    // one cell per row
    public final BitCell[] slots;

    // width of a row
    public final int columnsPerBlock;

    // number of rows
    public final int rowsPerBlock;

    // index of the current row
    public int cursor;

    public CodeBuffer(int rows, int columns) {
        slots = new BitCell[rows];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new BitCell((columns + 4) * 17 + 1, 1);
        }
        columnsPerBlock = columns * 17;
        rowsPerBlock = rows;
        cursor = -1;
    }

    /**
     * get the current row
     *
     * @return current row
     */
    public final BitCell current() {
        return slots[cursor];
    }

    /**
     * @return the rows of bits scaled by the given factors, in reverse order
     */
    public final byte[][] expand(int xscale, int yscale) {
        byte[][] result = new byte[rowsPerBlock * yscale][columnsPerBlock * xscale];
        int height = rowsPerBlock * yscale;

        for (int y = 0; y < height; y++) {
            int yy = y / yscale;
            int iyscale = height - y - 1;
            byte[] rbits = (byte[]) slots[yy].bits;
            int width = rbits.length * xscale;
            byte[] row = new byte[width];
            for (int x = 0; x < width; x++) {
                row[x] = rbits[x / xscale];
            }
            result[iyscale] = row;
        }
        return result;
    }
}
