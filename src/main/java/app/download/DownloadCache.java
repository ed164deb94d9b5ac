package app.download;

/**
 * The download cache App.onCreate hands to ChatManager once at start-up. Its callers use no
 * members yet.
 */
public final class DownloadCache {
}
