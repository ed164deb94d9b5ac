/*
 * Keeps a shared list of change observers and an int state that is only updated while the
 * count-down is running.
 */
package com.lorvavan.chat.module.billing.util;

import java.util.ArrayList;

public final class ListenerHub {

    public static ListenerHub instance;

    public final ArrayList<Observer> listeners = new ArrayList<>();
    public int state;

    public static ListenerHub getInstance() {
        if (instance == null) {
            synchronized (ListenerHub.class) {
                if (instance == null) {
                    instance = new ListenerHub();
                }
            }
        }
        return instance;
    }

    public final void addListener(Observer listener) {
        // Duplicates are ignored, so an observer is notified once per notifyListeners call.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(Observer listener) {
        int index = listeners.indexOf(listener);
        if (index != -1) {
            listeners.remove(listener);
        }
    }

    public final void notifyListeners() {
        if (listeners.isEmpty()) return;
        // Observers must not add or remove listeners inside onChanged, since the ArrayList
        // iterator would then throw ConcurrentModificationException.
        for (Observer listener : listeners) {
            listener.onChanged();
        }
    }

    // The state is only kept while a countdown is running.
    public final void setState(int state) {
        if (!CountDownManager.getInstance().isRunning()) {
            return;
        }
        this.state = state;
    }

    public interface Observer {

        void onChanged();
    }
}
