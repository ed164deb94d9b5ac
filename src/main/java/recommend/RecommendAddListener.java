/*
 * Click handler that follows every recommended anchor and then closes the dialog. onClick logs an
 * analytics event and emits each anchor on an I/O thread. It calls the follow API for each anchor
 * and passes the anchor on once that call completes, then records the anchor's jid. Results are
 * observed on the main thread, where successes are ignored and errors printed. The dialog is
 * dismissed right after subscribing, without waiting for any follow to finish.
 */
package recommend;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;

import app.codec.ConversationService;
import com.lorvavan.chat.protocol.nano.VCProto;


import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.session.SessionManager;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.Scheduler;


public final class RecommendAddListener implements View.OnClickListener {

    public final RecommendDialog dialog;

    public final VCProto.AnchorInfo[] anchors;

    public RecommendAddListener(RecommendDialog dialog, VCProto.AnchorInfo[] anchors ) {
        this.dialog = dialog;
        this.anchors = anchors;
    }

    @Override
    public void onClick(View v) {

        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        AnalyticsEvents.getEventTracker().notifyEventWithParams("event_recommend_friends_click_add",
                params);

        AtomicReference<String> reference = new AtomicReference<>("");
        ObservableOnSubscribe<VCProto.AnchorInfo> callable = emitter -> {
            for (VCProto.AnchorInfo anchor : anchors) {
                emitter.onNext(anchor);
            }
            emitter.onComplete();
        };
        Observable fromCallable = Observable.create(callable);
        // onTerminateDetach drops the references between upstream and downstream once the stream
        // ends or is disposed.
        Observable flowable = fromCallable.onTerminateDetach();
        Scheduler ioScheduler = Schedulers.io();
        // flatMap runs the follow requests for all anchors concurrently, so anchors come out in
        // completion order, not array order; a failed follow errors the whole stream and the
        // remaining results are dropped.
        Observable mapped = flowable.subscribeOn(ioScheduler).flatMap(anchor -> ConversationService.getApi()
                .followSomeone(((VCProto.AnchorInfo) anchor).jid).andThen(Observable.just(anchor))).observeOn(ioScheduler);
        // keeps the jid of the last anchor followed
        Function<Object, Observable<Object>> mapper = anchor -> {
            reference.set(((VCProto.AnchorInfo) anchor).jid);
            return Observable.just(anchor);
        };
        // concatMap handles the followed anchors one at a time, in the order they arrive from the
        // step above.
        Observable result = mapped.concatMap(mapper);
        result.observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), (Consumer<Throwable>) Throwable::printStackTrace, Functions.EMPTY_ACTION);
        // The subscription is not kept or disposed here, so closing the dialog does not cancel
        // follow requests still in flight.
        dialog.dismissAllowingStateLoss();
    }
}
