/*
 * Shows a thumbnail on a sequence target: b casts its argument to SequenceTarget and calls
 * showThumbnail.
 */
package app.dispatch2;

public final class ThumbnailAction {

    public ThumbnailAction(SequenceTarget.SequenceAction action, int index, long delay, long interval) {

    }

    
    public void b(Object target) {
        ((SequenceTarget) target).showThumbnail();
    }
}
