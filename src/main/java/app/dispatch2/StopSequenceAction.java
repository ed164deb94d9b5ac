/*
 * Stops a sequence: b stops the target's progress and clears its queue before it enqueues the
 * stored action, so the action is added only after clearQueue has run.
 */
package app.dispatch2;

public final class StopSequenceAction {

    public final SequenceTarget.SequenceAction action;

    public StopSequenceAction(SequenceTarget.SequenceAction action, String tag, long delay, long interval) {
        this.action = action;
    }

    
    public void b(Object target) {
        SequenceTarget sequenceTarget = (SequenceTarget) target;
        sequenceTarget.stopProgress();
        sequenceTarget.clearQueue();
        sequenceTarget.enqueue(this.action);
    }
}
