/*
 * Wraps an input connection so that content an input method commits, such as an image, goes first
 * to the adapter's performCommitContent, which passes it to a view. The wrapped connection gets
 * the content only if that call returns false.
 */
package app.ixvenix;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final InputCallbackAdapter listener;

    public ContentInputConnection(InputConnection target, InputCallbackAdapter callbackHandler) {
        super(target, false);
        this.listener = callbackHandler;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or when the info is null, the adapter receives null.
        InputContentInfoCompat inputContentInfoCompat = inputContentInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 ? null : new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoApi25(inputContentInfo));
        return listener.performCommitContent(inputContentInfoCompat, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }

}
