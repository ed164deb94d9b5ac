package download;

/**
 * Told of each resource download's progress, completion and failure by DownloadManager.
 */
public interface DownloadListener {
    void onError(DownloadTask downloadTask, Throwable throwable);

    void onCompleted(DownloadTask downloadTask);

    void onProgress(DownloadTask downloadTask, int soFarBytes, int totalBytes);
}
