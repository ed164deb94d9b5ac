/*
 * Holds one download chunk's byte range and current read position, and converts it into
 * ContentValues for storage and into a readable string for logs.
 */
package download;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import text.StringFormats;

/**
 * 一个下载分块的进度信息。
 */
public final class ChunkInfo {
    public int chunkId;
    public int connectionIndex;
    /**
     * toString prints the range as [start, end), so endOffset is exclusive and currentOffset moves
     * between the two.
     */
    public long startOffset;
    public long currentOffset;
    public long endOffset;

    @NonNull
    public ContentValues toContentValues(){
        ContentValues v = new ContentValues();

        // The chunk id is stored under the key "id", not "chunkId".
        v.put("id", chunkId);
        v.put("connectionIndex", connectionIndex);
        v.put("startOffset", startOffset);
        v.put("currentOffset", currentOffset);
        v.put("endOffset", endOffset);

        return v;
    }

    @Override
    @NonNull
    public String toString() {
        return StringFormats.format("id[%d] index[%d] range[%d, %d) current offset(%d)", chunkId, connectionIndex, startOffset, endOffset, currentOffset);
    }
}
