package app.dispatch2;

public final class ThumbnailAction implements com.google.android.exoplayer2.util.n_2.a_2 {

    public ThumbnailAction(SequenceTarget.SequenceAction action, int index, long delay, long interval) {

    }

    @Override
    public void b(Object target) {
        ((SequenceTarget) target).showThumbnail();
    }
}
