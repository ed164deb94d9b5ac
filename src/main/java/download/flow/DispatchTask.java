/*
 * Runnable that delivers one snapshot to the pool's receiver on its lane's thread, then releases
 * that snapshot's id from the lane.
 */
package download.flow;

import com.lorvavan.chat.module.download.message.MessageSnapshot;

import download.core.SnapshotReceiver;

public final class DispatchTask implements Runnable {

    public final FlowPool.FlowLane lane;
    public final MessageSnapshot snapshot;
    
    public DispatchTask(FlowPool.FlowLane lane, MessageSnapshot snapshot) {
        this.lane = lane;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        ((SnapshotReceiver) this.lane.pool.sink).receive(snapshot);
        // Takes the same lock as MessageDispatcher's lane choice. remove(Object) drops one entry
        // of the id, not the entry at that index.
        synchronized (this.lane.pool.lanes) {
            this.lane.pending.remove(Integer.valueOf(snapshot.id));
        }
    }
}
