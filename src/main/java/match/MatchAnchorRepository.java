/*
 * Loads a list of match anchors from the API and publishes it through BaseLoader as a Resource.
 * load() builds fixed filters: ages 18–30, language and video type "all", and size 20. The request
 * runs on the IO scheduler and is mapped into an AnchorResult holding the status and a filtered
 * list. Results are delivered on the main thread. A result posts success only when some
 * non-blocked anchor remains, and otherwise posts an error. The subscription is handed to
 * addDisposable, so the loader owns its lifetime.
 */
package match;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

import resource.BaseLoader;
import resource.Resource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class MatchAnchorRepository extends BaseLoader<List<VCProto.MatchAnchorItem>> {
    public MatchAnchorRepository() {
    }

    public final int startAge = 18;
    public final int endAge = 30;
    public final String videoType = "all";

    public final int pageSize = 20;

    /**
     * Lazily creates one shared instance. The lock is taken only while the field is still null,
     * and the second null check stops two threads that both passed the first check from creating
     * two instances.
     */
    public static MatchAnchorRepository getInstance() {
        if (instance == null) {
            synchronized (MatchAnchorRepository.class) {
                if (instance == null) {
                    instance = new MatchAnchorRepository();
                }
            }
        }
        return instance;
    }

    public static MatchAnchorRepository instance = null;

    public final String [] languages = {"all"};

    @Override
    public final void load(final int page) {
        RequestParams params = new RequestParams();
        // The language filter is sent as an array, here holding the single entry "all".
        params.put("language", languages);
        params.put("startAge", startAge);
        params.put("endAge", endAge);
        params.put("videoType", videoType);
        params.put("size", pageSize);

        // The page argument is not sent in the request; it only tags this call for the expiry
        // check on the error path.
        addDisposable(ApiProvider.requestMatchAnchorList(params)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        VCProto.MatchAnchorListResponse response = (VCProto.MatchAnchorListResponse) o;
                        AnchorResult result = new AnchorResult();
                        List<VCProto.MatchAnchorItem> list = new ArrayList<>();

                        // Anchors are copied only when the status is 1 and the array is non-empty.
                        // Any other status leaves the list empty, which later leads to an error.
                        if (response.status == 1 && response.anchorInfo.length > 0) {
                            for (VCProto.MatchAnchorItem item : response.anchorInfo) {
                                // Blocked ids are dropped. For example, 3 anchors with one blocked
                                // give a list of 2, and if all 3 are blocked the list is empty.
                                if (!ApiHelper.isBlocked(item.jid)) {
                                    list.add(item);
                                }
                            }
                        }

                        result.status = response.status;
                        result.anchors = list;

                        return Observable.just(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AnchorResult anchorResult = (AnchorResult) o;
                        Objects.toString(anchorResult);

                        // A status of -1 is reported directly as a server error, before the list
                        // is looked at.
                        if (anchorResult.status == -1) {
                            postResult(Resource.error(null,
                                    "server status is " + anchorResult.status));
                            return;
                        }

                        // A status of 0 with no anchors ends here as "data is null, server status
                        // is 0".
                        if (anchorResult.anchors != null && anchorResult.anchors.size() > 0) {
                            postResult(new Resource<>(Resource.Status.SUCCESS, anchorResult.anchors, null));
                        } else {
                            postResult(Resource.error(null,
                                    "data is null, server status is " + anchorResult.status));
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Objects.toString(throwable);

                        // The call is stale when a newer load has advanced requestCounter past
                        // this page. Both branches post an error; the stale one only adds a marker
                        // to the message.
                        final boolean isExpired = page != requestCounter.get();
                        if (!isExpired) {
                            postResult(Resource.error(null, throwable.toString()));
                        } else {
                            postResult(Resource.error(null,
                                    "request is expired and throwable is " + throwable.toString()));
                        }

                    }
                }, Functions.EMPTY_ACTION));
    }

    /**
     * Carries the status and the filtered anchors from the mapping step to the main-thread
     * subscriber.
     */
    public final class AnchorResult {
        public int status;
        public List< VCProto.MatchAnchorItem> anchors;
    }
}
