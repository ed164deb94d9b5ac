package recommend;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;

import com.facebook.u_2;
import com.lorvavan.chat.module.api.j_2;
import com.lorvavan.chat.protocol.nano.VCProto;

import ei.c0_2;
import ei.f_2;
import ei.w_2;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.session.SessionManager;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import yh.g_2;

public final class RecommendAddListener implements View.OnClickListener {

    public final RecommendDialog dialog;

    public final VCProto.AnchorInfo[] anchors;

    public RecommendAddListener(RecommendDialog dialog, VCProto.AnchorInfo[] anchors ) {
        this.dialog = dialog;
        this.anchors = anchors;
    }

    @Override
    public void onClick(View v) {

        // Logged on every click, before the request chain is built.
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        AnalyticsEvents.getEventTracker().notifyEventWithParams("event_recommend_friends_click_add",
                params);

        // The reference is shared with the mapper for the whole chain.
        AtomicReference<String> reference = new AtomicReference<>("");
        z3.d_2 callable = new z3.d_2(anchors, 23);
        ei.d_2 fromCallable = new ei.d_2<>(callable);
        Observable flowable = new f_2<>(fromCallable);
        Scheduler ioScheduler = Schedulers.io();
        // Work is subscribed and observed on the io scheduler before the final switch below.
        w_2 mapped = flowable.n(ioScheduler).f(new j_2(2)).k(ioScheduler);
        com.lorvavan.chat.module.like.f_2 mapper = new com.lorvavan.chat.module.like.f_2(reference, 0);
        xh.b_2.b(2, "prefetch");
        Observable result;
        // a scalar source is mapped directly, anything else goes through the concat operator
        if ((Object) mapped instanceof g_2) {
            Object value = ((g_2) (Object) mapped).call();
            result = value == null ? ei.j_2.a : new c0_2.b_2<>(mapper, value);
        } else {
            result = new ei.c_2<>(mapped, mapper, 2, ki.d_2.IMMEDIATE);
        }
        // The subscription is not kept, so it outlives the dialog.
        result.k(AndroidSchedulers.mainThread()).l(new cb.c_2(3), new u_2(19), Functions.EMPTY_ACTION);
        // Dismissed at once; it does not wait for the request to finish.
        dialog.dismissAllowingStateLoss();
    }
}
