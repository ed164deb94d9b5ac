package app.session2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.codec.ConversationService;
import app.events.EventFilter;
import app.events.LoginEvent;

import com.facebook.u_2;
import com.lorvavan.chat.module.api.ApiSwitchHandler;
import com.lorvavan.chat.module.api.ApiTaskFunction;
import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.chat.content.user.MessageUserTask;
import com.lorvavan.chat.module.messages.converstions.RxActionHandler;

import ei.k_2;
import ei.w_2;

import home.dialog.CallbackAction;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Subscribes to private thread and thread detail events.
 */

public final class EventBinder {

    public final ArrayList subscriptions = new ArrayList<>();

    /**
     * Two independent pipelines are built on the event source, each filtered to one LoginEvent
     * type. Their results reach handlers that hold this instance.
     */
    public EventBinder() {
        Observable threadEvents = ConversationService.events().source();
        Scheduler scheduler = Schedulers.io();
        w_2 privateThreadEvents = threadEvents.n(scheduler).k(scheduler);
        k_2 privateThreadFilter = new k_2<>(privateThreadEvents, new EventFilter(LoginEvent.PrivateThreadAdded));
        ei.v_2 privateThreadMap = new ei.v_2<>(privateThreadFilter, new ApiSwitchHandler(5));
        io.reactivex.functions.Action emptyAction = Functions.EMPTY_ACTION;
        new ei.g_2<>(privateThreadMap, new CallbackAction(8), emptyAction).k(AndroidSchedulers.mainThread())
                .l(new ChatCallbackDispatcher(this, 3), new RxActionHandler(1), emptyAction);

        // This pipeline reads the event source again instead of reusing threadEvents, and uses the
        // same scheduler.
        w_2 threadDetailsEvents = ConversationService.events().source().n(scheduler).k(scheduler);
        k_2 threadDetailsFilter = new k_2<>(threadDetailsEvents, new EventFilter(LoginEvent.ThreadDetailsUpdated));
        ei.v_2 threadDetailsMap = new ei.v_2<>(threadDetailsFilter, new ApiTaskFunction(3));
        new ei.g_2<>(threadDetailsMap, new u_2(23), emptyAction).k(AndroidSchedulers.mainThread())
                .l(new MessageUserTask(this, 0), new ApiSwitchHandler(4), emptyAction);
    }
}
