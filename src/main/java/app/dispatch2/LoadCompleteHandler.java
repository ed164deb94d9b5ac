/*
 * Handles load completion in two roles. Built with a SequenceAction and a kind, b reports success
 * for kind 0 and failure for any other kind. Built with a ProfileViewModel, accept posts a loaded
 * state to that model's loadState.
 */
package app.dispatch2;

import io.reactivex.functions.Consumer;
import profile.ProfileViewModel;

public final class LoadCompleteHandler implements Consumer {
    
    public final int kind;
    public final int code;
    public final Object target;

    public LoadCompleteHandler(SequenceTarget.SequenceAction action, int code, int kind) {
        this.kind = kind;
        this.target = action;
        this.code = code;
    }

    public LoadCompleteHandler(int code, ProfileViewModel target) {
        this.kind = 2;
        this.code = code;
        this.target = target;
    }

    
    public void b(Object target1) {
        switch (kind) {
            case 0:
                ((SequenceTarget) target1).onLoadSuccess();
                break;
            default:
                ((SequenceTarget) target1).onLoadFailure();
                break;
        }
    }

    @Override
    public void accept(Object target) {
        ProfileViewModel m = (ProfileViewModel) this.target;
        // A code of 18 gives true and 17 gives false. accept needs target to be the
        // ProfileViewModel that the two-argument constructor stores, and that constructor also
        // sets kind to 2.
        boolean overThreshold = this.code >= 18;
        m.loadState.k(new wi.e_2<>(Boolean.TRUE, overThreshold));
    }
}
