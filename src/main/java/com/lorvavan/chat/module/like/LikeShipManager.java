/*
 * A single shared hub that fans like events out to registered listeners and records, per entity
 * id, whether an item was handled. Adding an item marks its id TRUE before listeners hear of it,
 * and a change of any type other than 1 marks it FALSE. Listeners are called in registration
 * order, and a listener added twice is called twice.
 */
package com.lorvavan.chat.module.like;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.model.anchor.AnchorProfile;

public final class LikeShipManager {

    public static LikeShipManager instance;
    public final RecommendFriendRepository repository = new RecommendFriendRepository();
    public HashMap<String, Boolean> handledIds = new HashMap<>();
    public ArrayList<LikeListener> listeners = new ArrayList<>();
    public boolean visible = false;

    public static LikeShipManager getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new LikeShipManager();
        }
        return instance;
    }

    public final void addListeners(LikeListener... inner) {
        for (LikeListener listener : inner) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Each given listener is matched by identity and every matching entry is removed, so
     * duplicates added by addListeners go too; null arguments match nothing because nulls are
     * never added.
     */
    public final void removeListeners(LikeListener... inner) {
        for (LikeListener listener : inner) {
            Iterator<LikeListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                if (listener == iterator.next()) {
                    iterator.remove(); // Remove the current element from the iterator and the list.
                }
            }
        }
    }

    public final void notifyItemRemoved(AnchorProfile item) {
        for (LikeListener listener : listeners) {
            listener.onItemRemoved(item);
        }
    }

    public final void notifyItemChanged(int type, AnchorProfile item) {
        // For example, type 2 for id a stores FALSE under a, while type 1 leaves any earlier TRUE
        // in place.
        if (type != 1) {
            handledIds.put(item.entityId, Boolean.FALSE);
        }

        for (LikeListener listener : listeners) {
            listener.onItemChanged(item);
        }
    }

    public final void notifyItemAdded(AnchorProfile item) {
        markHandled(item.entityId);
        for (LikeListener listener : listeners) {
            listener.onItemAdded(item);
        }
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        for (LikeListener listener : listeners) {
            listener.onVisibilityChanged();
        }
    }

    public final void markHandled(String jid) {
        handledIds.put(jid, Boolean.TRUE);
    }

    public interface LikeListener {

        void onVisibilityChanged();

        void onItemRemoved(AnchorProfile item);

        void onItemAdded(AnchorProfile item);

        void onItemChanged(AnchorProfile item);
    }
}
