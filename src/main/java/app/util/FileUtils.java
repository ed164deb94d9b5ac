package app.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local file helpers for cached and downloaded media.
 */
public final class FileUtils {

    public interface SaveCallback {
        void onSaved();
    }

    /** The file at path, or null for an empty path. */
    public static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** The last segment of a path or URL: "a/b/c.jpg" gives "c.jpg". */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Copies srcPath to dstPath, creating the parent folder. Returns false on any failure; the
     * callback hears of a successful copy only.
     */
    public static boolean saveFile(String srcPath, String dstPath, SaveCallback callback) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (callback != null) {
            callback.onSaved();
        }
        return true;
    }

    /** Creates the folder at path with its missing parents; an empty path is skipped. */
    public static void createDirectory(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).mkdirs();
        }
    }
}
