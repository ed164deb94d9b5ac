/*
 * The constructor reads the image's size, plus EXIF data for JPEG paths. It must run before
 * compressToFile, which reads the width, height and exifInterface it sets. compressToFile rounds
 * the stored size up to even numbers, decodes a downsampled bitmap, rotates it to match the EXIF
 * orientation and writes it to the output file as a quality-60 JPEG.
 */
package media.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class PhotoCompressor {
    public final File outputFile;
    public final String sourcePath;
    public int width;
    public int height;
    public ExifInterface exifInterface;

    public PhotoCompressor(File file, String path) throws IOException {
        ArrayList arrayList = ImageFormats.extensions;
        // A non-empty path must contain a dot, or lastIndexOf yields -1 and substring throws. The
        // check ignores case, so .JPG and .jpeg both match.
        boolean isJPG = !TextUtils.isEmpty(path) && (path.substring(path.lastIndexOf("."), path.length()).toLowerCase().contains("jpg") || path.substring(path.lastIndexOf("."), path.length()).toLowerCase().contains("jpeg"));
        if (isJPG) {
            this.exifInterface = new ExifInterface(path);
        }
        this.outputFile = file;
        this.sourcePath = path;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    public final File compressToFile() throws IOException {
        int width = this.width;
        // An odd side rounds up by one, so 3001 becomes 3002, and the result is stored back into
        // the fields.
        if (width % 2 == 1) {
            width += 1;
        }
        this.width = width;

        int height = this.height;
        if (height % 2 == 1) {
            height += 1;
        }
        this.height = height;

        int max = Math.max(width, height);
        float min = (float) Math.min(this.width, this.height) / max;


        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size depends on the aspect ratio and the longer side
        int sampleSize;
        // The ratio is the shorter side over the longer. For 3000x4000 it is 0.75, and with max
        // 4000 that samples by 2. At ratios of 0.5 or less the formula reduces to ceil(shorter /
        // 1280), so 1000x3000 gives 1.
        if (min <= 1.0f && min > 0.5625) {
            if (max < 1664) {
                sampleSize = 1;
            } else if (max < 4990) {
                sampleSize = 2;
            } else if (max > 4990 && max < 10240) {
                sampleSize = 4;
            } else {
                sampleSize = max / 1280;
                if (sampleSize == 0) {
                    sampleSize = 1;
                }
            }
        } else if ((double) min <= 0.5625 && (double) min > 0.5) {
            sampleSize = max / 1280;
            if (sampleSize == 0) {
                sampleSize = 1;
            }
        } else {
            sampleSize = (int) Math.ceil(max / (1280.0 / min));
        }
        options.inSampleSize = sampleSize;

        Bitmap bitmap = BitmapFactory.decodeFile(this.sourcePath, options); // 根据inSampleSize打开本地图片
        // If decoding fails, the method returns null before anything is written.
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ExifInterface exifInterface = this.exifInterface;
        if (exifInterface != null) {
            Matrix matrix = new Matrix();
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90, 180 and 270 orientation values rotate. Every other value, including
            // flips, maps to 0 degrees.
            matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180.0F : orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90.0F : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270.0F : 0.0F);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        // 压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

        bitmap.recycle();
        File file = outputFile;
        FileOutputStream fos = new FileOutputStream(file);
        // The whole JPEG is buffered in memory first, and the finally block closes the file stream
        // even if the write throws.
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }

        baos.close();
        return file;
    }

}
