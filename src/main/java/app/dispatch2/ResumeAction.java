package app.dispatch2;

public final class ResumeAction implements com.google.android.exoplayer2.util.n_2.a_2 {

    public ResumeAction(SequenceTarget.SequenceAction action, boolean flag, int index) {
    }

    @Override
    public void b(Object target) {
        ((SequenceTarget) target).resume();
    }
}
