/*
 * Resumes a sequence target: b casts its argument to SequenceTarget and calls resume.
 */
package app.dispatch2;

public final class ResumeAction {

    public ResumeAction(SequenceTarget.SequenceAction action, boolean flag, int index) {
    }

    
    public void b(Object target) {
        ((SequenceTarget) target).resume();
    }
}
