/*
 * Receives published events through onEvent.
 */
package event;

@SuppressWarnings("unused")
public abstract class EventListener {
    public abstract void onEvent(Event event);
}
