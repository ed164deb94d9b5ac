/*
 * Keeps compression settings copied from a Builder and makes uniquely named output File objects in
 * a cache directory. Callers set the Builder's public fields, which default to quality 100 and
 * ignoreSize 100, before they construct the engine. cacheDir stays mutable so createCacheFile can
 * resolve it on the first call and reuse it afterwards.
 */
package media.compress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lorvavan.chat.App;

import java.io.File;
import java.util.ArrayList;

public final class CompressEngine implements Handler.Callback {

    public static final class Builder {
        public final ArrayList ignoreFiles = new ArrayList();
        public String cacheDir;
        public String suffix;
        public String sourcePath;
        /** Files up to this size in KB are not compressed. */
        public int ignoreSize = 100;
        public int quality = 100;

        public Builder(App app) {
        }
    }

    public final String suffix;
    public final int quality;
    public final String sourcePath;
    public final int ignoreSize;

    /**
     * Null or empty until createCacheFile resolves it; later calls reuse the stored absolute path.
     */
    public String cacheDir;
    public CompressEngine(Builder builder) {
        ArrayList ignoreFiles = builder.ignoreFiles;
        this.cacheDir = builder.cacheDir;
        this.suffix = builder.suffix;
        this.quality = builder.quality;
        this.sourcePath = builder.sourcePath;
        this.ignoreSize = builder.ignoreSize;
        new Handler(Looper.getMainLooper(), this);
    }

    public final File createCacheFile(Context context, String fileSuffix) {
        if (TextUtils.isEmpty(cacheDir)) {
            File externalCacheDir = context.getExternalCacheDir();
            File file = null;
            if (externalCacheDir != null) {
                File diskCacheDir = new File(externalCacheDir, "luban_disk_cache");
                boolean mkdirs = diskCacheDir.mkdirs();
                // mkdirs returns false when the directory already exists, so an existing directory
                // is accepted as well. A plain file at that path is rejected.
                if (mkdirs || (!mkdirs && diskCacheDir.exists() && diskCacheDir.isDirectory())) {
                    file = diskCacheDir;
                }
            } else {
                Log.isLoggable("Luban", Log.ERROR);
            }
            // Falls back to the internal cache when there is no external cache or the subdirectory
            // can't be used.
            if (file == null) {
                file = context.getCacheDir();
            }
            this.cacheDir = file.getAbsolutePath();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(cacheDir);
        stringBuilder.append("/");
        // The name joins millis, a random 0-999 value and the suffix with no separators. For
        // example, millis 500 and random 42 give cacheDir/50042_thumbnail.jpg. Only the File
        // object is created; nothing is written to disk.
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append((int) (Math.random() * 1000.0d));
        stringBuilder.append("_thumbnail");
        if (TextUtils.isEmpty(fileSuffix)) {
            fileSuffix = ".jpg";
        }
        stringBuilder.append(fileSuffix);
        return new File(stringBuilder.toString());
    }

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
