/*
 * Keeps a process-wide subscriber list and calls each subscriber synchronously for every posted
 * event, so a slow or throwing subscriber holds up or stops the rest.
 */
package net.garrimex.core.util.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted event to every registered subscriber, on the posting thread.
 */
public class EventBus {
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final EventBus DEFAULT = new EventBus();

    /**
     * Copy-on-write: post walks a snapshot, so registering or unregistering during a post doesn't
     * disturb it.
     */
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Subscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
