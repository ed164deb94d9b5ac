package app.dispatch2;

public final class CloseAction implements com.google.android.exoplayer2.util.n_2.a_2 {

    public CloseAction(SequenceTarget.SequenceAction action, boolean flag, int index) {
    }

    @Override
    public void b(Object target) {
        ((SequenceTarget) target).close();
    }
}
