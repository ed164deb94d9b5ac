/*
 * Maps a chat thread to an Observable built from a TextMessageSubscriber for that thread and the
 * greeting's userMsg. The work runs on the io scheduler, results arrive on the main thread and
 * pass through MessageMapper. Nothing runs until AutoGreetSaveConsumer subscribes.
 */
package com.lorvavan.chat.module.match;

import app.chat.send.MessageMapper;
import app.chat.send.TextMessageSubscriber;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class ThreadToGreetFunction implements Function {
    public final VCProto.MsgAutoGreetInfo info;

    public ThreadToGreetFunction(VCProto.MsgAutoGreetInfo msgAutoGreetInfo) {
        this.info = msgAutoGreetInfo;
    }

    public final Object apply(Object chatThread) throws Exception {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) chatThread;
        TextMessageSubscriber subscriber = new TextMessageSubscriber(thread, this.info.userMsg);
        Observable sendObservable = Observable.create(subscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return sendObservable.map(new MessageMapper());
    }
}
