package app.dispatch2;

public final class FloatActionHandler implements com.google.android.exoplayer2.util.n_2.a_2 {

    public FloatActionHandler(SequenceTarget.SequenceAction action, float flo) {

    }

    @Override
    public void b(Object target) {
        ((SequenceTarget) target).showFloat();
    }
}
