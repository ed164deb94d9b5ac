/*
 * Fetches the current matching count from the API and posts it as a successful Resource on the
 * main thread. On any request error it still posts success, but with a random count, so observers
 * never see an error state from this loader. Only a refresh that is not from cache starts a new
 * load.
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

public final class MatchCountRepository extends BaseLoader<Integer> {
    public static MatchCountRepository instance = null;

    @Override
    public final void load(final int requestId) {
        addDisposable(ApiProvider.requestMatchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o)
                            throws Exception {
                        Integer matchCount = ((VCProto.MatchInfoResponse) o).matchingNumber;
                        postResult(new Resource<>(Resource.Status.SUCCESS, matchCount, null));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o)
                            throws Exception {
                        // Math.random() is in [0, 1), so the product truncates to 0–2499. For
                        // example, 0.4 gives 1000 + 1000 = 2000.
                        int randomCount = 1000 + ((int) (Math.random() * 2500));  //[1000, 3500)

                        postResult(new Resource<>(Resource.Status.SUCCESS, randomCount, null));
                    }
                }, Functions.EMPTY_ACTION));
    }

    @Override
    public final void onRefresh(boolean fromCache) {
        // A cache refresh does nothing here. Otherwise the request counter is advanced and its new
        // value is passed as the request id.
        if (!fromCache) {
            load(requestCounter.incrementAndGet());
        }
    }
}
