/*
 * RxJava map step that returns a fixed local path for a remote file. When no file exists at that
 * path, it first downloads the file from the source URL.
 */
package media.cache;

import io.reactivex.functions.Function;

import java.io.File;

import app.util.FileUtils;

public final class CacheDownloadFunction implements Function {
    public final MediaCache owner;
    public final String localPath;
    public final String sourceUrl;

    public CacheDownloadFunction(MediaCache ownerAdapter, String localPath, String sourceUrl) {
        super();
        this.owner = ownerAdapter;
        this.localPath = localPath;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        final String value = (String) input;
        String path = this.localPath;
        File file = FileUtils.getFile(path);
        boolean exists = false;
        // A null from FileUtils.getFile counts as a missing file, so the download runs.
        if (file != null && file.exists()) {
            exists = true;
        }
        if (!exists) {
            // Download failures propagate out of apply, so the stream ends with onError instead of
            // emitting the path.
            MediaCache.downloadFile(this.sourceUrl, path);
        }
        return path;
    }
}
