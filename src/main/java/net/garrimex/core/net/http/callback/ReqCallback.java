/*
 * Logs every request failure with its key, code and message, then passes the code and message to
 * an overridable hook.
 */
package net.garrimex.core.net.http.callback;

import net.garrimex.config.GarriMexContext;
import net.garrimex.utils.TLog;

public abstract class ReqCallback<T> extends BaseCallback<T> {
    @Override
    public void onFailure(final String errorKey, final int code, final String msg) {
        TLog.e("ReqCallback onFailure: " + errorKey + " <-> " + code + " <-> " + msg);
        // The hook is evaluated first, so it runs on every failure.
        if (onFailure(code, msg) || code != 200) {
            GarriMexContext.getInstance().getContext();
        }
    }

    public boolean onFailure(int code, String msg) {
        return true;
    }
}
