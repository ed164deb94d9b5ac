package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps the camera screens took (the file-level helpers of BitmapSaveUtils, under the
 * name their callers use).
 */
public final class BitmapSaveUtilsKt {

    /** Writes the bitmap to the app's pictures folder under fileName and returns the file. */
    public static File saveImage(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String fileName) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("cannot encode " + fileName);
            }
        }
        return file;
    }
}
