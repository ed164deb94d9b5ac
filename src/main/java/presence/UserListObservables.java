/*
 * Builds an Observable that loads the online status for a list of users and emits Boolean results.
 * A null or empty list returns an empty Observable that completes at once. Otherwise the work runs
 * on the IO scheduler and results are delivered on the Android main thread. The caller's lifecycle
 * transformer is applied, and onTerminateDetach drops references to upstream when the stream ends.
 */
package presence;

import io.reactivex.schedulers.Schedulers;


import java.util.List;

import app.ixvenix.InputCallbackAdapter;

import io.reactivex.Observable;


import io.reactivex.android.schedulers.AndroidSchedulers;

import com.trello.rxlifecycle2.LifecycleTransformer;

import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.chat.content.user.MessageUserTask;

public final class UserListObservables {
    public static Observable<Boolean> loadOnlineStatuses(final List<OnlineUser> users, LifecycleTransformer<Boolean> pushTarget) {
        if (users == null || users.isEmpty()) {
            return Observable.empty();
        }
        Observable source = Observable.create(new ChatCallbackDispatcher(users, 4)).flatMap(new InputCallbackAdapter(users, 4));
        Observable mapped = source.map(new MessageUserTask(users, 1));
        return mapped.onTerminateDetach()
                .compose(pushTarget)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
