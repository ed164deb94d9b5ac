/*
 * Holds one RandomAccessFile opened read-write and exposed through a public field; close releases
 * it.
 */
package app.file;

import release.ReleaseCallbacks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Handle to a RandomAccessFile.
 */
public final class RandomAccessFileHandle {

    public RandomAccessFileHandle(File file) throws FileNotFoundException {
        // Mode "rw" creates a missing file; FileNotFoundException is thrown if it cannot be
        // opened.
        mRandomAccessFile = new RandomAccessFile(file, "rw");
    }

    public final void close() throws IOException {
        mRandomAccessFile.close();
    }

    public final RandomAccessFile mRandomAccessFile;

    public static final class FileHandleReleaser implements ReleaseCallbacks.Listener {
    }
}
