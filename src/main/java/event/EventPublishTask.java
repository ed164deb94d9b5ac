/*
 * Runnable that delivers one ConnectionEvent to every listener registered in the pool under the
 * event's name. It runs the callbacks on whichever thread executes the task.
 */
package event;

import checks.Assertions;

import java.util.LinkedList;

public final class EventPublishTask implements Runnable {
    public final EventPool eventPool;
    public final Event event;

    public EventPublishTask(EventPool eventPool, ConnectionEvent event) {
        this.eventPool = eventPool;
        this.event = event;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        EventPool pool = eventPool;
        Event event = this.event;
        Assertions.check("EventPoolImpl.publish", event != null);

        final String eventId = event.name;
        LinkedList<EventListener> listeners = pool.listeners.get(eventId);
        if (listeners == null) {
            // When no listener list is found, the lookup is repeated while holding a lock on the
            // interned name string; if there is still no list, nothing is delivered.
            synchronized (eventId.intern()) {
                listeners = pool.listeners.get(eventId);
                if (listeners == null) {
                    return;
                }
            }
        }
        // Loops over an array copy, so listeners added or removed during callbacks do not affect
        // this delivery.
        for (final EventListener listener : listeners.toArray(new EventListener[0])) {
            listener.onEvent(event);
        }
    }
}
