/*
 * Adapts a Places fetch-place task to FetchPlaceCallback, so that each completion of the task
 * becomes one onPlace call carrying the fetched place or null.
 */
package app.common.core.module.chat.location.helper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import app.common.core.module.chat.location.search.FetchPlaceCallback;

/**
 * Hands the fetched place to the callback; a failed or cancelled fetch hands none.
 */
public final class FetchPlaceCompleteListener implements OnCompleteListener<FetchPlaceResponse> {
    public final FetchPlaceCallback callback;

    public FetchPlaceCompleteListener(FetchPlaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<FetchPlaceResponse> task) {
        // A failure, a cancellation and a null response all give null, so onPlace must accept
        // null; FetchPlaceCallback.onPlace returns early on it.
        callback.onPlace(task.isSuccessful() && task.getResult() != null ? task.getResult().getPlace() : null);
    }
}
