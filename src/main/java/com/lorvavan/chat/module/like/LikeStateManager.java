/*
 * Keeps one shared like state: a map from entity id to liked flag, and a list of listeners that
 * each notify method walks in order. Additions mark the entity liked and changes of any type other
 * than 1 mark it unliked, always before listeners are called; recorded likes and refresh requests
 * only fan out to listeners.
 */
package com.lorvavan.chat.module.like;

import app.model.anchor.AnchorProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class LikeStateManager {

    public static LikeStateManager instance;
    public final HashMap<String, Boolean> likeStatusMap = new HashMap<>();
    public final ArrayList<LikeStateListener> listeners = new ArrayList<>();
    public final RecommendFriendRepository recommendRepository = new RecommendFriendRepository();

    public static LikeStateManager getInstance() {
        if (instance == null) {
            instance = new LikeStateManager();
        }
        return instance;
    }

    /**
     * Removes by identity, dropping every occurrence of each given listener; removing through the
     * iterator avoids a ConcurrentModificationException during the scan.
     */
    public final void removeListeners(LikeStateListener... listeners) {
        for (LikeStateListener listener : listeners) {
            Iterator<LikeStateListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                if (listener == iterator.next()) {
                    iterator.remove();
                }
            }
        }
    }

    public final void notifyLikeRecorded(final AnchorProfile item) {
        // Listeners must not call removeListeners from inside a callback, because this for-each
        // over the live list would then throw ConcurrentModificationException.
        for (LikeStateListener listener : listeners) {
            listener.onLikeRecorded(item);
        }
    }

    public final void notifyLikeChanged(int type, AnchorProfile pro) {
        // Example: type 0 for entity "a" stores a=false; type 1 leaves the map untouched but still
        // calls onLikeUpdated on every listener.
        if (type != 1) {
            setLikeStatus(pro.entityId, false);
        }
        for (LikeStateListener listener : listeners) {
            listener.onLikeUpdated(pro);
        }
    }

    public final void notifyLikeAdded(AnchorProfile pro) {
        setLikeStatus(pro.entityId, true);
        for (LikeStateListener listener : listeners) {
            listener.onLikeAdded(pro);
        }
    }

    public final void setLikeStatus(String entityId, boolean status) {
        likeStatusMap.put(entityId, status);
    }

    public final void notifyRefreshRequested(boolean action) {
        for (LikeStateListener listener : listeners) {
            listener.onRefreshRequested();
        }
    }

    public interface LikeStateListener {
        void onLikeRecorded(AnchorProfile item);

        void onRefreshRequested();

        void onLikeUpdated(AnchorProfile pro);

        void onLikeAdded(AnchorProfile pro);
    }
}
