/*
 * Base for events, which carry a name used to look up listeners.
 */
package event;

public abstract class Event {
    public final String name;

    public Event() {
        // Each subclass instance gets this same fixed name, so all events share one listener list.
        name = "event.service.connect.changed";
    }
}
