/*
 * Implements Dispatcher by wrapping each request, its options and its callback in a DeferredTask
 * and handing that task to the injected Executor, so enqueue returns without doing the work
 * itself. The client, repository, listener and guard are kept as public fields, and the dispatcher
 * passes itself into each task, so those fields are reachable from it.
 */
package app.dispatch;

import backend.BackendClient;
import events.EventListener;
import guard.SyncGuard;
import requests.Request;
import runtime.DispatchCallback;
import runtime.EventRuntime;
import runtime.Options;
import tasks.DeferredTask;
import work.TaskRepository;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class AsyncDispatcher implements Dispatcher {
    public static final Logger LOG = Logger.getLogger(EventRuntime.class.getName());
    public final Executor executor;
    public final BackendClient client;
    public final TaskRepository repository;
    public final EventListener listener;
    public final SyncGuard interceptor;

    public AsyncDispatcher(Executor executor, BackendClient client, TaskRepository repository, EventListener listener, SyncGuard interceptor) {
        this.executor = executor;
        this.client = client;
        this.repository = repository;
        this.listener = listener;
        this.interceptor = interceptor;
    }

    @Override
    public void enqueue(Request request, Options options, DispatchCallback callback) {
        // Each task gets this dispatcher, the caller's callback, the request and the options, with
        // the trailing argument fixed at 1 for every call.
        Runnable task = new DeferredTask(this, callback, request, options, 1);
        // Which thread the task runs on, and in what order, depends on the Executor given to the
        // constructor.
        this.executor.execute(task);
    }
}
