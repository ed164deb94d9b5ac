package app.dispatch2;

public final class ReleaseAction implements com.google.android.exoplayer2.util.n_2.a_2 {

    public final Object action;

    public ReleaseAction(SequenceTarget.SequenceAction action, Object action1, long delay) {
        this.action = action1;
    }

    @Override
    public void b(Object target) {
        ((SequenceTarget) target).release();
    }
}
