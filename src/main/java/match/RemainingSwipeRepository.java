/*
 * Loads how many match swipes remain and posts the count as a Resource on the main thread. A
 * single shared instance comes from getInstance(). Each refresh that is not from cache bumps the
 * request counter and reloads. Server status 1 yields success with the remaining count. Any other
 * status, or a failed request, yields an error that carries 0 as its data.
 */
package match;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;

import resource.BaseLoader;
import resource.Resource;

import io.reactivex.functions.Consumer;

public final class RemainingSwipeRepository extends BaseLoader<Integer> {

    /**
     * The field is volatile, so a thread reading it outside the lock sees a fully constructed
     * instance.
     */
    public static volatile RemainingSwipeRepository instance = null;

    /**
     * The lock is taken only on first creation. The inner check stops a second thread that was
     * waiting on the lock from replacing the instance.
     */
    public static RemainingSwipeRepository getInstance() {
        if (instance == null) {
            synchronized (RemainingSwipeRepository.class) {
                if (instance == null) {
                    instance = new RemainingSwipeRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public final void load(final int requestId) {
        addDisposable(ApiProvider.requestMatchSwipeCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        VCProto.QueryMatchRemainingResponse queryMatchRemainingResponse =
                                (VCProto.QueryMatchRemainingResponse) o;

                        // Only status 1 is treated as valid; the remaining count is passed through
                        // as is.
                        if (queryMatchRemainingResponse.status == 1) {
                            postResult(new Resource<>(Resource.Status.SUCCESS,
                                    queryMatchRemainingResponse.remaining, null));
                        } else {
                            // A non-1 status becomes an error with data 0 and an empty message, so
                            // observers cannot tell the server status from this result.
                            postResult(Resource.error(0, ""));
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        // Network or parse failures also carry 0 as data, with the throwable's
                        // text as the message.
                        postResult(Resource.error(0, throwable.toString()));
                    }
                }, Functions.EMPTY_ACTION));
    }

    @Override
    public final void onRefresh(boolean fromCache) {
        // Cache refreshes are ignored. A new id comes from incrementing requestCounter.
        if (!fromCache) {
            load(requestCounter.incrementAndGet());
        }
    }
}
