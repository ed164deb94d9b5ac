/*
 * Logs any stream error's full stack trace at error level under this class's name as tag.
 */
package app.session;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class StackTraceLogger implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e("StackTraceLogger", Log.getStackTraceString(throwable));
    }
}
