/*
 * Holds one process-wide set of chat helpers, each built by its getter on the first call, and
 * records which conversation is current so isCurrentThread can match a thread against it by entity
 * ID.
 */
package app.chat.message;

import android.text.TextUtils;

import audio.AudioPlayer;
import audio.AudioRecorder;
import co.weldania.core.dao.Thread;
import app.chat.thread.ConversationItem;
import app.download.DownloadCache;
import media.cache.MediaCache;

public final class ChatManager {
    public static ChatManager instance;
    public boolean enabled = true;
    public MediaCache requestCache;
    public MessagePageManager pageManager;
    public MessageSourceFactory sourceFactory;
    public AudioRecorder storeCache;
    public AudioPlayer dataCache;
    public DownloadCache downloadCache;
    /**
     * Guards only the lazy creation in getRequestCache. The other getters do a plain null check
     * without it.
     */
    public final Object lock = new Object();

    /**
     * The method itself is synchronized on the class, so concurrent first callers still get a
     * single instance; the inner check runs only while that lock is held.
     */
    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Locking on the shared lock object means concurrent first calls end up with one MediaCache,
     * and the returned field is the one set inside the block.
     */
    public final MediaCache getRequestCache() {
        synchronized (lock) {
            if (requestCache == null) {
                requestCache = new MediaCache();
            }
        }
        return requestCache;
    }

    public final MessagePageManager getPageManager() {
        if (pageManager == null) {
            pageManager = new MessagePageManager();
        }
        return pageManager;
    }

    public final MessageSourceFactory getSourceFactory() {
        if (sourceFactory == null) {
            sourceFactory = new MessageSourceFactory();
        }
        return sourceFactory;
    }

    public final AudioPlayer getDataCache() {
        if (dataCache == null) {
            dataCache = new AudioPlayer();
        }
        return dataCache;
    }

    public final AudioRecorder getStoreCache() {
        if (storeCache == null) {
            storeCache = new AudioRecorder();
        }
        return storeCache;
    }

    public ConversationItem primaryThread;
    /**
     * isCurrentThread matches against this conversation; while it is null, every check returns
     * false.
     */
    public ConversationItem currentThread;

    /**
     * Synchronized on the instance. Returns false if the argument, the current conversation or its
     * thread is null. Otherwise TextUtils.equals compares the two entity IDs, which also treats
     * two null IDs as equal.
     */
    public final synchronized boolean isCurrentThread(Thread thread) {
        if (thread != null && currentThread != null && currentThread.getThread() != null) {
            return TextUtils.equals(thread.getEntityID(), currentThread.getThread().getEntityID());
        }
        return false;
    }

    /**
     * Loads pages of stored messages for the open chat; AbsMessageFragment creates it on first use.
     */
    public chatcore.CallManager callManager;
}
