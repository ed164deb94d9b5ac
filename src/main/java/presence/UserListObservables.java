package presence;

import com.facebook.u_2;

import observables.ApiResultWrapper;
import observables.FlatMapWrapper;
import observables.ObservableWrapper;

import java.util.List;

import app.ixvenix.InputCallbackAdapter;

import io.reactivex.Observable;

import scheduling.SchedulerHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import push.PushTarget;

import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.chat.content.user.MessageUserTask;

public final class UserListObservables {
    public static Observable<Boolean> loadOnlineStatuses(final List<OnlineUser> users, PushTarget<Boolean> pushTarget) {
        // Null or empty input returns at once without scheduling any lookup.
        if (users == null || users.isEmpty()) {
            return new ApiResultWrapper<>(new u_2(24));
        }
        Observable source = new ApiResultWrapper<>(new ChatCallbackDispatcher(users, 4)).map(new InputCallbackAdapter(users, 4));
        FlatMapWrapper mapped = new FlatMapWrapper<>(source, new MessageUserTask(users, 1));
        // pushTarget is attached before observeOn, so it sees each value ahead of the hop to the
        // main thread. Work starts on the background scheduler.
        return new ObservableWrapper<>(mapped)
                .doOnNext(pushTarget)
                .subscribeOn(SchedulerHolder.background)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
