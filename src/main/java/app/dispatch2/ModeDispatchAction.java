/*
 * Switches a sequence target's mode. For kind 0, b begins a mode and then applies the stored
 * action. For any other kind it ends the mode and then dispatches the action, each pair in that
 * order on the same target.
 */
package app.dispatch2;

public final class ModeDispatchAction {

    public final int kind;
    public final SequenceTarget.SequenceAction action;

    public ModeDispatchAction(int kind, SequenceTarget.SequenceAction action, com.bumptech.glide.manager.f_2 arg) {
        this.kind = kind;
        this.action = action;
    }

    
    public void b(Object target) {
        switch (kind) {
            case 0:
                SequenceTarget sequenceTarget = (SequenceTarget) target;
                sequenceTarget.beginMode();
                sequenceTarget.applyMode(this.action);
                break;
            default:
                SequenceTarget s = (SequenceTarget) target;
                s.endMode();
                s.dispatchMode(this.action);
                break;
        }
    }
}
