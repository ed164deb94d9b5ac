/*
 * Shows a float on a sequence target: b casts its argument to SequenceTarget and calls showFloat.
 */
package app.dispatch2;

public final class FloatActionHandler {

    public FloatActionHandler(SequenceTarget.SequenceAction action, float flo) {

    }

    
    public void b(Object target) {
        ((SequenceTarget) target).showFloat();
    }
}
