/*
 * Releases a sequence target: b calls release on it, while the constructor keeps its second
 * argument in the action field.
 */
package app.dispatch2;

public final class ReleaseAction {

    public final Object action;

    public ReleaseAction(SequenceTarget.SequenceAction action, Object action1, long delay) {
        this.action = action1;
    }

    
    public void b(Object target) {
        ((SequenceTarget) target).release();
    }
}
