/*
 * Event that reports a change in the service connection state: connected, disconnected, or lost.
 */
package event;

public final class ConnectionEvent extends Event {
    public final ConnectionState state;

    public ConnectionEvent(ConnectionState state) {
        this.state = state;
    }

    public enum ConnectionState {
        connected,
        disconnected,
        lost;
    }
}
