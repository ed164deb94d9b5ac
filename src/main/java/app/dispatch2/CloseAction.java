/*
 * Closes a sequence target: b casts its argument to SequenceTarget and calls close on it.
 */
package app.dispatch2;

public final class CloseAction {

    public CloseAction(SequenceTarget.SequenceAction action, boolean flag, int index) {
    }

    
    public void b(Object target) {
        ((SequenceTarget) target).close();
    }
}
