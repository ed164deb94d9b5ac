/*
 * Upload callback with a no-op progress hook. It logs every failure with its key, code and
 * message, and passes the code and message to an overridable hook.
 */
package net.garrimex.core.net.http.callback;

import net.garrimex.config.GarriMexContext;
import net.garrimex.utils.TLog;

public abstract class UploadCallback<T> extends BaseCallback<T> {

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onProgress(int progress, boolean done) {
    }

    @Override
    public void onFailure(final String errorKey, final int code, final String msg) {
        TLog.e("UploadCallback onFailure: " + errorKey + " : " + code + " <-> " + msg);
        if (onFailure(code, msg) || code != 200) {
            GarriMexContext.getInstance().getContext();
        }
    }

    public boolean onFailure(int code, String msg) {
        return true;
    }
}
