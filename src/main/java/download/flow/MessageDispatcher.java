/*
 * Routes download snapshots to a receiver. Direct snapshots are delivered on the caller's thread,
 * and all others go to a FlowPool lane. Snapshots sharing an id stay on one lane and so run in
 * order, while new ids go to the least busy lane.
 */
package download.flow;

import com.lorvavan.chat.module.download.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.Iterator;

import download.core.SnapshotReceiver;

public final class MessageDispatcher {

    /**
     * Lazy-holder singleton: INSTANCE is created when this holder class is first loaded.
     */
    public static final class InstanceHolder {
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();
    }
    
    /**
     * Both fields are volatile because dispatch may run on other threads, and pool is copied to a
     * local so one call uses one pool.
     */
    public volatile MessageSink listener;
    
    public volatile FlowPool pool;
    
    public interface MessageSink {
    }

    /**
     * A null listener drops direct snapshots, and a null pool drops the rest.
     */
    public final void dispatch(MessageSnapshot snapshot) {
        if (snapshot instanceof DirectSnapshot) {
            if (this.listener != null) {
                ((SnapshotReceiver) this.listener).receive(snapshot);
            }
        } else if (this.pool != null) {
            FlowPool pool = this.pool;
            FlowPool.FlowLane lane = null;
            try {
                synchronized (pool.lanes) {
                    int id = snapshot.id;
                    // Keep snapshots of the same id on the lane that already handles it.
                    for (FlowPool.FlowLane candidate : (ArrayList<FlowPool.FlowLane>) pool.lanes) {
                        if (candidate.pending.contains(id)) {
                            lane = candidate;
                            break;
                        }
                    }
                    // Otherwise take an idle lane, or the one with the fewest pending ids.
                    if (lane == null) {
                        Iterator iterator = pool.lanes.iterator();
                        // A minPending of 0 means no candidate yet; after that, only a strictly
                        // smaller count replaces it, so ties keep the earliest lane. With sizes 3,
                        // 1, 2, 1, 4 the lane at index 1 is chosen.
                        int minPending = 0;
                        while (iterator.hasNext()) {
                            FlowPool.FlowLane candidate = (FlowPool.FlowLane) iterator.next();
                            if (candidate.pending.size() <= 0) {
                                lane = candidate;
                                break;
                            }
                            if (minPending != 0 && candidate.pending.size() >= minPending) {
                                continue;
                            }
                            minPending = candidate.pending.size();
                            lane = candidate;
                        }
                    }
                    // The id is recorded under the lock so the next call sees this lane as owning
                    // it; DispatchTask removes it after delivery.
                    lane.pending.add(Integer.valueOf(id));
                }
            } finally {
                // The task is submitted after the lock is released.
                lane.executor.execute(new DispatchTask(lane, snapshot));
            }
        }
    }
}
