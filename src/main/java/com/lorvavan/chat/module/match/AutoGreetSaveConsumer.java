/*
 * Receives the send Observable built by ThreadToGreetFunction and subscribes to it, so the
 * greeting message is only produced at this point. A successful emission triggers
 * AutoGreetReplyConsumer with this object's greeting info and jid, and an error is logged by
 * SaveErrorConsumer.
 */
package com.lorvavan.chat.module.match;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public final class AutoGreetSaveConsumer implements Consumer {
    public final RandomGreetCallback callback;
    public final VCProto.MsgAutoGreetInfo info;
    public final String jid;

    public AutoGreetSaveConsumer(RandomGreetCallback randomGreetCallback, VCProto.MsgAutoGreetInfo msgAutoGreetInfo, String jid) {
        this.callback = randomGreetCallback;
        this.info = msgAutoGreetInfo;
        this.jid = jid;
    }

    public final void accept(Object sendObservable) throws Exception {
        ((Observable) sendObservable).subscribe(new AutoGreetReplyConsumer(this), new SaveErrorConsumer());
    }
}
