/*
 * Holds five dispatch lanes that share one snapshot receiver. Each lane pairs a single-thread
 * executor, whose unbounded queue runs tasks one at a time in submission order, with a list of the
 * ids it has queued.
 */
package download.flow;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import download.core.SnapshotReceiver;
import download.util.NamedThreadFactory;

public final class FlowPool {

    /**
     * Guarded by synchronizing on this list in MessageDispatcher and in DispatchTask.
     */
    public final ArrayList<FlowPool.FlowLane> lanes;
    public final MessageDispatcher.MessageSink sink;

    public FlowPool(SnapshotReceiver sink) {
        this.sink = sink;
        this.lanes = new ArrayList<>();
        for (int i = 0; i < 5; ++i) {
            this.lanes.add(new FlowLane(i));
        }
    }

    public final class FlowLane {
        public final ThreadPoolExecutor executor;
        /**
         * Holds one entry per queued snapshot, so an id may appear more than once.
         */
        public final ArrayList<Integer> pending = new ArrayList<>();
        // Enclosing pool, read by dispatch tasks.
        public final FlowPool pool = FlowPool.this;

        public FlowLane(int number) {
            this.executor = new ThreadPoolExecutor(1, 1, 5L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), new NamedThreadFactory("Flow-" + number));
            // Lets the lone thread exit after 5 idle seconds; a new thread starts with the next
            // task.
            this.executor.allowCoreThreadTimeOut(true);
        }
    }
}
