/*
 * Restarts a sequence: b clears the target's state and resets its progress before it enqueues the
 * stored action, so the action is queued against a reset target.
 */
package app.dispatch2;

public final class StartSequenceAction {

    public final SequenceTarget.SequenceAction action;

    public StartSequenceAction(SequenceTarget.SequenceAction action, String tag, long delay, long interval) {
        this.action = action;
    }

    
    public void b(Object target) {
        SequenceTarget sequenceTarget = (SequenceTarget) target;
        sequenceTarget.clearState();
        sequenceTarget.resetProgress();
        sequenceTarget.enqueue(this.action);
    }
}
