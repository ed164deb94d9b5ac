package com.lorvavan.chat.module.match;

import android.util.Log;

import app.chat.message.ChatManager;
import app.chat.message.MessageSourceFactory;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import observers.ConsumerObserver;
import reactive.SingleSource2;
import io.reactivex.schedulers.Schedulers;
import single.MapSingle;
import single.ObserveOnSingle;

import java.util.Random;

public final class RandomGreetCallback implements AutoGreetManager.GreetListCallback {
    public final AutoGreetObservable observable;

    public RandomGreetCallback(AutoGreetObservable autoGreetObservable) {
        this.observable = autoGreetObservable;
    }

    public final void onGreetListReady(VCProto.MsgAutoGreetInfo[] msgAutoGreetInfoArr) {
        boolean z = false;
        // A null or empty list sends nothing.
        if (!(msgAutoGreetInfoArr == null || msgAutoGreetInfoArr.length == 0)) {
            z = true;
        }
        if (z) {
            // The index is uniform in [0, length), e.g. 0 to 3 for four greetings.
            int nextInt = new Random().nextInt(msgAutoGreetInfoArr.length);
            VCProto.MsgAutoGreetInfo msgAutoGreetInfo = msgAutoGreetInfoArr[nextInt];
            Log.d("LorvaVan", "随机到消息索引 randomIndex = " + nextInt + " , 消息为:" + msgAutoGreetInfo);
            String str = this.observable.jid;
            ChatManager.getInstance().getSourceFactory();
            // The thread is looked up on the IO scheduler and the result is delivered on the main
            // thread, before being mapped to the send chain.
            ObserveOnSingle threadSingle = MessageSourceFactory.createSource(str).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
            SingleSource2 greetSource = new MapSingle<>(threadSingle, new ThreadToGreetFunction(msgAutoGreetInfo));
            greetSource.subscribe(new ConsumerObserver<>(new AutoGreetSaveConsumer(this, msgAutoGreetInfo, str), new SaveErrorLogConsumer()));
        }
    }
}
