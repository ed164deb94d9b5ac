/*
 * Shared state for publishing events: a thread pool and the listener lists, keyed by event name.
 */
package event;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import download.util.NamedThreadFactory;

public class EventPool {
    public final ThreadPoolExecutor executor;
    public final HashMap<String, LinkedList<EventListener>> listeners;

    public EventPool() {
        BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
        // Ten threads with an unbounded queue, so tasks beyond ten wait in line instead of being
        // rejected.
        executor = new ThreadPoolExecutor(10, 10, 5, TimeUnit.SECONDS, taskQueue, new NamedThreadFactory("EventPool"));
        // Lets even the core threads stop after 5 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        listeners = new HashMap<String, LinkedList<EventListener>>();
    }
}
