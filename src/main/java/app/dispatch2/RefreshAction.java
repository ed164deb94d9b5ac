package app.dispatch2;

public final class RefreshAction implements com.google.android.exoplayer2.util.n_2.a_2 {

    public RefreshAction(int index, long delay, SequenceTarget.SequenceAction action) {
    }

    @Override
    public void b(Object target) {
        ((SequenceTarget) target).refresh();
    }
}
