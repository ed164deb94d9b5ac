/*
 * Refreshes a sequence target: b casts its argument to SequenceTarget and calls refresh.
 */
package app.dispatch2;

public final class RefreshAction {

    public RefreshAction(int index, long delay, SequenceTarget.SequenceAction action) {
    }

    
    public void b(Object target) {
        ((SequenceTarget) target).refresh();
    }
}
