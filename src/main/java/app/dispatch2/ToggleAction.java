/*
 * Toggles a sequence target: b calls toggleOn when kind is 0 and toggleOff for any other kind, so
 * a kind of 1 and a kind of -1 both turn it off.
 */
package app.dispatch2;

public final class ToggleAction {

    public final int kind;

    public ToggleAction(SequenceTarget.SequenceAction action, int kind) {
        this.kind = kind;
    }

    public void b(final Object target) {
        switch (kind) {
            case 0:
                ((SequenceTarget) target).toggleOn();
                break;
            default:
                ((SequenceTarget) target).toggleOff();
                break;
        }
    }
}
