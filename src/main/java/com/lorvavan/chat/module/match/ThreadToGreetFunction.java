package com.lorvavan.chat.module.match;

import app.chat.send.MessageMapper;
import app.chat.send.TextMessageSubscriber;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observable.CreateObservable;
import observable.MapObservable;
import observable.ObserveOnObservable;
import io.reactivex.schedulers.Schedulers;

public final class ThreadToGreetFunction implements Function {
    public final VCProto.MsgAutoGreetInfo info;

    public ThreadToGreetFunction(VCProto.MsgAutoGreetInfo msgAutoGreetInfo) {
        this.info = msgAutoGreetInfo;
    }

    /**
     * Maps the chat thread for the jid to an observable that sends the greeting's userMsg. The
     * send runs in the background and is delivered on the main thread.
     */
    public final Object apply(Object obj) throws Exception {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        TextMessageSubscriber subscriber = new TextMessageSubscriber(thread, this.info.userMsg);
        ObserveOnObservable sendObservable = new CreateObservable<>(subscriber).subscribeOn(Schedulers.BACKGROUND).observeOn(AndroidSchedulers.mainThread());
        // AutoGreetSaveConsumer subscribes to this returned observable.
        return new MapObservable<>(sendObservable, new MessageMapper());
    }
}
