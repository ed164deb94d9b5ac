package listeners;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.prefs.ConfigPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

/**
 * Receives the Firebase app instance id App requests at start-up. A non-empty id is stored under
 * fb_app_instance_id, which the api request builder sends; a failure is only logged.
 */
public final class LogCompletionListener implements OnCompleteListener<String> {

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful()) {
            String appInstanceId = task.getResult();
            if (!TextUtils.isEmpty(appInstanceId)) {
                ConfigPreferences.getInstance().saveString("fb_app_instance_id", appInstanceId);
            }
        } else {
            Timber.w(task.getException(), "getAppInstanceId failed");
        }
    }
}
