/*
 * Process-wide holder of maintenance state, created lazily by getInstance. Creating it subscribes
 * to the conversation event stream. Non-null request contexts that pass the MessageAdded login
 * filter, the event limiter and a callback check go to a ChatCallbackDispatcher. requestStatus
 * starts a status request whose result and error go to callbacks bound to this instance. The two
 * dialogs record through maintenanceShown and prepareShown that they have been shown.
 */
package app.maintenance;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import android.annotation.SuppressLint;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.home.CallbackDispatcher;

import app.callbacks2.MultiTaskCallback;
import app.codec.ConversationService;
import home.dialog.CallbackAction;



import java.util.concurrent.atomic.AtomicBoolean;


import io.reactivex.schedulers.Schedulers;

import app.connection.EventLimiter;
import app.connection.LoginEventFilter;
import app.connection.LoginEvent;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;


import io.reactivex.disposables.Disposable;

public final class MaintenanceStatusChecker {
    public static MaintenanceStatusChecker instance;
    /**
     * Set by requestStatus before its request; no line in this class sets it back to false.
     */
    public final AtomicBoolean inProgress = new AtomicBoolean(false);
    public final AtomicBoolean maintenanceShown = new AtomicBoolean(false);
    public final AtomicBoolean prepareShown = new AtomicBoolean(false);

    public MaintenanceStatusChecker() {
        ChatCallbackDispatcher dispatcher = new ChatCallbackDispatcher(this, 0);
        Observable sourceOnMain = ConversationService.getInstance().sourceOnMain();
        ErrorPrintConsumer errorPrintConsumer = new ErrorPrintConsumer(0);
        // Throws NullPointerException here if the source is null.
        sourceOnMain.getClass();
        Observable limitedMessages = sourceOnMain.filter(errorPrintConsumer)
                .filter(new LoginEventFilter(LoginEvent.MessageAdded))
                .filter(new EventLimiter(EventLimiter.PRIVATE | 8));
        // Subscription happens on the main thread, and errors are printed.
        Disposable disposable = limitedMessages.filter(new CallbackAction(6)).subscribeOn(AndroidSchedulers.mainThread()).subscribe(dispatcher, (Consumer<Throwable>) Throwable::printStackTrace, Functions.EMPTY_ACTION);
        new CompositeDisposable().add(disposable);
    }

    // Starts a maintenance status request unless one has already been started
    @SuppressLint({"CheckResult"})
    public final void requestStatus() {
        this.inProgress.get();
        if (!this.inProgress.get()) {
            // The flag is set before subscribing, so a call made while it stays true starts no
            // second request.
            this.inProgress.set(true);
            ApiProvider.requestMaintenanceStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach().subscribe(new MultiTaskCallback(this, 23), new CallbackDispatcher(this, 12), Functions.EMPTY_ACTION);
        }
    }

    public static synchronized MaintenanceStatusChecker getInstance() {
        MaintenanceStatusChecker maintenanceStatusChecker;
        synchronized (MaintenanceStatusChecker.class) {
            if (instance == null) {
                synchronized (MaintenanceStatusChecker.class) {
                    if (instance == null) {
                        // The first call also subscribes to conversation events, in the
                        // constructor.
                        instance = new MaintenanceStatusChecker();
                    }
                }
            }
            maintenanceStatusChecker = instance;
        }
        return maintenanceStatusChecker;
    }
}
