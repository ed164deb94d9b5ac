/*
 * Subscribes, when constructed, to the ConversationService event stream twice: once filtered to
 * PrivateThreadAdded and once to ThreadDetailsUpdated. Each chain filters and maps on the io
 * scheduler. It then delivers results on the Android main thread to a handler that receives this
 * binder.
 */
package app.session2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.codec.ConversationService;
import app.connection.LoginEventFilter;
import app.connection.LoginEvent;

import com.lorvavan.chat.module.api.ApiSwitchHandler;
import com.lorvavan.chat.module.api.ApiTaskFunction;
import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.chat.content.user.MessageUserTask;
import com.lorvavan.chat.module.messages.converstions.RxActionHandler;


import home.dialog.CallbackAction;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Subscribes to private thread and thread detail events.
 */

public final class EventBinder {

    public final ArrayList subscriptions = new ArrayList<>();

    public EventBinder() {
        Observable threadEvents = ConversationService.events().source();
        Scheduler scheduler = Schedulers.io();
        // Filtering and mapping stay on io threads; only the subscriber switches to the main
        // thread further down.
        Observable privateThreadEvents = threadEvents.subscribeOn(scheduler).observeOn(scheduler)
                .filter(new LoginEventFilter(LoginEvent.PrivateThreadAdded)).map(new ApiSwitchHandler(5));
        io.reactivex.functions.Action emptyAction = Functions.EMPTY_ACTION;
        // CallbackAction(8) runs when the chain is subscribed. Errors go to RxActionHandler(1),
        // and completion runs the empty action.
        privateThreadEvents.doOnLifecycle(new CallbackAction(8), emptyAction).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatCallbackDispatcher(this, 3), new RxActionHandler(1), emptyAction);

        // The second chain calls source() again rather than reusing threadEvents. It runs an empty
        // consumer on subscribe and sends errors to ApiSwitchHandler(4).
        ConversationService.events().source().subscribeOn(scheduler).observeOn(scheduler)
                .filter(new LoginEventFilter(LoginEvent.ThreadDetailsUpdated)).map(new ApiTaskFunction(3))
                .doOnLifecycle(Functions.emptyConsumer(), emptyAction).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageUserTask(this, 0), new ApiSwitchHandler(4), emptyAction);
    }
}
