/*
 * Picks one greeting at random and sends it in the thread for the observable's jid. The thread
 * source is resolved on the io scheduler and delivered on the main thread. ThreadToGreetFunction
 * then turns the thread into a send Observable, and AutoGreetSaveConsumer subscribes to it. A
 * failure before that point is logged by SaveErrorLogConsumer.
 */
package com.lorvavan.chat.module.match;

import android.util.Log;

import app.chat.message.ChatManager;
import app.chat.message.MessageSourceFactory;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

public final class RandomGreetCallback implements AutoGreetManager.GreetListCallback {
    public final AutoGreetObservable observable;

    public RandomGreetCallback(AutoGreetObservable autoGreetObservable) {
        this.observable = autoGreetObservable;
    }

    public final void onGreetListReady(VCProto.MsgAutoGreetInfo[] msgAutoGreetInfoArr) {
        boolean hasGreetings = false;
        // A null or empty list sends nothing and leaves no further step.
        if (!(msgAutoGreetInfoArr == null || msgAutoGreetInfoArr.length == 0)) {
            hasGreetings = true;
        }
        if (hasGreetings) {
            // nextInt(n) yields 0 to n-1, e.g. 0, 1 or 2 for three greetings, so the index is
            // always in range.
            int randomIndex = new Random().nextInt(msgAutoGreetInfoArr.length);
            VCProto.MsgAutoGreetInfo msgAutoGreetInfo = msgAutoGreetInfoArr[randomIndex];
            Log.d("LorvaVan", "随机到消息索引 randomIndex = " + randomIndex + " , 消息为:" + msgAutoGreetInfo);
            String jid = this.observable.jid;
            ChatManager.getInstance().getSourceFactory();
            Single threadSingle = MessageSourceFactory.createSource(jid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Single greetSource = threadSingle.map(new ThreadToGreetFunction(msgAutoGreetInfo));
            greetSource.subscribe(new AutoGreetSaveConsumer(this, msgAutoGreetInfo, jid), new SaveErrorLogConsumer());
        }
    }
}
