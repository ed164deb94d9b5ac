/*
 * Groups stream helpers: closing without errors, recursive zipping of a file tree into a
 * ZipOutputStream the caller owns, and a one-time copy of a bundled asset folder to disk.
 * copyAssets walks the asset tree the same way zipRecursively walks files.
 */
package com.lorvavan.chat.utility;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class IoUtils {
    /**
     * Ignores null and swallows only IOException from close, so runtime exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static void closeStream(InputStream inputStream) {
        if (inputStream != null) {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Directories add no entry of their own, only their files, so an empty folder leaves nothing
     * in the archive. The caller must finish and close the output stream.
     */
    public static void zipRecursively(File srcFile, ZipOutputStream zipOutputStream, String pathString) throws FileNotFoundException, IOException {
        // The separator is only added when the parent path is not blank
        String nextPathString = new StringBuilder(pathString)
                .append(pathString.trim().length() == 0 ? "" : File.separator)
                .append(srcFile.getName()).toString();

        // For a folder named logs passed with an empty pathString, nextPathString is logs, and its
        // file a.txt is stored as logs/a.txt on Android, where the separator is a slash.
        if (srcFile.isDirectory()) {
            for (File file : srcFile.listFiles()) {
                IoUtils.zipRecursively(file, zipOutputStream, nextPathString);
            }
        } else {
            final int BUFFER_SIZE = 1024 * 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            InputStream source = null;
            try {
                source = new BufferedInputStream(new FileInputStream(srcFile), BUFFER_SIZE);
                ZipEntry zipEntry = new ZipEntry(nextPathString);
                zipOutputStream.putNextEntry(zipEntry);
                int index;
                while ((index = source.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, index);
                }
            } finally {
                // The source is closed even when reading or writing fails. The entry is closed
                // only after a complete copy, and any error propagates to the caller.
                IoUtils.closeStream(source);
            }
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        }
    }

    /**
     * Copies the asset folder assetPath (with its subfolders) to targetPath, once: an existing
     * target folder is left as it is.
     */
    public static void prepare(String assetPath, String targetPath) throws IOException {
        File target = new File(targetPath);
        if (target.isDirectory()) {
            return;
        }
        copyAssets(com.lorvavan.chat.App.instance.getAssets(), assetPath, target);
    }

    private static void copyAssets(android.content.res.AssetManager assets, String assetPath, File target) throws IOException {
        // AssetManager lists no children for a plain file, which is how a file is told apart from
        // a folder here.
        String[] children = assets.list(assetPath);
        if (children == null || children.length == 0) {
            // A file, not a folder
            target.getParentFile().mkdirs();
            InputStream in = assets.open(assetPath);
            try {
                // Any existing file at the target path is overwritten.
                java.nio.file.Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } finally {
                closeQuietly(in);
            }
            return;
        }
        target.mkdirs();
        for (String child : children) {
            // Asset paths always use a slash, whatever the platform separator.
            copyAssets(assets, assetPath + "/" + child, new File(target, child));
        }
    }
}
