/*
 * Reports a failed retry. The constructor keeps the action, source, sink and IOException, and b
 * passes all four unchanged to onRetryFailed on the SequenceTarget it is given.
 */
package app.dispatch2;

import java.io.IOException;

import k6.k_2;
import k6.o_2;

public final class RetryFailureAction {

    public final IOException error;
    public final k_2 source;
    public final o_2 sink;
    public final SequenceTarget.SequenceAction action;

    public RetryFailureAction(SequenceTarget.SequenceAction action, k_2 source, o_2 sink, IOException error, boolean flag) {
        this.action = action;
        this.source = source;
        this.sink = sink;
        this.error = error;
    }

    
    public void b(Object target) {
        SequenceTarget sequenceTarget = (SequenceTarget) target;
        sequenceTarget.onRetryFailed(this.action, this.source, this.sink, this.error);
    }
}
