package app.dispatch2;

public final class StopSequenceAction implements com.google.android.exoplayer2.util.n_2.a_2 {

    public final SequenceTarget.SequenceAction action;

    public StopSequenceAction(SequenceTarget.SequenceAction action, String tag, long delay, long interval) {
        this.action = action;
    }

    @Override
    public void b(Object target) {
        // Progress stops and the queue is cleared before this action is enqueued, so earlier
        // queued work is dropped first.
        SequenceTarget sequenceTarget = (SequenceTarget) target;
        sequenceTarget.stopProgress();
        sequenceTarget.clearQueue();
        sequenceTarget.enqueue(this.action);
    }
}
