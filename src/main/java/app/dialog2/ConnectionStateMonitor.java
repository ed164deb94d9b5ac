/*
 * Keeps one process-wide record of the chat connection's login state and tells listeners when it
 * changes. The constructor seeds the state from network availability. It then subscribes to the
 * conversation service's main-thread event stream, filtered to seven login events. An event whose
 * state differs from the stored one replaces it and goes to every registered listener; an event
 * repeating the current state is dropped.
 */
package app.dialog2;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import app.codec.ConversationService;
import app.connection.ChatRequestContext;
import app.connection.LoginEvent;
import app.connection.LoginEventFilter;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;

import java.util.ArrayList;

public final class ConnectionStateMonitor {

    public LoginEvent state = LoginEvent.Disconnected;
    /**
     * Never created here; until a caller assigns a list, changes update the state without
     * notifying anyone.
     */
    public ArrayList<ConnectionStateListener> listeners;

    /**
     * Holder idiom: the single monitor is built when INSTANCE is first read, during class
     * initialization.
     */
    public static final class InstanceHolder {
        public static final ConnectionStateMonitor INSTANCE = new ConnectionStateMonitor();
    }

    public ConnectionStateMonitor() {
        this.state = DeviceUtils.isNetworkAvailable(App.instance) ? LoginEvent.Connected : LoginEvent.Disconnected;

        Observable observable = ConversationService.getInstance().sourceOnMain();
        LoginEventFilter filter = new LoginEventFilter(new LoginEvent[]{LoginEvent.Connected, LoginEvent.Authenticated, LoginEvent.Disconnected,
                LoginEvent.connectionClosed, LoginEvent.Reconnecting, LoginEvent.ConnectConflict, LoginEvent.ReconnectNotAuthorized});

        // Stream errors go to RxJava's default error consumer, and completion does nothing.
        observable.filter(filter).subscribe((Consumer) conversationEvent -> {
                    LoginEvent newState = ((ChatRequestContext) conversationEvent).event;
                    if (state != newState) {
                        state = newState;
                        if (listeners != null && listeners.size() > 0) {
                            for (ConnectionStateListener listener : listeners) {
                                listener.onStateChanged(newState);
                            }
                        }
                    }
                },
                Functions.ERROR_CONSUMER,
                Functions.EMPTY_ACTION);
    }

    public interface ConnectionStateListener {
        void onStateChanged(LoginEvent newState);
    }
}
